/*
 * Shows a single shared recharge dialog for buying book currency, sends the chosen purchase to the
 * order API, then hands the returned order to Alipay or WeChat. showMedalDialog stores the
 * caller's activity, Handler and TAG. Inside the callback passed to LoginCheckUtils.checkLogin it
 * inflates the layout, calls init to wire the price list, payment radio group and custom-amount
 * field, and shows a full-width Dialog. A list tap and the custom button both end in order, which
 * reads the shared payType field and the api created in that callback, so the callback must have
 * run before any order is placed.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.request.SendVoucherData;
import com.ixneren.reader.observer.MyPayObserver;
import com.ixneren.reader.utils.LoginCheckUtils;
import com.ixneren.reader.utils.LogUtils;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.RxSchedulerUtils;
import com.ixneren.reader.utils.WxApiFactory;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.toptechs.libaction.a.a;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * One instance serves every caller, and each showMedalDialog call replaces the stored activity,
 * Handler, TAG, views and Dialog, so payment results go to the last caller.
 */
public class RechargeBookCurrencyDialog implements TextWatcher, View.OnClickListener {
    private static RechargeBookCurrencyDialog instance = null;
    private RxAppCompatActivity context;
    private String activity_name;
    private String TAG;
    private Dialog builder;
    private ListView mListView;
    private RadioGroup mRadioGroup;
    /**
     * Payment platform sent to the order API: 2 for WeChat (the default) and 1 for Alipay,
     * matching the codes handled in order's onNext.
     */
    private int payType;
    private EditText btnEditText;
    private TextView btnCoustom;
    private IWXAPI api;
    private Handler mHandler;

    @Inject
    BookApi mBookApi;
    private View rootView;
    /**
     * Voucher tiers read by getVoucher; while this is null, getVoucher falls back to its built-in
     * table.
     */
    public SendVoucherData sendVoucherData;
    /**
     * Preset recharge amounts in yuan; each row shows price * 100 as the currency amount, so the
     * 30 row shows 3000.
     */
    private int[] prices = {10, 30, 50, 100, 300, 500};

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls get the same
     * object.
     */
    public static RechargeBookCurrencyDialog getInstance() {
        synchronized (RechargeBookCurrencyDialog.class) {
            if (instance == null) {
                instance = new RechargeBookCurrencyDialog();
            }
            return instance;
        }
    }

    /**
     * Private, so only getInstance constructs it; injection fills mBookApi before any order call.
     */
    private RechargeBookCurrencyDialog() {
        ReaderApplication.getInstance().getAppComponent().inject(this);
    }

