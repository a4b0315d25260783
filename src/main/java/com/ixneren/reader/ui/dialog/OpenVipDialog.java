/*
 * MONTHS, COUNTS and PRICES are parallel arrays indexed by the row the user picks. showMedalDialog
 * builds the rows from them, and order reads the same index to fill its request. The latest choice
 * dialog is kept in builder so that showDialog can bring it back. The private constructor injects
 * mBookApi, so the shared instance is ready as soon as getInstance returns.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.widget.Toast;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.observer.MyPayObserver;
import com.ixneren.reader.utils.RxSchedulerUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Opening or renewing the monthly VIP: a month package and a pay service lead to an order (type
 * 2), which goes to the chosen pay service; its result shows OtherPayDialog on the calling screen.
 * One shared instance keeps the latest dialog, which showDialog brings back.
 */
public class OpenVipDialog {

    /**
     * Row i offers MONTHS[i], ordering COUNTS[i] months for PRICES[i] yuan; the three arrays must
     * keep the same length and order.
     */
    private static final String[] MONTHS = {"1个月", "3个月", "12个月"};
    private static final int[] COUNTS = {1, 3, 12};
    private static final int[] PRICES = {12, 30, 108};

    private static OpenVipDialog instance;

    @Inject
    BookApi mBookApi;

    private Dialog builder;

    /**
     * Synchronized, so two threads calling it first cannot each build their own instance.
     */
    public static synchronized OpenVipDialog getInstance() {
        if (instance == null) {
            instance = new OpenVipDialog();
        }
        return instance;
    }

    private OpenVipDialog() {
        ReaderApplication.getInstance().getAppComponent().inject(this);
    }

    public void showMedalDialog(final RxAppCompatActivity activity, final Handler handler, String activityName) {
        String[] prices = new String[PRICES.length];
        for (int i = 0; i < PRICES.length; i++) {
            prices[i] = "¥" + PRICES[i];
        }
        // Each call replaces builder with a new dialog owned by the given activity; the row tap
        // arrives later through onPayChoice.
        builder = OtherPayDialog.choiceDialog(activity, "开通包月", MONTHS, prices, new OtherPayDialog.OnPayChoice() {
            @Override
            public void onPayChoice(int platform, int position) {
                order(activity, handler, platform, position);
            }
        });
        builder.show();
    }

    private void order(final RxAppCompatActivity activity, final Handler handler, final int platform, int position) {
        // Shows the activity's progress dialog; onCompleted and onError both hide it again.
        activity.showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("app_key", "YOUR_APP_KEY");
        map.put("access_token", ReaderApplication.getInstance().getToken());
        map.put("platform", platform + "");
        map.put("type", "2");
        // The amount is sent as a hundredfold of the yuan price: row 1 (3 months) sends 30 * 100 =
        // 3000.
        map.put("total_amount", PRICES[position] * 100 + "");
        map.put("book_id", "0");
        map.put("count", COUNTS[position] + "");
        mBookApi.order(map).compose(RxSchedulerUtils.<OrderInfoResult>ioToMain())
                .subscribe(new MyPayObserver<OrderInfoResult>() {
                    @Override
                    public void onCompleted() {
                        activity.hideDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity.hideDialog();
                        Toast.makeText(activity, ApiException.from(e).getDisplayMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(OrderInfoResult result) {
                        // The platform is copied onto the result because pay chooses the service
                        // from order.platform.
                        result.platform = platform;
                        // payType 2 marks a VIP month; pay stores it under PAY_DIALOG_TYPE.
                        OtherPayDialog.pay(activity, handler, result, 2);
                    }
                });
    }

    /**
     * Brings back the dialog hidden when its order was made; nothing before the first
     * showMedalDialog or once its screen has closed.
     */
    public void showDialog() {
        if (builder != null && builder.getOwnerActivity() != null && !builder.getOwnerActivity().isFinishing()) {
            builder.show();
        }
    }
}
