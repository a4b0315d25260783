package com.ixneren.reader.utils;

import android.content.Context;

import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.toptechs.libaction.a.a;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Runs an action that needs a logged-in user: at once when logged in, else after the login that
 * it opens has ended (LoginEndEvent). A newer check replaces an action still waiting.
 */
public class LoginCheckUtils {

    private static PendingAction pending;

    public static void checkLogin(Context context, a action) {
        if (UserManager.getInstance().isLogined()) {
            action.call();
            return;
        }
        synchronized (LoginCheckUtils.class) {
            if (pending != null) {
                pending.action = action;
            } else {
                pending = new PendingAction(action);
                EventBus.getDefault().register(pending);
            }
        }
        LoginActivity.startActivity(context);
    }

    public static class PendingAction {
        a action;

        PendingAction(a action) {
            this.action = action;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLoginEnd(LoginEndEvent event) {
            synchronized (LoginCheckUtils.class) {
                EventBus.getDefault().unregister(this);
                if (pending == this) {
                    pending = null;
                }
            }
            if (UserManager.getInstance().isLogined()) {
                action.call();
            }
        }
    }
}
