/*
 * A padded vertical layout with a spinner above a text line that callers fill through setProgress.
 * show only checks the activity when withActivity has been called.
 */
package com.ixneren.reader.view.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small spinner with an optional progress line. Bound to an activity with withActivity, it is
 * not shown once that activity is finishing.
 */
public class LoadingDialog extends Dialog {

    private final TextView tvProgress;
    private Activity activity;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The padding is 24 dp turned to pixels and cut toward zero, for example 48 px at density
        // 2.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        tvProgress = new TextView(context);
        tvProgress.setTextColor(Color.DKGRAY);
        tvProgress.setGravity(Gravity.CENTER);
        layout.addView(tvProgress);
        setContentView(layout);
        // A tap outside does not close it; whether back cancels it follows the Dialog's cancelable
        // setting.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public LoadingDialog withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void setProgress(String progress) {
        tvProgress.setText(progress);
    }

    @Override
    public void show() {
        // Skips showing once the bound activity is finishing; an unbound dialog always shows.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
    }
}
