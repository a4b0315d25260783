/*
 * Lays out a vertical, centred column: a notice text above a fixed-size subscribe button with
 * white text on a drawable background. The button's tap handler comes from outside through
 * setOnBuyClickListener. The notice colour is read again from ReaderConfig on every measure, so a
 * scene-mode change shows at the next layout pass.
 */
package com.lordalio.module.read.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordalio.config.ReaderConfig;
import com.siyuetian.reader.R;

/**
 * Drawn over a VIP chapter that the user has not bought: a notice and a subscribe button. The
 * reader view draws it and hands a tap on the button to the listener set here.
 */
public class LockView extends LinearLayout {

    private final TextView notice;
    private final TextView buyButton;

    public LockView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        notice = new TextView(context);
        notice.setText("本章为VIP章节，订阅后即可阅读");
        notice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        notice.setGravity(Gravity.CENTER);
        addView(notice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        buyButton = new TextView(context);
        buyButton.setText("订阅本章");
        buyButton.setTextColor(Color.WHITE);
        buyButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        buyButton.setGravity(Gravity.CENTER);
        buyButton.setBackgroundResource(R.drawable.read_button_bg);
        // Button size and margin are given in dp and converted with the display density; at
        // density 2, the 160 by 40 dp button becomes 320 by 80 pixels with a 32-pixel top margin.
        float density = getResources().getDisplayMetrics().density;
        LayoutParams params = new LayoutParams((int) (160 * density), (int) (40 * density));
        params.topMargin = (int) (16 * density);
        addView(buyButton, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set before measuring so the notice picks up the current text colour each time the view
        // is laid out.
        notice.setTextColor(ReaderConfig.getInstance().getTextColor());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnBuyClickListener(OnClickListener listener) {
        buyButton.setOnClickListener(listener);
    }
}
