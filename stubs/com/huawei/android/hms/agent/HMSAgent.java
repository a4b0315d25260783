// Stand-in for Huawei HMS and its HMSAgent (com.huawei.android.hms.agent), a sign-in and pay service that can't be had here: answers as a device without HMS, sign-in failed and pay cancelled (unpaid).
package com.huawei.android.hms.agent;

import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;

public final class HMSAgent {
    /** Return code of a pay the user cancelled. */
    public static final int PAY_CANCELLED = 30000;

    private static void answer(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static final class Hwid {
        /** Answers that HMS is missing: no account is signed in. */
        public static void signIn(boolean forceLogin, final SignInHandler handler) {
            answer(new Runnable() {
                @Override
                public void run() {
                    handler.onResult(HuaweiApiAvailability.SERVICE_MISSING, null);
                }
            });
        }
    }

    public static final class Pay {
        /** Answers that the pay was cancelled: nothing is paid. */
        public static void pay(PayReq payReq, final PayHandler handler) {
            answer(new Runnable() {
                @Override
                public void run() {
                    handler.onResult(PAY_CANCELLED, null);
                }
            });
        }

        /** Answers that HMS is missing: no order is known. */
        public static void getOrderDetail(OrderRequest request, final GetOrderHandler handler) {
            answer(new Runnable() {
                @Override
                public void run() {
                    handler.onResult(HuaweiApiAvailability.SERVICE_MISSING, null);
                }
            });
        }
    }
}
