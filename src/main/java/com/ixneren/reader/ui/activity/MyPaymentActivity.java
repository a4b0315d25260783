package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * My monthly VIP, opened from the profile tab and the links of type 7: the monthly-VIP library
 * with its status line and the open/renew button.
 */
public class MyPaymentActivity extends MonthPaymentActivity {

    public static void startMyPaymentActivity(Context context) {
        context.startActivity(new Intent(context, MyPaymentActivity.class));
    }
}
