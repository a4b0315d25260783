/*
 * Use follows a fixed order. choiceDialog builds the picker and reports a platform and a row. The
 * caller makes the order and hands it to pay, which saves the amount and the pay type in
 * preferences and starts the chosen service. showDialog then reports the outcome and, when the
 * payment was not made, leads back to the right pay dialog. Platform numbers mean the same in
 * choiceDialog and pay: 1 Alipay, 2 WeChat, and any other value Huawei.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.ixneren.reader.R;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.common.HMSServiceManager;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.support.PayDialogStatusEvent;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.WxApiFactory;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * The result of a payment. otherPayType 1, 2 and 3 are a paid recharge, VIP month and other
 * purchase (reward, horn); 4, 5 and 6 the same unpaid, where "换个方式支付" brings back the pay dialog of dialogType (1
 * recharge, 2 VIP, 3 reward). Also builds the pay-choice dialogs and hands an order to the chosen
 * pay service (1 Alipay, 2 WeChat, 3 Huawei).
 */
public class OtherPayDialog {

    /**
     * Indexed by otherPayType - 1, so type 1 reads the first entry and type 6 the last; the order
     * must match the type numbers.
     */
    private static final String[] MESSAGES = {"充值成功", "包月开通成功", "支付成功", "支付未完成，充值未到账", "支付未完成，包月未开通", "支付未完成"};

    /**
     * The shared instance holds no state; it only gives callers one object to call showDialog on.
     */
    private static OtherPayDialog instance;

    public static synchronized OtherPayDialog getInstance() {
        if (instance == null) {
            instance = new OtherPayDialog();
        }
        return instance;
    }

    public void showDialog(final Activity activity, int otherPayType, final int dialogType, String activityName) {
        // Types outside 1 to 6, a null activity and a finishing activity all return before any
        // dialog is built.
        if (activity == null || activity.isFinishing() || otherPayType < 1 || otherPayType > MESSAGES.length) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(MESSAGES[otherPayType - 1]);
        // A paid result only needs acknowledging; an unpaid one gets a cancel button and a way
        // back to paying.
        if (otherPayType <= 3) {
            builder.setPositiveButton("确定", null);
        } else {
            builder.setNegativeButton("取消", null).setPositiveButton("换个方式支付", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A recharge brings back its dialog directly, while VIP and reward post a
                    // PayDialogStatusEvent carrying dialogType and the simple class name of the
                    // showing screen.
                    if (dialogType == 1) {
                        RechargeBookCurrencyDialog.getInstance().showDialog();
                    } else {
                        EventBus.getDefault().post(new PayDialogStatusEvent(dialogType, activity.getClass().getSimpleName()));
                    }
                }
            });
        }
        builder.show();
    }

    /**
     * Called with the chosen pay service and row of a pay-choice dialog.
     */
    public interface OnPayChoice {
        void onPayChoice(int platform, int position);
    }

    /**
     * A dialog listing rows (label and price) above the WeChat, Alipay and Huawei choice; tapping a
     * row hides the dialog and hands on the choice. WeChat is refused at once where it is not
     * installed.
     */
    public static Dialog choiceDialog(final Activity activity, String title, final String[] labels, final String[] prices,
                               final OnPayChoice choice) {
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_recharge_currency, null);
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        // OpenVipDialog and RewardBookDialog check this owner activity before showing the dialog
        // again.
        dialog.setOwnerActivity(activity);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        ((TextView) root.findViewById(R.id.tv_dialog_title)).setText(title);
        root.findViewById(R.id.ll_custom).setVisibility(View.GONE);
        final RadioGroup group = (RadioGroup) root.findViewById(R.id.radioGroup);
        // The Huawei choice is added as a radio button after the layout's own buttons.
        RadioButton huawei = new RadioButton(activity);
        huawei.setText("华为支付");
        group.addView(huawei);
        // Starts with rb_weixin checked, so the group has a checked button when a row is tapped.
        group.check(R.id.rb_weixin);
        ListView list = (ListView) root.findViewById(R.id.listView);
        // ArrayAdapter writes labels[position] into tv_coin_value, and getView adds
        // prices[position], so prices must be at least as long as labels or that row throws.
        list.setAdapter(new ArrayAdapter<String>(activity, R.layout.item_recharge, R.id.tv_coin_value, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(R.id.tv_price)).setText(prices[position]);
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
                // Maps the checked button's position in the group to a platform. Index 1 gives 1
                // and index 2 gives 3. Any other index gives 2, including 0, and -1 when no
                // checked view is found.
                int platform = index == 1 ? 1 : index == 2 ? 3 : 2;
                // Checked on every tap and before hiding, so a refused choice leaves the dialog
                // open for another pick.
                if (platform == 2 && !WxApiFactory.createWxApi(activity).isWXAppInstalled()) {
                    Toast.makeText(activity, "无法支付，请安装微信！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // hide, not dismiss, keeps the dialog alive so the calling class's showDialog can
                // show it again; the close icon dismisses it instead.
                dialog.hide();
                choice.onPayChoice(platform, position);
            }
        });
        root.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Stretches the dialog window to full width and centres it once the content is set.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Hands an order to its pay service. The result comes back as the Alipay handler message
     * (what 1, arg1 payType), the WeChat pay event or the Huawei pay callback, each of which shows
     * this dialog.
     */
    public static void pay(final RxAppCompatActivity activity, final Handler handler, OrderInfoResult order, final int payType) {
        // Both values are saved before the service starts, because the result comes back later by
        // a different path.
        PreferenceUtils.getInstance().put("RechargeSuccess", order.data.total_fee);
        PreferenceUtils.getInstance().put("PAY_DIALOG_TYPE", payType);
        switch (order.platform) {
            case 1: {
                // payV2 is run on a new thread rather than the caller's, and the handler carries
                // the result map back.
                final String sign = order.data.sign;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> result = new PayTask(activity).payV2(sign, true);
                        handler.sendMessage(handler.obtainMessage(1, payType, 0, result));
                    }
                }).start();
                break;
            }
            case 2: {
                PayReq req = new PayReq();
                // Every field of the WeChat request is copied from the order; only the timestamp
                // is turned into a string.
                req.appId = order.data.appid;
                req.partnerId = order.data.partnerid;
                req.prepayId = order.data.prepayid;
                req.nonceStr = order.data.noncestr;
                req.timeStamp = order.data.timestamp + "";
                req.packageValue = order.data.packageX;
                req.sign = order.data.sign;
                // extData carries the paying screen's TAG along with the request.
                req.extData = activity.TAG;
                WxApiFactory.createWxApi(activity).sendReq(req);
                break;
            }
            // Any platform other than 1 or 2 goes to Huawei.
            default:
                HMSServiceManager.getInstance().pay(activity, order.data);
        }
    }
}
