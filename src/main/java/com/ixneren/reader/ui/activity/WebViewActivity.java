/*
 * Shows a web page in a CustomWebView. loadData builds the final URL from the intent extra, user
 * or guest parameters and fixed query parameters. Page scripts reach the app through a JsReadBook
 * bridge registered as "chineseallread", which is handed mHandler, and the handler opens native
 * screens. Pull-to-refresh reloads the current page, and a RefreshUserInfoEvent runs loadData
 * again. URLs containing one particular host load only after READ_PHONE_STATE is granted, with a
 * Referer header carrying device identifiers. File-chooser results return through onActivityResult
 * into the public ValueCallback fields.
 */
package com.ixneren.reader.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.WebShareMode;
import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.share.ShareBoard;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.jsInterface.JsReadBook;
import com.ixneren.reader.utils.LogUtils;
import com.ixneren.reader.utils.PermissionUtil;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.ChannelUtils;
import com.ixneren.reader.utils.TextStyler;
import com.ixneren.reader.utils.UserManager;
import com.ixneren.reader.utils.url.UrlBuilder;
import com.ixneren.reader.view.CustomWebView;
import com.ixneren.reader.view.webview.IxneRenWebChromeClient;
import com.ixneren.reader.view.webview.CustomWebViewClient;
import com.rice.gluepudding.util.DeviceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseActivity {
    /**
     * Set in initDatas from INTENT_SERIALIZABLE; it stays null when that extra is absent, which
     * keeps the share menu hidden.
     */
    WebShareMode shareMode;
    @Bind(R.id.webview)
    CustomWebView webView;
    /**
     * Rebuilt from the intent extra on every loadData call; loadKefuUrl loads whatever value is
     * stored here.
     */
    private String url;
    public static final String INTENT_SERIALIZABLE = "serializable";
    public static final String INTENT_ID = "url";

    /**
     * Receives the messages posted through the JsReadBook bridge. msg.obj is turned into the book
     * id string by string concatenation.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OPEN_BOOK_DETAIL:
                    BookDetailActivity.startActivity(mContext, msg.obj + "", "", 1);
                    break;
                case OPEN_BOOK_GOTOBOOKSTORE:
                    MainActivity.startActivity(mContext);
                    EventBus.getDefault().post(new ChangeTabEvent(MainActivity.TAB_BOOKSHOP));
                    break;
                case OPEN_BOOK_GOTOLOGIN:
                    LoginActivity.startActivity(mContext);
                    break;
                case OPEN_BOOK_DETAIL_FOR_TASK:
                    BookDetailActivity.startActivity(mContext, msg.obj + "", "", 1, true);
                    break;
                case OPEN_BOOK_MYKITS:
                    MyKitsActivity.startActivity(mContext);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * What codes the handler switches on; each one opens a single native screen.
     */
    public static final int OPEN_BOOK_DETAIL = 101;
    public static final int OPEN_BOOK_GOTOBOOKSTORE = 102;
    public static final int OPEN_BOOK_GOTOLOGIN = 103;
    public static final int OPEN_BOOK_DETAIL_FOR_TASK = 104;
    public static final int OPEN_BOOK_MYKITS = 105;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(getResources().getString(R.string.app_name));
        tv_title.setSelected(true);
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        url = getIntent().getStringExtra(INTENT_ID);
        Serializable serializable = getIntent().getSerializableExtra(INTENT_SERIALIZABLE);
        if (serializable != null) {
            shareMode = (WebShareMode) serializable;
        }
    }

    public static void startActivity(Context mContext, String url) {
        mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                .putExtra(INTENT_ID, url));

    }

    /**
     * The share model is added only when it is non-null, so a plain URL behaves like
     * startActivity.
     */
    public static void startShareActivity(Context mContext, String url, WebShareMode mShareModel) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra(INTENT_ID, url);
        if (mShareModel != null)
            intent.putExtra(INTENT_SERIALIZABLE, mShareModel);
        mContext.startActivity(intent);
    }

    @SuppressLint({"NewApi", "JavascriptInterface"})
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the page history; only when there is none does the activity get the key
        // and close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public void setRefresh(boolean refresh){
        if(mSwipeRefreshLayout!=null){
            mSwipeRefreshLayout.setRefreshing(refresh);
        }
    }

    /**
     * Posting defers setRefreshing(true) until the view's message queue runs, instead of calling
     * it at once as setRefresh does.
     */
    public void startRefresh(){
        if(mSwipeRefreshLayout!=null){
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Public so that code outside this class can store them. Each one is answered once in
     * onActivityResult and then cleared, so one result is never delivered twice.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // Request 101 answers the array callback with one Uri, or with an empty array when the
        // result was cancelled or had no data. Request 1 answers the single callback with the Uri
        // or null.
        if (requestCode == 101) {
            if (null == mUploadMessageForAndroid5)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == 1) {
            if (null == mUploadMessage)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void configViews() {
        webView.setWebChromeClient(new IxneRenWebChromeClient(mContext));

        webView.setWebViewClient(new CustomWebViewClient(mContext));
        WebSettings ws = webView.getSettings();
        // A hardware layer is used from KitKat on and a software layer below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Downloads are not saved here; the link is handed to any app that handles ACTION_VIEW for
        // it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        ws.setJavaScriptEnabled(true);//支持js
        // The bridge gets mHandler, so script calls end up as messages handled on this activity's
        // thread.
        webView.addJavascriptInterface(
                new JsReadBook(mHandler), "chineseallread");

        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);//设置cache模式
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);//是否自动打开窗口
        // The database and app cache share one directory under the app's internal files dir.
        String dir = getFilesDir().getAbsolutePath() + "/webcache";
        ws.setDatabasePath(dir);
        ws.setAppCachePath(dir);
        ws.setAppCacheEnabled(true);
        ws.setAllowFileAccess(true);

        // For the special host, refresh reloads the current page with a freshly built Referer and
        // then turns off pull-to-refresh. Other pages simply reload their current URL.
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                String reloadurl = webView.getUrl();
                if (reloadurl != null && reloadurl.contains("kefu.easemob.com")) {

                    Map<String, String> ref = new HashMap<String, String>();

                    UserLoginModel model = UserManager.getInstance().getUserLoginModel();
                    String refurl = "http://www.reader.example"
                            + "?IMEI=" + DeviceUtil.getDeviceIMEI(mContext)
                            + "&IMSI=" + DeviceUtil.getDeviceIMSI(mContext)
                            + "&VersionCode=" + TextStyler.getVersionCode(mContext);
                    // The uid is appended only when it is positive, so guests send just the device
                    // fields.
                    if (model.data.uid > 0) {
                        refurl += "&uid=" + model.data.uid;
                    }

                    ref.put("Referer", refurl);

                    mSwipeRefreshLayout.setEnabled(false);
                    webView.loadUrl(reloadurl, ref);

                } else {
                    webView.loadUrl(reloadurl);
                }
            }
        };
        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        loadData();
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;

    /**
     * Reloads the page after a user-info refresh, so the user or guest parameters match the new
     * login state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadAfaterLogin(RefreshUserInfoEvent event) {
        loadData();
    }

    private void loadData() {
        // Built from the intent's url each time, so a reload after login adds its parameters once.
        url = getIntent().getStringExtra(INTENT_ID);
        UserLoginModel model = UserManager.getInstance().getUserLoginModel();
        // The special host gets neither user nor guest parameters. Other non-empty URLs get user
        // parameters when uid > 0, otherwise guest parameters.
        if (!TextUtils.isEmpty(url) && !url.contains("kefu.easemob.com")) {
            if (model.data.uid > 0) {
                url = UrlBuilder.getInstance().buildUserUrl(url, model, mContext);
            } else {
                url = UrlBuilder.getInstance().buildGuestUrl(url, mContext);
            }
        }
        // Picks the separator for the fixed parameters: "a/b" becomes "a/b?_versions=…" and
        // "a/b?x=1" becomes "a/b?x=1&_versions=…".
        if (url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }
        url += "_versions=" + TextStyler.getVersionCode(mContext) +
                "&_access_version=2" +
                "&_filter_data=1" +
                "&channel=2" +
                "&merchant=" + ChannelUtils.getChannel(mContext);

        // The special host loads only if READ_PHONE_STATE is granted; on denial the refusal is
        // logged and no page is loaded.
        if (url != null && url.contains("kefu.easemob.com")) {

            PermissionUtil.requestPermission(WebViewActivity.this, new BaseObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        loadKefuUrl();

                    } else {
                        LogUtils.log(TAG, "拒绝权限将无法使用反馈功能!");
                    }
                }
            }, Manifest.permission.READ_PHONE_STATE);
        } else {
            webView.loadUrl(url);
        }
    }


    /**
     * Loads url with a Referer header holding IMEI, IMSI, version code and, when positive, the
     * uid. It then stores the cookie string for that URL under the preference key "cook".
     */
    private void loadKefuUrl() {
        Map<String, String> map = new HashMap<String, String>();

        UserLoginModel model = UserManager.getInstance().getUserLoginModel();
        String referer = "http://www.reader.example"
                + "?IMEI=" + DeviceUtil.getDeviceIMEI(mContext)
                + "&IMSI=" + DeviceUtil.getDeviceIMSI(mContext)
                + "&VersionCode=" + TextStyler.getVersionCode(mContext);
        if (model.data.uid > 0) {
            referer += "&uid=" + model.data.uid;
        }
        map.put("Referer", referer);

        // Pull-to-refresh is turned off here, as in the refresh listener's special-host branch.
        mSwipeRefreshLayout.setEnabled(false);
        webView.loadUrl(url, map);

        CookieManager cookieManager = CookieManager.getInstance();
        // loadUrl returns before the page finishes, so this reads the cookies the cookie store
        // already held for the URL at that moment.
        String cookieStr = cookieManager.getCookie(url);//取出COOKIE

        PreferenceUtils.getInstance().putString("cook", cookieStr);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share menu appears only when a share model was passed and its share field equals
        // "1"; otherwise the default menu is used.
        if (shareMode != null && shareMode.share.equals("1")) {
            getMenuInflater().inflate(R.menu.notice_item, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:
                // The board is given the same shareMode that made the share item visible.
                ShareBoard mShareBoard = new ShareBoard(this);
                mShareBoard.setSharable(shareMode);
                mShareBoard.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Wraps the given markup in doctype and html tags and writes it as UTF-8 to a fixed file path;
     * every failure is only printed.
     */
    final class InJavaScriptLocalObj {
        public void showSource(String html) {
            try {
                FileOutputStream fos = new FileOutputStream(new File(
                        "/sdcard/11.html"));
                try {
                    String ss = "<!DOCTYPE html><html>" + html + "</html>";
                    fos.write(ss.getBytes("utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Close is tried even when the write failed, because this sits outside the write's
                // try block.
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView's own pause and resume calls are made only on Honeycomb or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            setResult(10);
            // The null check guards the case where the view was never bound; destroy releases the
            // WebView once the activity is gone.
            webView.destroy();
        }
    }
}
