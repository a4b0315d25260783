/*
 * Runs an in-app payment through the HMS pay agent and turns its result into a follow-up dialog,
 * and can re-query orders whose outcome is still open. pay() stores the activity, shows a blocking
 * progress dialog and builds a PayReq from the server's order data via createPayReq. In the
 * callback it dismisses the dialog, checks the result signature against an embedded public key and
 * picks the dialog type from a stored pay dialog type. A set of request ids is loaded from
 * preferences in the constructor, and each add or remove writes the whole set back; checkPay walks
 * that set and drops ids whose outcome is settled.
 */
package com.ixneren.reader.common;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.support.OtherPayTypeDialogEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.dialog.OtherPayDialog;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * getInstance hands out one lazily created shared instance, but the constructor is public, so any
 * other instance loads and writes its own copy of the pending id set.
 */
public class HMSServiceManager {

    /**
     * Set by pay and read by showProgress as the dialog's context, so it must be assigned before
     * showProgress runs.
     */
    private RxAppCompatActivity mActivity ;

    private static HMSServiceManager instance = null;
    /**
     * Replaced on every showProgress call, so cancleProgress only dismisses the most recently
     * shown dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Preference key under which the pending request ids are persisted between runs.
     */
    private static final String UNCHECKPAYREQUESTID = "UN_CHECK_PAY_REQUEST_IDS";
    /**
     * In-memory copy of the persisted ids; it is changed first and then written back whole.
     */
    Set<String> unCheckPayRequestId = null;
    /**
     * Used both as the PayReq merchant id and as the merchant id of each order query in checkPay.
     */
    private static String userId = "YOUR_MERCHANT_ID";
    private static String appId = "YOUR_APP_ID";

    public HMSServiceManager() {
        // The empty HashSet is the default passed for when nothing is stored under the key yet.
        unCheckPayRequestId = PreferenceUtils.getInstance().getStringSet(UNCHECKPAYREQUESTID, new HashSet<String>());
    }

    public static HMSServiceManager getInstance(){
        // Locking on the class makes the null check and the creation one step, so concurrent first
        // calls share a single instance.
        synchronized (HMSServiceManager.class){
            if(null == instance){
                instance = new HMSServiceManager();
            }
            return instance;
        }
    }

    public void pay(final RxAppCompatActivity activity, OrderInfoResult.DataBean data) {
        // Stored before showProgress because that method builds its dialog from mActivity.
        this.mActivity = activity;
        // Not cancelable, so the user cannot close it while the agent runs; the callback dismisses
        // it.
        showProgress("正在处理支付请求，请耐心等待...", false);
        HMSAgent.Pay.pay(createPayReq(data), new PayHandler() {
            @Override
            public void onResult(int retCode, PayResultInfo payInfo) {
                // Dismissed before any branch, so the progress dialog never outlives the result.
                cancleProgress();
                OtherPayTypeDialogEvent orderEvent = new OtherPayTypeDialogEvent();
                // Decides the failure dialog type: 2 maps to 5, 3 maps to 6, and any other value
                // maps to 4.
                int payType = PreferenceUtils.getInstance().getInt("PAY_DIALOG_TYPE");
                Bundle bundle = new Bundle();
                String extData = bundle.getString("_wxapi_payresp_extdata");
                // Default for the event: the stored type is passed twice, and only the
                // verified-success path keeps it.
                orderEvent.setOtherPayType(payType,payType,extData);
                // 支付的业务处理结果
                if (retCode == 0 && payInfo != null) {
                    // The result counts only if its signature verifies against this public key,
                    // not just because retCode is 0.
                    boolean verifyPaySign = PaySignUtil.checkSign(payInfo,
                            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoxnF22OLmIF1aSBg6fqb/QSEr99uwD7mHMNnfpYvNXDolnA6h0s/QmtvBD9nk0waaCYrS3ANoO5psMHk5RcnnSY7emJXPmFpsBokgSrFqYf3YBPbDm8UvlAMcPVlSGNvvnbmyIVM3ZYhtfATP7WYPVA9iHnshIVMwLRRtPCQj0T0R58gu4i/tNkObeLIIyDcAIcsfGY8T28eunJoHFspz9mqm4FyAto6EAvXMunNIMH/+wi2Uan0V3oyNhSYhbkU7a/c4mhGwqhy3eSu2vGvSPxK+u9Ze8dtfP0f7ck72xwbaByTbNLfVRREEo4jc1xcncKMU/5U/ki5THtKJcz8/QIDAQAB");

                    if (verifyPaySign) {
                        // 验证通过
                        AnalyticsTracker.getInstance().trackEvent("RechargeSuccess",
                                PreferenceUtils.getInstance().getInt("RechargeSuccess"));
                        // Posted on the default bus for any subscriber that reloads user data
                        // after a recharge.
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                    } else {
                        // A failed signature check gets the same mapping as a failed payment, e.g.
                        // payType 3 gives 6 as the first argument.
                        if (payType == 2){
                            orderEvent.setOtherPayType(5,payType,extData);
                        }else if(payType == 3){
                            orderEvent.setOtherPayType(6,payType,extData);
                        }else{
                            orderEvent.setOtherPayType(4,payType,extData);
                        }
                    }
                } else if (retCode == -1005
                        || retCode == 30002 || retCode == 30005) {
                    if (payType == 2){
                        orderEvent.setOtherPayType(5,payType,extData);
                    }else if(payType == 3){
                        orderEvent.setOtherPayType(6,payType,extData);
                    }else{
                        orderEvent.setOtherPayType(4,payType,extData);
                    }
                } else {
                    if (payType == 2){
                        orderEvent.setOtherPayType(5,payType,extData);
                    }else if(payType == 3){
                        orderEvent.setOtherPayType(6,payType,extData);
                    }else{
                        orderEvent.setOtherPayType(4,payType,extData);
                    }
                }

                // The dialog is shown on every path, with the type pair the event was last given.
                OtherPayDialog.getInstance().showDialog(activity,orderEvent.getOtherPayType(),orderEvent.getDialogType(),extData);
            }
        });
    }

    private void showProgress(String msg, boolean cancel) {
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancel);
        progressDialog.show();
    }

