package com.ixneren.reader.ui.jsInterface;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.ixneren.reader.ui.activity.WebViewActivity;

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
        send(WebViewActivity.OPEN_BOOK_DETAIL, bookId);
    }

    @JavascriptInterface
    public void goToBookStore() {
        send(WebViewActivity.OPEN_BOOK_GOTOBOOKSTORE, null);
    }

    @JavascriptInterface
    public void goToLogin() {
        send(WebViewActivity.OPEN_BOOK_GOTOLOGIN, null);
    }

    @JavascriptInterface
    public void openBookDetailForTask(String bookId) {
        send(WebViewActivity.OPEN_BOOK_DETAIL_FOR_TASK, bookId);
    }

    @JavascriptInterface
    public void openMyKits() {
        send(WebViewActivity.OPEN_BOOK_MYKITS, null);
    }
}
