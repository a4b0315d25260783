package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.PhoneNumCheckResult;

/**
 * Pairs the phone step of registering and of a forgotten password with its presenter: the server
 * checks the number and sends it a code.
 */
public class ForgetAndRegistCheckNumContract {

    /** type of checkRegistNum: a number to register, or a registered number whose password is reset. */
    public static final int TYPE_REGIST = 1, TYPE_FORGET = 2;

    public interface View extends BaseContract.BaseView {
        void checkResult(PhoneNumCheckResult result);

        void checkLoginOnEer(ApiException e);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void checkRegistNum(String phone, String codeGet, int type);
    }
}