    private void cancleProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Copies the order fields through a map into a PayReq; the String casts require total_amount,
     * subject, body and out_trade_no to hold strings.
     */
    public PayReq createPayReq(OrderInfoResult.DataBean data) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("merchantId", userId);
        params.put("applicationID", appId);
        params.put("amount", data.total_amount);
        params.put("productName", data.subject);
        params.put("productDesc", data.body);
        params.put("requestId", data.out_trade_no);
        params.put("sdkChannel", 1);
        params.put("urlver", "2");

        PayReq payReq = new PayReq();
        payReq.productName = (String) params.get("productName");
        payReq.productDesc = (String) params.get("productDesc");
        payReq.merchantId = userId;
        payReq.applicationID = (String) params.get("applicationID");
        payReq.amount = (String) params.get("amount");
        payReq.requestId = (String) params.get("requestId");
        payReq.sdkChannel = (Integer) params.get("sdkChannel");
        payReq.urlVer = (String) params.get("urlver");
        // The signature comes with the server's order data and is not computed here.
        payReq.sign = data.sign;
        payReq.merchantName = "晨光书城";
        payReq.serviceCatalog = "1";
        payReq.extReserved = "cp private data";
        return payReq;
    }

    /**
     * Adds the id, then rewrites the whole persisted set so the pending list survives a restart.
     */
    private void addRequestIdToCache(String requestId) {
        unCheckPayRequestId.add(requestId);
        PreferenceUtils.getInstance().putStringSet(UNCHECKPAYREQUESTID, unCheckPayRequestId);
    }

    /**
     * Removing an id that is not present leaves the set unchanged but still rewrites it.
     */
    private void removeCacheRequestId(String requestId) {
        unCheckPayRequestId.remove(requestId);
        PreferenceUtils.getInstance().putStringSet(UNCHECKPAYREQUESTID, unCheckPayRequestId);
    }

    /**
     * Sends one signed order query per pending id; each reply is handled asynchronously in its own
     * callback.
     */
    private void checkPay() {
        if (unCheckPayRequestId.isEmpty()) {
        }
        for (final String reqId : unCheckPayRequestId) {
            OrderRequest req = new OrderRequest();
            req.setRequestId(reqId);
            // The query time is the current epoch time in milliseconds, as a string.
            req.setTime(String.valueOf(System.currentTimeMillis()));
            req.setKeyType("1");
            req.setMerchantId(userId);
            // The signature is produced after all the other fields are set, so it covers the final
            // request.
            req.sign = PaySignUtil.a(req);

            HMSAgent.Pay.getOrderDetail(req, new GetOrderHandler() {
                @Override
                public void onResult(int retCode, OrderResult result) {
                    if (retCode == 0
                            && result != null) {
                        boolean verifyOrderSign = PaySignUtil
                                .checkSign(result,
                                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoxnF22OLmIF1aSBg6fqb/QSEr99uwD7mHMNnfpYvNXDolnA6h0s/QmtvBD9nk0waaCYrS3ANoO5psMHk5RcnnSY7emJXPmFpsBokgSrFqYf3YBPbDm8UvlAMcPVlSGNvvnbmyIVM3ZYhtfATP7WYPVA9iHnshIVMwLRRtPCQj0T0R58gu4i/tNkObeLIIyDcAIcsfGY8T28eunJoHFspz9mqm4FyAto6EAvXMunNIMH/+wi2Uan0V3oyNhSYhbkU7a/c4mhGwqhy3eSu2vGvSPxK+u9Ze8dtfP0f7ck72xwbaByTbNLfVRREEo4jc1xcncKMU/5U/ki5THtKJcz8/QIDAQAB");
                        if (verifyOrderSign) {
                            // Removes by the id the verified result reports; if verification
                            // fails, the id stays pending.
                            removeCacheRequestId(result.getRequestId());
                        }
                    } else if (retCode == 30012
                            || retCode == 30013
                            || retCode == 30002
                            || retCode == 30005) {
                        // keep the request id cached for a later check
                    } else {
                        // Any other code settles the query, so the id is dropped using the loop's
                        // own reqId.
                        removeCacheRequestId(reqId);
                    }

                }
            });
        }
    }

}
