package com.ixneren.reader.utils;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.MonthPaymentActivity;
import com.ixneren.reader.ui.activity.RechargeActivity;

/**
 * Intents to the monthly-payment book store and the recharge screen. createIntent and
 * startRecharge are the ones; the other names hand on to them.
 */
public class IntentHelper {

    /** The monthly-payment book store (link type 4). */
    public static Intent createIntent(Context context) {
        return new Intent(context, MonthPaymentActivity.class);
    }

    public static Intent buildIntent(Context context) {
        return createIntent(context);
    }

    public static Intent createBookstoreIntent(Context context) {
        return createIntent(context);
    }

    public static void startRecharge(Context context) {
        RechargeActivity.startActivity(context);
    }

    public static void openRecharge(Context context) {
        startRecharge(context);
    }
}