    public void showMedalDialog(final RxAppCompatActivity context, Handler handler, String activity_name) {
        this.context = context;
        TAG = context.TAG;
        mHandler = handler;
        this.activity_name = activity_name;
        LoginCheckUtils.checkLogin(context, new a() {
            @Override
            public void call() {
                api = WxApiFactory.createWxApi(context);

                // A fresh root view and Dialog are built on every call, so the views from a
                // previous call are replaced rather than reused.
                rootView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_currency, null);
                loadVoucherData();
                init();

                //定义Dialog布局和参数
                builder = new Dialog(context, R.style.CustomDialog);
                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(true);
                builder.setContentView(rootView);

                Window window = builder.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.CENTER);

                Rect frame = new Rect();
                window.getDecorView().getWindowVisibleDisplayFrame(frame);

                // The width is set to the full display width and the window background is made
                // transparent, so only the inflated layout's own background shows.
                lp.width = context.getWindowManager().getDefaultDisplay().getWidth();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setAttributes(lp);

                builder.show();
            }
        });

    }

    private void loadVoucherData() {
    }

    private void init() {
        // Reset to WeChat on each build to match the radio button checked just below.
        payType = 2;

        mListView = (ListView) rootView.findViewById(R.id.listView);
        mRadioGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);
        mRadioGroup.check(R.id.rb_weixin);//默认点击微信
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps by child position rather than by id: index 0 gives 2 (WeChat), index 1
                // gives 1 (Alipay), and any other index falls back to 2.
                switch (group.indexOfChild(group.findViewById(checkedId))) {
                    case 0:
                        payType = 2;
                        break;
                    case 1:
                        payType = 1;
                        break;
                    default:
                        payType = 2;
                }
            }
        });
        mListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return prices.length;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }


            // When the ListView recycles a row, this reuses the ViewHolder stored in the row's
            // tag, then fills in the currency amount and the voucher text for prices[position].
            @Override
            public View getView(int position, View convertView, final ViewGroup parent) {
                ViewHolder holder = null;
                final int price = prices[position];
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = View.inflate(RechargeBookCurrencyDialog.this.context, R.layout.item_recharge, null);
                    holder.tv_coin = (TextView) convertView
                            .findViewById(R.id.tv_coin_value);
                    holder.tv_price = (TextView) convertView
                            .findViewById(R.id.tv_price);
                    convertView.setTag(holder);

                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.tv_coin.setText(price * 100 + "");
                String vouchers = getVoucher(price);
                holder.tv_price.setText(vouchers);
                return convertView;
            }

        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Orders type 0 with book id 0 and count 0; the amount is sent in currency units,
                // so the 50 row sends "5000".
                order(payType, 0, "" + prices[position] * 100, 0, 0);
            }
        });

        btnCoustom = (TextView) rootView.findViewById(R.id.tv_btn_coustom);
        // Stays disabled until onTextChanged sees non-empty input.
        btnCoustom.setEnabled(false);//默认是无效状态
        btnEditText = (EditText) rootView.findViewById(R.id.et_bookMoney);

        View imgClose = rootView.findViewById(R.id.iv_dialog_close);

        btnCoustom.setOnClickListener(this);
        btnEditText.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        btnEditText.addTextChangedListener(this);
    }

    /**
     * Builds the label "¥price" plus a voucher line. When sendVoucherData is set, the first tier
     * whose min..max range contains price wins, and if no tier matches an empty string is
     * returned. Without it the fixed table applies: 50 falls in 50..99 and gives "¥50" followed by
     * the 500-voucher line, while 10 gives the no-voucher line.
     */
    public String getVoucher(int price) {
        if (sendVoucherData != null) {
            List<SendVoucherData.DataBean> data = sendVoucherData.data;
            for (int i = 0; i < data.size(); i++) {
                SendVoucherData.DataBean dataBean = data.get(i);
                int amount = dataBean.amount;
                // Both bounds are inclusive, so a price equal to max still matches.
                if (dataBean.min <= price && price <= dataBean.max) {
                    if (amount == 0) {
                        return "¥" + price + "\n不赠送代金券";
                    } else {
                        return "¥" + price + "\n赠送" + amount + "代金券";
                    }
                }
            }
        } else {
            String vouchers = "¥" + price;
            if (price < 30) {
                vouchers += "\n不赠送代金券";
            } else if (price >= 30 && price < 50) {
                vouchers += "\n赠送150代金券";
            } else if (price >= 50 && price < 100) {
                vouchers += "\n赠送500代金券";
            } else if (price >= 100 && price < 300) {
                vouchers += "\n赠送1500代金券";
            } else if (price >= 300 && price < 500) {
                vouchers += "\n赠送6000代金券";
            } else if (price >= 500) {
                vouchers += "\n赠送10000代金券";
            }
            return vouchers;
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_coustom://自定义
                // The input is trimmed and parsed as whole yuan. Zero, negative or unparsable
                // values place no order; "12" orders "1200".
                String book_money = btnEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(book_money)) {
                    try {
                        int amount = Integer.parseInt(book_money);
                        if (amount > 0) {
                            order(payType, 0, "" + amount * 100, 0, 0);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.iv_dialog_close:
                builder.dismiss();
                break;
        }
    }

    /**
     * Sends the order request and starts the platform payment. When WeChat is selected but not
     * installed, it only logs and sends nothing. Otherwise it shows the activity's progress
     * dialog, which onCompleted or onError hides again.
     */
    private void order(final int platform, int type, String total_amount, long book_id, int count) {
        if (payType == 2 && !api.isWXAppInstalled()) {
            LogUtils.log(TAG, "无法支付，请安装微信！");
        } else {
            context.showDialog();
            Map<String, String> map = new HashMap<>();
            map.put("app_key", "YOUR_APP_KEY");
            map.put("access_token", ReaderApplication.getInstance().getToken());
            map.put("platform", platform + "");
            map.put("type", type + "");
            map.put("total_amount", total_amount);
            map.put("book_id", book_id + "");
            map.put("count", count + "");

            // Stores the platform before the request is sent, so it is recorded even if the order
            // fails.
            PreferenceUtils.getInstance().put("PAY_TYPE", platform);

            mBookApi.order(map).compose(RxSchedulerUtils.ioToMain())
                    .subscribe(new MyPayObserver<OrderInfoResult>() {
                        @Override
                        public void onCompleted() {
                            context.hideDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            context.hideDialog();
                        }

                        @Override
                        public void onNext(OrderInfoResult orderInfoResult) {
                            // Hides rather than dismisses the Dialog, so showDialog can show the
                            // same one again later.
                            builder.hide();
                            // Saves the server-reported fee under RechargeSuccess before the
                            // payment starts.
                            PreferenceUtils.getInstance().put("RechargeSuccess", orderInfoResult.data.total_fee);
                            // 1: 支付宝, 2: 微信
                            switch (platform) {
                                case 1: {
                                    final String sign = orderInfoResult.data.sign;
                                    // payV2 runs on a new thread, and its result map is posted to
                                    // the caller's Handler with what 1 and arg1 1, so the caller
                                    // handles the outcome on the Handler's thread.
                                    Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(context);
                                            Map<String, String> result = alipay.payV2(sign, true);
                                            Log.i("msp", result.toString());

                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = result;
                                            msg.arg1 = 1;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                    break;
                                }
                                case 2: {
                                    PayReq req = new PayReq();
                                    req.appId = orderInfoResult.data.appid;
                                    req.partnerId = orderInfoResult.data.partnerid;
                                    req.prepayId = orderInfoResult.data.prepayid;
                                    req.nonceStr = orderInfoResult.data.noncestr;
                                    req.timeStamp = orderInfoResult.data.timestamp + "";
                                    req.packageValue = orderInfoResult.data.packageX;
                                    req.sign = orderInfoResult.data.sign;
                                    // extData carries the caller's TAG, and PAY_DIALOG_TYPE is set
                                    // to 1 before sendReq, so both values are in place before any
                                    // WeChat response arrives.
                                    req.extData = "" + TAG;

                                    PreferenceUtils.getInstance().put("PAY_DIALOG_TYPE", 1);
                                    api.sendReq(req);
                                    break;
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {


    }

    /**
     * Mirrors the field into the custom button: non-empty text enables the button and shows
     * getVoucher's label for the typed amount, while empty text disables it and shows "¥0".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        String content = btnEditText.getText().toString().trim();
        if (content.length() > 0) {
            btnCoustom.setEnabled(true);
            btnCoustom.setBackgroundResource(R.drawable.selector_btn_status);
            btnCoustom.setText(getVoucher(Integer.parseInt(content)));
        } else {
            btnCoustom.setEnabled(false);
            btnCoustom.setBackgroundResource(R.drawable.selector_btn_status_unenabled);
            btnCoustom.setText("¥0");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {


    }


    /**
     * Shows again the Dialog from the last showMedalDialog call, and does nothing if none has been
     * built yet.
     */
    public void showDialog() {
        if (builder != null) {
            builder.show();
        }
    }

    static class ViewHolder {
        TextView tv_coin;
        TextView tv_price;
    }
}
