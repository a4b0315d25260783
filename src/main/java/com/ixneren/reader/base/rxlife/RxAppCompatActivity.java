/*
 * Base activity that publishes its lifecycle into a BehaviorSubject so RxJava streams can be cut
 * off at a chosen event. For its lifetime it stays registered with EventBus and the activity
 * tracker, and it manages a lazily built loading dialog. Payment outcomes arrive three ways:
 * messages sent to the static handler, EventBus events that name a target activity, and
 * onActivityResult for REQ_CODE_PAY. Most of these paths end by showing either a result dialog or
 * the reward horn dialog. Subclasses must call super in the lifecycle methods, because
 * registration and unregistration happen there.
 */
package com.ixneren.reader.base.rxlife;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.ixneren.reader.alipay.AuthResult;
import com.ixneren.reader.alipay.PayResult;
import com.ixneren.reader.support.OtherPayTypeDialogEvent;
import com.ixneren.reader.support.PayDialogStatusEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.dialog.OpenVipDialog;
import com.ixneren.reader.ui.dialog.OtherPayDialog;
import com.ixneren.reader.ui.dialog.RewardBookDialog;
import com.ixneren.reader.ui.dialog.RewardDialog;
import com.ixneren.reader.utils.ActivityTracker;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.LogUtils;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.view.loading.LoadingDialog;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.samsung.android.sdk.multiwindow.SMultiWindow;
import com.samsung.android.sdk.multiwindow.SMultiWindowActivity;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public class RxAppCompatActivity extends AppCompatActivity implements LifeOperator, SMultiWindowActivity.StateChangeListener, ScreenAutoTracker {

    static {
        // 开启后，只需要 R.drawable.icon 了，AppCompatDrawableManager.get().getDrawable(this, resId, true); 也可以获取到
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Request code checked in onActivityResult, alongside REQ_CODE_PAY.
     */
    public static final int REQUEST_RESOLVE_ERROR = 1001;

    /**
     * Holds the runtime class's full name, so each subclass gets its own value; it doubles as the
     * tracking screen URL and the handler's log tag.
     */
    public final String TAG = getClass().getName();
    /**
     * The same weak reference is added to ActivityTracker in onCreate and removed in onDestroy, so
     * the tracker never holds the activity strongly through it.
     */
    private WeakReference<Activity> mWeakReference;

    /**
     * A BehaviorSubject replays its latest event to each new subscriber. A stream bound with the
     * event that was just emitted therefore ends at once; for example, binding to RESUME after
     * onResume ran stops immediately.
     */
    protected final BehaviorSubject<LifeEvent> lifeSubject = BehaviorSubject.create();

    @Override
    public <T> Observable.Transformer<T, T> bindUntilEvent(final LifeEvent bindEvent) {

        // takeFirst completes on the first matching event, and takeUntil uses that emission to end
        // the source. For example, bindUntilEvent(DESTORY) applied in onCreate keeps the stream
        // alive until onDestroy emits DESTORY.
        final Observable<LifeEvent> observable = lifeSubject
                .takeFirst(new Func1<LifeEvent, Boolean>() {
                    @Override
                    public Boolean call(LifeEvent event) {
                        return event == bindEvent;
                    }
                });

        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(observable);
            }
        };
    }

    /**
     * Created during field initialisation with this activity. The handler keeps only a weak
     * reference to it, and onDestroy drops any messages still queued.
     */
    protected Handler mHandler = new MyHandler(this);

    public Handler getHandler() {
        return mHandler;
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration here is paired with the unregister that runs last in onDestroy, so the
        // @Subscribe methods below receive events for the whole create-to-destroy span.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        mWeakReference = new WeakReference<Activity>(this);
        ActivityTracker.getInstance().addActivity(mWeakReference);
        /***分屏***/
        try {
            mMultiWindow = new SMultiWindow();
            mMultiWindow.initialize(this);
            mSMultiWindowActivity = new SMultiWindowActivity(this);
            if (mSMultiWindowActivity != null) {
                mSMultiWindowActivity.setStateChangeListener(this);
            }
        } catch (Throwable e) {

        }
        // CREATE is emitted only after tracker registration and window setup are done.
        lifeSubject.onNext(LifeEvent.CREATE);
    }

    private LoadingDialog dialog;

    public LoadingDialog getDialog() {
        // Builds one cancelable dialog on first use and reuses it until dismissDialog clears the
        // field.
        if (dialog == null) {
            dialog = new LoadingDialog(this).withActivity(this);
            dialog.setCancelable(true);
        }
        return dialog;
    }

    /***
     * 更新进度
     * @param progress
     */
    public void setProgress(String progress) {
        // Only updates a dialog that already exists; it never creates one.
        if (dialog != null) {
            dialog.setProgress(progress);
        }
    }

    /***
     * 隐藏进度
     */
    public void hideDialog() {
        dismissDialog();
    }
    /***
     * 显示进度
     */
    public void showDialog() {
        getDialog().show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes the next getDialog build a fresh dialog instead of reusing
            // the dismissed one.
            dialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifeSubject.onNext(LifeEvent.RESUME);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifeSubject.onNext(LifeEvent.START);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifeSubject.onNext(LifeEvent.PAUSE);
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifeSubject.onNext(LifeEvent.STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: leave the tracker, detach the window listener, drop queued handler
        // messages, emit DESTORY to end streams bound to it, and unregister from EventBus last.
        ActivityTracker.getInstance().removeActivity(mWeakReference);
        if (this.mSMultiWindowActivity != null) {
            this.mSMultiWindowActivity.setStateChangeListener(null);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        lifeSubject.onNext(LifeEvent.DESTORY);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static, so it holds no implicit reference to an activity. It casts reference.get() to
     * RxAppCompatActivity, so it must be built with one; the only construction here passes this.
     */
    private static class MyHandler extends Handler {

        private String TAG;

        public MyHandler(Context context) {
            reference = new WeakReference(context);
        }

        private WeakReference<Context> reference;

        @Override
        public void handleMessage(Message msg) {
            // arg1 selects the payment kind 1, 2 or 3, which decides the tracked event and the
            // dialog arguments. Any other value shows no dialog, though a success still posts the
            // refresh event.
            int payType = msg.arg1;
            RxAppCompatActivity activity = (RxAppCompatActivity) reference.get();
            TAG = activity.TAG;
            switch (msg.what) {
                // what 1 carries a pay result whose obj must be a Map<String, String>; the loading
                // dialog is hidden before the result is read.
                case 1: {
                    activity.hideDialog();
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, the refresh event is posted first. Each branch then tracks
                        // an event with the int stored under "RechargeSuccess" and passes payType
                        // as both dialog arguments; for example, payType 2 calls
                        // showDialog(activity, 2, 2, name).
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        switch (payType) {
                            case 1: {
                                AnalyticsTracker.getInstance().trackEvent("RechargeSuccess", PreferenceUtils.getInstance().getInt("RechargeSuccess"));
                                OtherPayDialog.getInstance().showDialog(activity, 1, 1, activity.getClass().getSimpleName());
                                break;
                            }
                            case 2: {
                                AnalyticsTracker.getInstance().trackEvent("BuyMonthSuccess", PreferenceUtils.getInstance().getInt("RechargeSuccess"));
                                OtherPayDialog.getInstance().showDialog(activity, 2, 2, activity.getClass().getSimpleName());
                                break;
                            }
                            case 3: {
                                AnalyticsTracker.getInstance().trackEvent("DashangSuccess", PreferenceUtils.getInstance().getInt("RechargeSuccess"));
                                // When showRewardHornDialog returns true, the reward horn dialog
                                // takes the place of the generic result dialog.
                                if (!RewardDialog.showRewardHornDialog(activity)) {
                                    OtherPayDialog.getInstance().showDialog(activity, 3, 3, activity.getClass().getSimpleName());
                                }
                                break;
                            }
                        }
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        switch (payType) {
                            case 1: {
                                OtherPayDialog.getInstance().showDialog(activity, 4, 1, activity.getClass().getSimpleName());
                                break;
                            }
                            case 2: {
                                OtherPayDialog.getInstance().showDialog(activity, 5, 2, activity.getClass().getSimpleName());
                                break;
                            }
                            case 3: {
                                OtherPayDialog.getInstance().showDialog(activity, 6, 3, activity.getClass().getSimpleName());
                                break;
                            }
                        }
                    }
                    break;
                }
                // what 2 carries an auth result that is only logged; no event is posted and no
                // dialog is shown.
                case 2: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        LogUtils.log(TAG, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));

                    } else {
                        // 其他状态值则为授权失败
                        LogUtils.log(TAG, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public static final int REQ_CODE_PAY = 4001;

    /**
     * Runs on the main thread, and only when the event's activity name equals this class's full
     * name. As a result, only the registered activities whose class matches react. Kind 3 lets the
     * reward horn dialog replace the generic one, as in the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxOtherPayEventBus(OtherPayTypeDialogEvent otherPayTypeDialogEvent) {
        if (otherPayTypeDialogEvent != null) {
            String activity_name = otherPayTypeDialogEvent.getActivity_name();
            if (activity_name != null && getClass().getName().equals(activity_name)) {
                if (otherPayTypeDialogEvent.getOtherPayType() == 3) {
                    if (RewardDialog.showRewardHornDialog(this)) {
                        return;
                    }
                }
                OtherPayDialog.getInstance().showDialog(this, otherPayTypeDialogEvent.getOtherPayType(),
                        otherPayTypeDialogEvent.getDialogType(), activity_name);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPayDialog(PayDialogStatusEvent payDialogStatusEvent) {
        // Unlike wxOtherPayEventBus, this compares against the simple class name, so the sender
        // must use that form. Type 2 opens the VIP dialog, type 3 opens the reward-book dialog,
        // and other types are ignored.
        if (payDialogStatusEvent != null && this.getClass().getSimpleName().equals(payDialogStatusEvent.activityName)) {
            switch (payDialogStatusEvent.getType()) {
                case 2:
                    OpenVipDialog.getInstance().showDialog();
                    break;
                case 3:
                    RewardBookDialog.getInstance().showDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both are set in onCreate, and the listener is detached in onDestroy.
     */
    private SMultiWindowActivity mSMultiWindowActivity;
    private SMultiWindow mMultiWindow;

    @Override
    public void onModeChanged(boolean isMultiWindowMode) {

    }

    @Override
    public void onZoneChanged(int i) {

    }

    @Override
    public void onSizeChanged(Rect rect) {

    }

    /**
     * Returns the screen URL (Activity name).
     */
    @Override
    public String getScreenUrl() {
        // Reports the full class name held in TAG.
        return TAG;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // No extra tracking properties are supplied.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The payment kind comes from the "PAY_DIALOG_TYPE" preference, and the event starts as
        // (type, type). Success keeps that pairing, tracks the recharge and posts a refresh.
        // Return code 30000 and every other error remap type 2 to 5, type 3 to 6, and anything
        // else to 4. For example, type 3 with code 30000 ends in showDialog(this, 6, 3, name).
        if (REQ_CODE_PAY == requestCode) {
            PayResultInfo payResult = HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(data);
            if (payResult != null) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("returnCode", payResult.getReturnCode()); // 支付结果返回码
                OtherPayTypeDialogEvent otherPayTypeDialogEvent = new OtherPayTypeDialogEvent();
                int type = PreferenceUtils.getInstance().getInt("PAY_DIALOG_TYPE");
                Bundle bundle = new Bundle();
                String activityName = bundle.getString("_wxapi_payresp_extdata");
                otherPayTypeDialogEvent.setOtherPayType(type, type, activityName);
                if (payResult.getReturnCode() == 0) { // CODE_PAY_SUCCESS为0，华为支付的成功状态码
                    AnalyticsTracker.getInstance().trackEvent("RechargeSuccess", PreferenceUtils.getInstance().getInt("RechargeSuccess"));
                    // 支付成功，刷新用户信息
                    EventBus.getDefault().post(new RefreshUserInfoEvent());

                } else if (30000 == payResult.getReturnCode()) { // CODE_PAY_INTERRUM为30000，华为支付的取消支付状态码
                    if (type == 2) {
                        otherPayTypeDialogEvent.setOtherPayType(5, type, activityName);
                    } else if (type == 3) {
                        otherPayTypeDialogEvent.setOtherPayType(6, type, activityName);
                    } else {
                        otherPayTypeDialogEvent.setOtherPayType(4, type, activityName);
                    }
                } else { // 支付发生错误
                    String payMsg = "支付失败" + ", 错误代码 " + payResult.getReturnCode();
                    if (type == 2) {
                        otherPayTypeDialogEvent.setOtherPayType(5, type, activityName);
                    } else if (type == 3) {
                        otherPayTypeDialogEvent.setOtherPayType(6, type, activityName);
                    } else {
                        otherPayTypeDialogEvent.setOtherPayType(4, type, activityName);
                    }
                }
                // The first value can still be 3 only after a success with type 3. In that case
                // the reward horn dialog may replace the result dialog.
                if (otherPayTypeDialogEvent.getOtherPayType() == 3) {
                    if (RewardDialog.showRewardHornDialog(this)) {
                        return;
                    }
                }
                OtherPayDialog.getInstance().showDialog(this, otherPayTypeDialogEvent.getOtherPayType(),
                        otherPayTypeDialogEvent.getDialogType(), activityName);
            }
        } else if (requestCode == REQUEST_RESOLVE_ERROR) {
            if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this, 0) == 0) {
            }
        }
    }

}
