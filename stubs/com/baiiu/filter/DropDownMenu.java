// Stand-in for the DropDownMenu library (com.baiiu.filter), which no registry serves: a tab bar over the content given in the layout; a tab opens its menu's panel over the content, dimmed behind it.
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;

public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabs;
    private final FrameLayout frame;
    private final View dim;
    private final FrameLayout panels;
    private int current = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabs = new LinearLayout(context);
        tabs.setBackgroundColor(Color.WHITE);
        frame = new FrameLayout(context);
        dim = new View(context);
        dim.setBackgroundColor(0x88000000);
        dim.setVisibility(GONE);
        dim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        panels = new FrameLayout(context);
        panels.setBackgroundColor(Color.WHITE);
        panels.setVisibility(GONE);
    }

    /** The views given in the layout become the content under the tab bar (once: as a fragment's view it is finished twice). */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (tabs.getParent() != null) return;
        View[] content = new View[getChildCount()];
        for (int i = 0; i < content.length; i++) content[i] = getChildAt(i);
        removeAllViews();
        for (View v : content) frame.addView(v, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ensureParts();
    }

    private void ensureParts() {
        if (tabs.getParent() != null) return;
        super.addView(tabs, -1, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        super.addView(frame, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        frame.addView(dim, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frame.addView(panels, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        ensureParts();
        close();
        tabs.removeAllViews();
        panels.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getMenuTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(Color.DKGRAY);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (current == position) close(); else show(position);
                }
            });
            tabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            View panel = adapter.getView(i, panels);
            if (panel.getParent() == null) panels.addView(panel);
            panel.setVisibility(GONE);
        }
    }

    private void show(int position) {
        for (int i = 0; i < panels.getChildCount(); i++) panels.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        for (int i = 0; i < tabs.getChildCount(); i++) ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? Color.RED : Color.DKGRAY);
        current = position;
        dim.setVisibility(VISIBLE);
        panels.setVisibility(VISIBLE);
    }

    public void close() {
        current = -1;
        dim.setVisibility(GONE);
        panels.setVisibility(GONE);
        for (int i = 0; i < tabs.getChildCount(); i++) ((TextView) tabs.getChildAt(i)).setTextColor(Color.DKGRAY);
    }

    /** Sets the title of the tab at position. */
    public void e(int position, String title) {
        if (position >= 0 && position < tabs.getChildCount()) ((TextView) tabs.getChildAt(position)).setText(title);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }
}
