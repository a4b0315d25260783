package com.ixneren.reader.view.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixneren.reader.ui.activity.WebViewActivity;

/**
 * Chrome client of the in-app browser: the page's title goes to the toolbar, a fully loaded page
 * stops the refresh spinner, and a page's file input opens the system picker (request 101,
 * answered in WebViewActivity.onActivityResult).
 */
public class IxneRenWebChromeClient extends WebChromeClient {

    private final Context mContext;

    public IxneRenWebChromeClient(Context context) {
        mContext = context;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100 && mContext instanceof WebViewActivity) {
            ((WebViewActivity) mContext).setRefresh(false);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (!TextUtils.isEmpty(title) && mContext instanceof WebViewActivity && ((WebViewActivity) mContext).tv_title != null) {
            ((WebViewActivity) mContext).tv_title.setText(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (!(mContext instanceof WebViewActivity)) {
            return false;
        }
        WebViewActivity activity = (WebViewActivity) mContext;
        activity.mUploadMessageForAndroid5 = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), 101);
        return true;
    }
}
