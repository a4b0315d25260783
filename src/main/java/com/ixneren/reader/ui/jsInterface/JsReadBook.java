package com.ixneren.reader.ui.jsInterface;

import android.os.Handler;
import android.webkit.JavascriptInterface;

/**
 * The bridge a web page in the in-app browser calls as window.chineseallread: each call becomes a
 * message to the browser's handler (101 book detail, 102 book store, 103 login, 104 book detail
 * for a task, 105 my kits), which runs it on the main thread.
 */
public class JsReadBook {

    private final Handler mHandler;

    public JsReadBook(Handler handler) {
        mHandler = handler;
    }

    private void send(int what, Object obj) {
        mHandler.obtainMessage(what, obj).sendToTarget();
    }

    @JavascriptInterface
    public void openBookDetail(String bookId) {
        send(101, bookId);
    }

    @JavascriptInterface
    public void goToBookStore() {
        send(102, null);
    }

    @JavascriptInterface
    public void goToLogin() {
        send(103, null);
    }

    @JavascriptInterface
    public void openBookDetailForTask(String bookId) {
        send(104, bookId);
    }

    @JavascriptInterface
    public void openMyKits() {
        send(105, null);
    }
}
