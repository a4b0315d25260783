/*
 * Holds the tiers the server returns, as plain public fields with no logic.
 */
package com.ixneren.reader.model.request;

import com.ixneren.reader.model.BaseBean;

import java.util.List;

/**
 * 充值赠送代金券的档位：金额在 [min, max] 内赠送 amount
 */
public class SendVoucherData extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public int min;

        public int max;

        public int amount;
    }
}
