/*
 * Wraps AlertDialog with a builder whose setters act at once on one dialog made in the builder's
 * constructor, so create returns that same instance each time rather than building a new one. The
 * caller still has to show it.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * The app's confirm dialog: a message with a positive and a negative button, built with
 * DialogBuilder.
 */
public class CommonDialog extends AlertDialog {

    protected CommonDialog(Context context) {
        super(context);
    }

    public static class DialogBuilder {
        private final CommonDialog dialog;

        public DialogBuilder(Context context) {
            dialog = new CommonDialog(context);
        }


        public DialogBuilder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            // Setting the positive button again replaces its earlier text and listener.
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public CommonDialog create() {
            return dialog;
        }
    }
}
