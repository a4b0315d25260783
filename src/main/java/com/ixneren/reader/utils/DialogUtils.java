/*
 * Builds and shows a titled alert dialog with one positive and one negative button in a single
 * call.
 */
package com.ixneren.reader.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Simple confirm dialogs.
 */
public class DialogUtils {

    public static AlertDialog showConfirmDialog(Context context, String title, CharSequence message,
                                                String positive, DialogInterface.OnClickListener onPositive,
                                                String negative, DialogInterface.OnClickListener onNegative) {
        // show() creates and displays the dialog before returning it, so the context must be able
        // to host a window, such as an activity.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative)
                .show();
    }
}
