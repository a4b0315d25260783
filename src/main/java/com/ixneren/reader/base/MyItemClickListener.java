package com.ixneren.reader.base;

import android.view.View;

/**
 * Click on one row of a list.
 */
public interface MyItemClickListener {

    void onItemClick(View view, int position);
}
