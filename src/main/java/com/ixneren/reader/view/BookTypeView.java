/*
 * Lays out book categories as a grid of equal-width text cells, three per row, and keeps each
 * category's chosen state on its SortBean. setHobbyData rebuilds everything: it clears the old
 * cells and list, takes the new beans, and wires each cell to toggle its bean, restyle itself and
 * notify the ItemClickListener. getChosenIds and getChosenTypes walk the same list in order, so
 * they reflect both taps and the flags the beans arrived with. The gender passed to setHobbyData
 * picks the colour of chosen cells.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.BookSortInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of book categories, three a row. A tap toggles a category; the chosen ones are read back
 * as comma-joined ids or names.
 */
public class BookTypeView extends LinearLayout {

    public interface ItemClickListener {
        /**
         * position is the category's index in the list; typeName is its name, reported after its
         * chosen flag has flipped.
         */
        void onClick(int position, String typeName);
    }

    private static final int COLUMNS = 3;
    /**
     * Gender 1 gets the blue chosen background; any other value gets the pink one.
     */
    private static final int GENDER_BOY = 1;

    private final List<BookSortInfoData.SortBean> mSorts = new ArrayList<>();
    private ItemClickListener mListener;
    /**
     * Read by showState on every restyle, so a gender change only shows after setHobbyData runs
     * again.
     */
    private int mGender;

    public BookTypeView(Context context) {
        this(context, null);
    }

    public BookTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Builds the grid from the categories of one gender; those marked chosen start selected.
     */
    public void setHobbyData(BookSortInfoData data, int gender, String[] defaultIds) {
        mGender = gender;
        removeAllViews();
        mSorts.clear();
        // Null data leaves no cells and an empty list, so both getters then return "".
        if (data == null || data.data == null) return;
        // addAll stores references to the caller's beans, so taps change the isChosen flags of
        // those same objects.
        mSorts.addAll(data.data);
        float density = getResources().getDisplayMetrics().density;
        // Eight density-independent pixels in pixels, e.g. 16 at density 2.0, used as each cell's
        // vertical padding and all four margins.
        int margin = (int) (8 * density);
        LinearLayout row = null;
        for (int i = 0; i < mSorts.size(); i++) {
            // A new row starts at indexes 0, 3, 6 and so on.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            final TextView item = new TextView(getContext());
            item.setText(mSorts.get(i).name);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(14);
            item.setPadding(0, margin, 0, margin);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is looked up at tap time by the captured position.
                    BookSortInfoData.SortBean bean = mSorts.get(position);
                    bean.isChosen = !bean.isChosen;
                    showState(item, bean.isChosen);
                    if (mListener != null) mListener.onClick(position, bean.name);
                }
            });
            showState(item, mSorts.get(i).isChosen);
            // Width 0 with weight 1 shares each row's width equally among its cells.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(item, lp);
        }
        // Keeps the last row's cells as wide as the others.
        while (row != null && row.getChildCount() < COLUMNS) {
            // e.g. seven categories give rows of 3, 3 and 1, and two empty weight-1 views pad the
            // last row.
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
        }
    }

    private void showState(TextView item, boolean chosen) {
        item.setSelected(chosen);
        item.setBackgroundResource(chosen
                ? (mGender == GENDER_BOY ? R.drawable.shape_hobby_bg_blue : R.drawable.shape_hobby_bg_pink)
                : R.drawable.shape_hobby_bg_gray);
        item.setTextColor(chosen ? Color.WHITE : Color.parseColor("#FF333333"));
    }

    /** The chosen ids joined by commas, "" when none. */
    public String getChosenIds() {
        StringBuilder sb = new StringBuilder();
        for (BookSortInfoData.SortBean bean : mSorts) {
            if (bean.isChosen) {
                // Commas go only between entries, so "" with none chosen and no trailing comma.
                if (sb.length() > 0) sb.append(',');
                sb.append(bean.id);
            }
        }
        return sb.toString();
    }

    /** The chosen names joined by commas, "" when none. */
    public String getChosenTypes() {
        StringBuilder sb = new StringBuilder();
        for (BookSortInfoData.SortBean bean : mSorts) {
            if (bean.isChosen) {
                if (sb.length() > 0) sb.append(',');
                sb.append(bean.name);
            }
        }
        return sb.toString();
    }
}
