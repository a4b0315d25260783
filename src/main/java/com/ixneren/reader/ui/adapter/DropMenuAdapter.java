/*
 * Builds every menu view in code. getView sends position 0 to the sort keys, position 1 to "全部"
 * plus the free/paid keys, and any other position to the combined filter. Every choice ends in
 * onFilterDone, which records the position and title in the FilterSelection singleton and then
 * calls the listener with an empty third argument. Option order is the iteration order of the
 * PreferenceKeys maps' key sets.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.b.a;
import com.ixneren.reader.R;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.utils.PreferenceKeys;
import com.ixneren.reader.view.search.filter.FilterSelection;

import java.util.ArrayList;
import java.util.List;

/**
 * The three drop-down menus of a category's book list: sort order, free or paid, and a combined
 * filter of sub-category, status and word count. A choice is reported to the listener with the
 * menu's position and the chosen title; the combined filter reports "category,status,words", each
 * "-1" when not chosen.
 */
public class DropMenuAdapter implements MenuAdapter {

    /**
     * The extra first option of the free/paid menu; it is reported as the title like any other
     * option.
     */
    private static final String ALL = "全部";
    /**
     * Value of a filter slot with nothing chosen.
     */
    private static final String UNSET = "-1";
    /**
     * Options per row in a filter section, each given an equal quarter of the width.
     */
    private static final int COLUMNS = 4;

    private final Context mContext;
    private final String[] titles;
    private final List<CategoryList.CategoryTwoLevel> childNode;
    /**
     * May be null, in which case onFilterDone only updates FilterSelection.
     */
    private final a onFilterDoneListener;
    /**
     * False for the publish site, whose books are all finished: the status section is left out.
     */
    private final boolean showStatus;

    public DropMenuAdapter(Context context, String[] titles, List<CategoryList.CategoryTwoLevel> childNode,
                           a onFilterDoneListener, boolean showStatus) {
        this.mContext = context;
        this.titles = titles;
        this.childNode = childNode;
        this.onFilterDoneListener = onFilterDoneListener;
        this.showStatus = showStatus;
    }

    @Override
    public int getMenuCount() {
        // A titles array longer than three gives extra menus that all fall to the default branch
        // and show a filter.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        switch (position) {
            case 0:
                // Unlike the free/paid menu, the sort menu gets no "全部" entry.
                return createSingleList(0, new ArrayList<>(PreferenceKeys.sortTypeMap.keySet()));
            case 1:
                List<String> free = new ArrayList<>();
                free.add(ALL);
                free.addAll(PreferenceKeys.bookFreeMap.keySet());
                return createSingleList(1, free);
            default:
                return createFilter(position);
        }
    }

    /**
     * FilterSelection is written before the listener runs, so the listener can read the new
     * values.
     */
    private void onFilterDone(int position, String title) {
        FilterSelection.getInstance().position = position;
        FilterSelection.getInstance().positionTitle = title;
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, title, "");
        }
    }

    private TextView createOption(String text) {
        TextView option = new TextView(mContext);
        option.setText(text);
        option.setGravity(Gravity.CENTER);
        int padding = dp(10);
        option.setPadding(padding, padding, padding, padding);
        option.setTextColor(ContextCompat.getColor(mContext, R.color.store_text_primary));
        return option;
    }

    /**
     * A vertical column of full-width options. A tap reports its choice at once, with no confirm
     * step.
     */
    private View createSingleList(final int position, List<String> items) {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final String item : items) {
            TextView option = createOption(item);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFilterDone(position, item);
                }
            });
            list.addView(option, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return list;
    }

    /**
     * Each call creates a new chosen array, so every filter view starts with all slots at "-1" and
     * keeps its choices only while that view lives.
     */
    private View createFilter(final int position) {
        ScrollView scrollView = new ScrollView(mContext);
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);

        List<String> categories = new ArrayList<>();
        // A null or empty childNode skips the category section, leaving slot 0 at "-1".
        if (childNode != null) {
            for (CategoryList.CategoryTwoLevel level : childNode) {
                categories.add(level.name);
            }
        }
        // Chosen value of each section: category, status, word count.
        final String[] chosen = {UNSET, UNSET, UNSET};
        if (!categories.isEmpty()) {
            // Slots are fixed by meaning, not by display order. With no categories, status hidden
            // and word-count option W picked, confirm sends "-1,-1,W".
            addSection(content, "分类", categories, chosen, 0);
        }
        if (showStatus) {
            addSection(content, "状态", new ArrayList<>(PreferenceKeys.bookStatusMap.keySet()), chosen, 1);
        }
        addSection(content, "字数", new ArrayList<>(PreferenceKeys.wordCountMap.keySet()), chosen, 2);

        TextView confirm = createOption("确定");
        confirm.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        confirm.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status S chosen gives "-1,S,-1". Choices count only once confirm is tapped.
                onFilterDone(position, chosen[0] + "," + chosen[1] + "," + chosen[2]);
            }
        });
        content.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    /**
     * One titled section of single-choice options; a second tap on the chosen option clears it.
     */
    private void addSection(LinearLayout content, String title, List<String> items, final String[] chosen, final int slot) {
        // Adds a header followed by rows of options to the shared content column.
        TextView header = new TextView(mContext);
        header.setText(title);
        header.setPadding(dp(10), dp(8), dp(10), 0);
        header.setTextColor(ContextCompat.getColor(mContext, R.color.store_text_secondary));
        content.addView(header);
        final List<TextView> options = new ArrayList<>();
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // A new row starts every COLUMNS items, so 6 items give rows of 4 and 2. The last two
            // keep a quarter width each because weightSum stays 4.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(mContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(COLUMNS);
                content.addView(row);
            }
            final String item = items.get(i);
            final TextView option = createOption(item);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the chosen option resets the slot to "-1"; tapping another option
                    // replaces the choice.
                    chosen[slot] = item.equals(chosen[slot]) ? UNSET : item;
                    // Only this section's options are recoloured, by comparing their text with the
                    // slot. After a reset to "-1" nothing matches, so all return to the primary
                    // colour.
                    for (TextView other : options) {
                        other.setTextColor(ContextCompat.getColor(mContext, other.getText().toString().equals(chosen[slot])
                                ? R.color.main : R.color.store_text_primary));
                    }
                }
            });
            options.add(option);
            // row is never null here, because i = 0 always creates it.
            row.addView(option, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Converts dp to pixels by screen density, truncating the result. 10 dp is 15 px at density
     * 1.5, and 27 px at 2.75 (27.5 cut down).
     */
    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }
}
