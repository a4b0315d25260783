package com.ixneren.reader.view.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixneren.reader.ui.activity.WebViewActivity;

/**
 * Page client of the in-app browser: http(s) links load in the view, with the refresh spinner
 * from start to finish; other schemes (tel:, mailto:, app links) go to the app that handles them.
 */
public class CustomWebViewClient extends WebViewClient {

    private final Context mContext;

    public CustomWebViewClient(Context context) {
        mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // no app for this scheme: the link does nothing
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (mContext instanceof WebViewActivity) {
            ((WebViewActivity) mContext).startRefresh();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mContext instanceof WebViewActivity) {
            ((WebViewActivity) mContext).setRefresh(false);
        }
    }
}
