package com.ixneren.reader.ui.dialog;

import android.app.Dialog;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;

import javax.inject.Inject;

/**
 * The reward choice of a book: an amount and a pay service, handed to the rewarding screen that
 * orders it. One shared instance keeps the latest dialog, which showDialog brings back after an
 * unpaid reward.
 */
public class RewardBookDialog {

    /** Reward amounts in yuan; a reward of HORN_AMOUNT or more comes with a horn. */
    public static final int[] AMOUNTS = {1, 5, 10, 50, 100};
    public static final int HORN_AMOUNT = 50;

    private static RewardBookDialog instance;

    @Inject
    BookApi mBookApi;

    private Dialog builder;

    public static synchronized RewardBookDialog getInstance() {
        if (instance == null) {
            instance = new RewardBookDialog();
        }
        return instance;
    }

    private RewardBookDialog() {
        ReaderApplication.getInstance().getAppComponent().inject(this);
    }

    public void showMedalDialog(RxAppCompatActivity activity, OtherPayDialog.OnPayChoice choice) {
        String[] labels = new String[AMOUNTS.length];
        String[] prices = new String[AMOUNTS.length];
        for (int i = 0; i < AMOUNTS.length; i++) {
            labels[i] = AMOUNTS[i] * 100 + "K币" + (AMOUNTS[i] >= HORN_AMOUNT ? "（送喇叭）" : "");
            prices[i] = "¥" + AMOUNTS[i];
        }
        builder = OtherPayDialog.choiceDialog(activity, "打赏", labels, prices, choice);
        builder.show();
    }

    /**
     * Brings back the dialog hidden when its choice was made; nothing before the first
     * showMedalDialog or once its screen has closed.
     */
    public void showDialog() {
        if (builder != null && builder.getOwnerActivity() != null && !builder.getOwnerActivity().isFinishing()) {
            builder.show();
        }
    }
}
