// Stand-in for the DropDownMenu library (com.baiiu.filter), which no registry serves: what a DropDownMenu shows, one tab and one panel view per menu.
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /** The panel shown under tab position; parentContainer is the frame it is shown in. */
    View getView(int position, FrameLayout parentContainer);
}
