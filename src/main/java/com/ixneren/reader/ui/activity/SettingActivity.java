/*
 * Builds the settings screen: it binds rows and status labels from the layout, shows the stored
 * state of each toggle, and wires each row to a click handler throttled to one click per 500 ms.
 * Toggle rows flip a boolean in PreferenceUtils and then repaint their label from the new value,
 * so the store and the label stay in step. The cache row deletes the internal cache tree, and the
 * external one when storage is mounted, then recomputes the total through getTotalCacheSize,
 * getFolderSize and getFormatSize. The bind-status label is computed from
 * MainActivity.sAcountInfoResult at setup and again on each RefreshUserIconEvent, which is
 * delivered on the main thread.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.UpdateEvent;
import com.ixneren.reader.utils.LoginCheckUtils;
import com.ixneren.reader.utils.LogUtils;
import com.ixneren.reader.utils.PreferenceKeys;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.PushUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.toptechs.libaction.action.Action;

import java.io.File;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 系统设置模块
 */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.rl_autosubs)
    View autosubs;
    @Bind(R.id.rl_clear_cache)
    View rl_clear_cache;
    @Bind(R.id.rl_help)
    View rl_help;
    @Bind(R.id.rl_fankui)
    View rl_fankui;
    @Bind(R.id.rl_about)
    View rl_about;
    @Bind(R.id.rl_notifi)
    View rl_notifi;
    @Bind(R.id.rl_checkVersion)
    View rl_checkVersion;
    @Bind(R.id.rl_bugout)
    View bugout;
    @Bind(R.id.tv_subs_status)
    TextView tv_subs_status;
    @Bind(R.id.tv_bugout_status)
    TextView tv_bugout_status;
    @Bind(R.id.tv_cache_size)
    TextView tv_cache_size;
    @Bind(R.id.tv_notici)
    TextView tv_notici;
    @Bind(R.id.tv_showVersion)
    TextView tv_showVersion;

    @Bind(R.id.rl_bind_mobile_number)
    RelativeLayout mRlBindMobileNumber;
    @Bind(R.id.tv_bind_status)
    TextView mTvBindStatus;

    /**
     * This screen takes nothing from the AppComponent.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Launches this screen from the given Context with an explicit intent that carries no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("设置");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        // Passes null because refreshUserInfo ignores its argument and reads only the shared
        // account result, so the label is correct before any event arrives.
        refreshUserInfo(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserIconEvent event) {
        // A null snapshot or a mobile value of zero or below shows the unbound label; for example,
        // mobile 0 gives unbound and any positive number gives bound.
        AcountInfoResult data = MainActivity.sAcountInfoResult;
        if (data != null && data.data.mobile > 0) {
            mTvBindStatus.setText("已绑定");
        } else {
            mTvBindStatus.setText("未绑定");
        }
    }

    @Override
    public void configViews() {
        final PreferenceUtils sp = PreferenceUtils.getInstance();
        // AUTO_SUBS defaults to false when it was never stored, while BUGOUT uses the one-argument
        // getBoolean, so its default is whatever PreferenceUtils chooses.
        setAutoStatusTxt(sp.getBoolean(PreferenceKeys.AUTO_SUBS, false));
        setBugoutTxt(sp.getBoolean(PreferenceKeys.BUGOUT));

        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // double tap flips the setting once instead of flipping it back again.
        RxView.clicks(autosubs)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The stored value is reread on every click rather than cached, so the
                        // toggle always inverts what is persisted, and the label is set from that
                        // same inverted value.
                        boolean autoSubs = sp.getBoolean(PreferenceKeys.AUTO_SUBS, false);
                        sp.putBoolean(PreferenceKeys.AUTO_SUBS, !autoSubs);
                        setAutoStatusTxt(!autoSubs);
                    }
                });

        RxView.clicks(bugout)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        final boolean bugout = sp.getBoolean(PreferenceKeys.BUGOUT);
                        sp.putBoolean(PreferenceKeys.BUGOUT, !bugout);
                        setBugoutTxt(!bugout);
                    }
                });
        RxView.clicks(rl_clear_cache)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        clearAllCache(mContext);
                    }
                });

        RxView.clicks(rl_notifi)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The push flag defaults to true, so a user who never touched it sees it
                        // as on, and the first click stores false and calls closePush. The branch
                        // tests the old value: on before means close, off before means open.
                        boolean pushOn = sp.getBoolean("SP_PUSH_STATUS", true);
                        sp.putBoolean("SP_PUSH_STATUS", !pushOn);
                        if (pushOn) {
                            PushUtils.closePush(mContext);
                        } else {
                            PushUtils.openPush(mContext);
                        }
                        setNotiText();
                    }
                });

        RxView.clicks(rl_help)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        WebViewActivity.startActivity(mContext, "http://h5.reader.example/app/helpcenter/index.html");
                    }
                });

        RxView.clicks(rl_fankui)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        WebViewActivity.startActivity(mContext, "http://kefu.easemob.com/webim/im.html?tenantId=YOUR_TENANT_ID&hide=true&resources=&ticket=true");
                    }
                });

        RxView.clicks(rl_about)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        AboutActivity.startActivity(mContext);
                    }
                });

        RxView.clicks(rl_checkVersion)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // This only posts an UpdateEvent; whichever subscriber receives it does
                        // the version check.
                        EventBus.getDefault().post(new UpdateEvent());
                    }
                });

        // The cache size and push labels are filled once here; the cache size is refreshed again
        // only after a successful clear.
        setCacheSize();
        setNotiText();

        // The label is the app name, a space, then the version name; an empty version name leaves
        // just the name and a trailing space.
        tv_showVersion.setText(getResources().getString(R.string.app_name) + " " + getVersionInfo());

        RxView.clicks(mRlBindMobileNumber)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The bind screen is opened only from inside the callback handed to
                        // checkLogin, so checkLogin decides whether it runs.
                        LoginCheckUtils.checkLogin(mContext, new Action() {
                            @Override
                            public void call() {
                                BindMobileActivity.startActivity(mContext);
                            }
                        });
                    }
                });
    }

    private void setNotiText() {
        boolean status = PreferenceUtils.getInstance().getBoolean("SP_PUSH_STATUS", true);
        if (status) {
            tv_notici.setText("已开启");
        } else {
            tv_notici.setText("已关闭");
        }
    }

    /**
     * Any error while sizing is printed and swallowed, which leaves the previous text in
     * tv_cache_size.
     */
    private void setCacheSize() {
        String cacheSize;
        try {
            cacheSize = SettingActivity.this.getTotalCacheSize(mContext);
            tv_cache_size.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理缓存
     */
    public void clearAllCache(Context context) {
        // 正常的缓存
        boolean delete = deleteDir(context.getCacheDir());
        // 条件：如果系统挂了内存卡，再执行一次删除
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // deleteDir is written before the && so the external tree is always attempted, even
            // after an internal failure; if delete came first, the && would skip the call. The
            // result is true only when both deletions succeeded.
            delete = deleteDir(context.getExternalCacheDir()) && delete;
        }
        // On failure the size label is not refreshed; only a log line is written.
        if (delete) {
            setCacheSize();
            LogUtils.log(TAG, "缓存已清空");
        } else {
            LogUtils.log(TAG, "缓存清空失败,请稍后重试");
        }
    }

    /**
     * 递归删除文件在目录
     */
    private boolean deleteDir(File dir) {
        // Children are removed before their parent because File.delete removes only an empty
        // directory. The first child that fails stops the walk and returns false, so later
        // siblings stay. The root directory itself is deleted last, and success requires that too.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // A null dir gives false, and a plain file skips the loop and is deleted directly.
        return dir != null && dir.exists() && dir.delete();
    }

    private void setAutoStatusTxt(boolean b) {
        if (b) tv_subs_status.setText("已开启");
        else tv_subs_status.setText("已关闭");
    }

    private void setBugoutTxt(boolean b) {
        if (b) tv_bugout_status.setText("已开启");
        else tv_bugout_status.setText("已关闭");
    }

    /**
     * 获取总的缓存大小
     */
    public String getTotalCacheSize(Context context) throws Exception {
        // Adds the external cache's bytes only when storage is mounted, then formats the byte
        // total.
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 获取指定文件夹大小
     */
    public long getFolderSize(File f) throws Exception {
        long size = 0;
        try {
            // A null f or a null listing throws inside the try and is caught, so the method
            // returns the bytes summed so far, which is 0 in those cases. Subdirectories are
            // summed recursively.
            File[] files = f.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    size = size + getFolderSize(files[i]);
                } else {
                    size = size + files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public String getFormatSize(double size) {
        // Divides by 1024 at each step and stops at the first unit where the value reaches 1,
        // rounding half-up to two decimals. Totals under 1024 bytes return "0K". Example:
        // 1,572,864 bytes is 1536 KB, which is 1.5 MB, so the result is "1.50MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString gives BigDecimal the short decimal form, such as 1.5,
            // so rounding works on that value rather than on the full binary expansion of the
            // double.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * Any failure of the package lookup is swallowed and leaves the empty string as the result.
     */
    public String getVersionInfo() {
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields to this activity's inflated views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
