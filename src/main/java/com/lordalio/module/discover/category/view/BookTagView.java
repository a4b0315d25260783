/*
 * Builds a styled tag label for a book from a name, a size mode and an index, and applies text
 * size, padding, margins and a rotating background in the constructor, so the view is ready to add
 * to a LinearLayout.
 */
package com.lordalio.module.discover.category.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.siyuetian.reader.R;

/**
 * 图书标签
 */
public class BookTagView extends TextView {

	public static final int MODE_LARGE = 30;

	public static final int MODE_MIDDLE = 12;

	public static final int MODE_SMALL = 6;

	private int index;

	private Context ctx;

	int[] color = { R.drawable.hotauthor_tagsettings_shape_1, R.drawable.hotauthor_tagsettings_shape_2, R.drawable.hotauthor_tagsettings_shape_3 };

	int[] textColor = { Color.parseColor("#FF787878"), Color.parseColor("#FF787878"), Color.parseColor("#FF787878") };

	/**
	 * Only MODE_SMALL and MODE_MIDDLE apply styling; any other mode, MODE_LARGE included, leaves a
	 * plain TextView with just the text set.
	 */
	public BookTagView(Context context, String name, int mode, int index) {
		super(context);
		this.ctx = context;
		this.index = index;
		setText(name);
		if (mode == MODE_SMALL) {
			initSmallView();
		} else if (mode == MODE_MIDDLE) {
			initMiddleView();
		}
	}

	private void initMiddleView() {
		// 设置文字大小
		setTextSize(12);
		setGravity(Gravity.CENTER);
		// Padding and margins are raw pixel values, not dp, so the tag's size on screen depends on
		// display density.
		setPadding(24, 6, 24, 6);
		setBackground();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 0, 10, 0);
		setLayoutParams(params);
	}

	private void initSmallView() {
		// 设置文字大小
		setTextSize(10);
		setGravity(Gravity.CENTER);
		setBackground();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 20, 0);
		setLayoutParams(params);
	}

	public void setBackground() {
		// The index is reduced modulo 3 and stored back, so index 4 picks entry 1 of both arrays;
		// the three text colours are identical, so only the background shape varies.
		index = index % 3;
		setTextColor(textColor[index]);
		setBackgroundResource(color[index]);
	}

}
