/*
 * Gathers a title, optional original price, pay options and a cancel button through chained
 * setters, and turns them into a Dialog only when build is called. build lays the texts out top to
 * bottom in a white vertical LinearLayout and connects each row's tap to the listener stored at
 * the same index.
 */
package com.ixneren.reader.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the purchase dialog: a title with the price, an optional struck-through original price,
 * one row per way to pay and a cancel button. Each row hands the dialog and its index to its
 * listener; the dialog itself pays nothing.
 */
public class PayDialogBuilder {

    private final Context context;
    private CharSequence title;
    private CharSequence originalPrice;
    /**
     * Parallel to optionListeners; addPayOption is the only place that adds to either, so index i
     * in one matches index i in the other.
     */
    private final List<CharSequence> options = new ArrayList<>();
    private final List<DialogInterface.OnClickListener> optionListeners = new ArrayList<>();
    private CharSequence cancelText;
    private DialogInterface.OnClickListener cancelListener;

    public PayDialogBuilder(Context context) {
        this.context = context;
    }

    public PayDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public PayDialogBuilder setOriginalPrice(CharSequence originalPrice) {
        this.originalPrice = originalPrice;
        return this;
    }

    public PayDialogBuilder addPayOption(CharSequence message, DialogInterface.OnClickListener listener) {
        options.add(message);
        optionListeners.add(listener);
        return this;
    }

    public PayDialogBuilder setCancelButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    /**
     * Each call makes a new Dialog from the current settings, so one builder can build several
     * dialogs.
     */
    public Dialog build() {
        final Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before content is set, so this comes
        // before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        // The bottom padding is half the others, for example 16 dp on three sides and 8 dp at the
        // bottom.
        root.setPadding(pad, pad, pad, pad / 2);

        root.addView(text(title, 16, Color.BLACK));
        if (originalPrice != null) {
            TextView old = text("原价：" + originalPrice, 13, Color.GRAY);
            // setFlags replaces all paint flags, so anti-alias is set again along with the
            // strike-through.
            old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            root.addView(old);
        }
        for (int i = 0; i < options.size(); i++) {
            // Copied to a final so each click handler keeps its own row index.
            final int which = i;
            TextView option = text(options.get(i), 15, Color.BLACK);
            option.setMinHeight(dp(48));
            option.setGravity(Gravity.CENTER_VERTICAL);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the dialog and the row index, and tapping a row does
                    // not close the dialog, so the listener must dismiss it.
                    optionListeners.get(which).onClick(dialog, which);
                }
            });
            root.addView(option);
        }
        // There is no cancel row unless setCancelButton was called with non-null text.
        if (cancelText != null) {
            TextView cancel = text(cancelText, 15, Color.parseColor("#f36421"));
            cancel.setMinHeight(dp(48));
            cancel.setGravity(Gravity.CENTER);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener, closing the dialog is left to it; without one the tap
                    // simply dismisses.
                    if (cancelListener != null) {
                        cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            root.addView(cancel);
        }
        dialog.setContentView(root);
        return dialog;
    }

    private TextView text(CharSequence s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setPadding(0, dp(6), 0, dp(6));
        return tv;
    }

    private int dp(int dp) {
        // The result is cut toward zero, so dp(6) at density 1.33 gives 7.98, which becomes 7 px,
        // while dp(16) at density 1.5 gives 24 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
