package com.ixneren.reader.view.search;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The pop-up that holds DropDownEditText's list under the search box.
 */
public class SearchPopupWindow extends PopupWindow {

    public SearchPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
