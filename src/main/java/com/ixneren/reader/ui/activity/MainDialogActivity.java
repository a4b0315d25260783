/*
 * Decides whether a tab click on the main screen should show a configured pop-up image and, if so,
 * shows it as an untitled activity with no transition animation. startActivity first runs
 * showLocalDialog; when that returns false and no ad flag is stored for today, an
 * ADHomeTabDialogMessage is posted on EventBus instead. showLocalDialog walks the alerts in
 * MainActivity.sCommonConfigData, loads the first eligible one's cover and starts this activity
 * with an AlertData extra. The running activity shows the cover, opens the alert's target on an
 * image tap, and reports at most one AppTabDialog analytics event per instance.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.AlertData;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.statistics.AppDialogEvent;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.face.TimeUtils;
import com.ixneren.reader.utils.AppStateUtils;
import com.ixneren.reader.utils.DateUtils2;
import com.ixneren.reader.utils.ImageLoader;
import com.ixneren.reader.utils.IntentHelper;
import com.ixneren.reader.utils.UserManager;
import com.rice.gluepudding.ad.ADHomeTabDialogMessage;

import org.greenrobot.eventbus.EventBus;

public class MainDialogActivity extends Activity {

    @Bind(R.id.main_dialog_image_iv)
    ImageView mainDialogImageIv;
    @Bind(R.id.main_dialog_close_iv)
    ImageView mainDialogCloseIv;

    private AlertData alertData;
    /**
     * Analytics payload built in initData; its dialogButtonName is updated before each report so
     * the single event tells how the dialog ended.
     */
    private AppDialogEvent appDialogEvent;
    /**
     * Set by the first sendStatistics call; later calls from a click, Back or onDestroy report
     * nothing.
     */
    private boolean isSendStatistics;

    public static void startActivity(Context context, int clickTab) {
        if (!showLocalDialog(context, clickTab)) {
            if (!PreferenceUtils.getPreferences().getBoolean("ad_" + DateUtils2.getTodayString())) {
                EventBus.getDefault().post(new ADHomeTabDialogMessage());
            }
        }
    }

    /**
     * Returns true when the caller should not post the ad message: either a new-user gift case
     * applies, in which case nothing is started here, or an alert was chosen and its cover load
     * started. Each guard that returns false hands the decision to the ad path.
     */
    private static boolean showLocalDialog(final Context context, final int clickTab) {

        if (MainActivity.showNewUserDialog) {
            return false;
        }

        //新手引导
        if (!PreferenceUtils.getPreferences().getBoolean("user_guide")) {
            return false;
        }

        //未登录且是首次启动APP
        if ((AppStateUtils.isFirstLaunch() && !UserManager.getInstance().isLogined())) {
            return false;
        }

        // 在app后台
        if (AppStateUtils.isInBackground()) {
            return false;
        }

        boolean isLogin = ReaderApplication.getInstance().isLogined();
        long lastShowNewUserGiftDialog;
        // Gift rules apply only when the config carries newuser_present.
        if (MainActivity.sCommonConfigData != null && MainActivity.sCommonConfigData.data != null && MainActivity.sCommonConfigData.data.newuser_present != null) {
            if (!isLogin) {
                lastShowNewUserGiftDialog = PreferenceUtils.getPreferences().getLong("ShowGiftDialogNoLogin", 0);
                long showGiftDialogLogin = PreferenceUtils.getPreferences().getLong("ShowGiftDialogLogin", 0);
                boolean today = DateUtils.isToday(lastShowNewUserGiftDialog);
                // Logged out: true unless the logged-out gift time is today or a logged-in gift
                // time was ever stored; a logged-out time from yesterday with a logged-in time of
                // 0 gives true.
                if (!((lastShowNewUserGiftDialog != 0 && today)
                        || showGiftDialogLogin != 0)) {
                    return true;
                }
            } else {
                lastShowNewUserGiftDialog = PreferenceUtils.getPreferences().getLong("ShowGiftDialogLogin", 0);
                // Logged in: true only when the user's is_first status is 1 and no logged-in gift
                // time is stored.
                if (UserManager.getInstance().getUserInfo().data != null &&
                        UserManager.getInstance().getUserInfo().data.is_first != null &&
                        UserManager.getInstance().getUserInfo().data.is_first.status == 1 &&
                        lastShowNewUserGiftDialog == 0) {
                    return true;
                }
            }
        }

        long now = System.currentTimeMillis();
        if (MainActivity.sCommonConfigData != null && MainActivity.sCommonConfigData.data != null && MainActivity.sCommonConfigData.data.alert != null) {
            for (final CommonConfigData.DataBean.Alert bean : MainActivity.sCommonConfigData.data.alert) {
                long startTime = TimeUtils.toMillis(bean.startTime);
                long endTime = TimeUtils.toMillis(bean.endTime);
                String tag = bean.position;
                // An alert is live after its start time and before its end time; an end time of 0
                // or less means it has no end.
                if (now > startTime && (now < endTime || endTime <= 0)) {
                    // position is matched by substring against the tab number, so "1,3" matches
                    // tab 3.
                    if (!TextUtils.isEmpty(tag) && tag.contains("" + clickTab)) {
                        // The title-plus-date flag is set when the image is tapped and hides the
                        // alert on every tab for the rest of the day; the flag with the tab
                        // appended is set once it has been shown on that tab.
                        boolean isShowToday = PreferenceUtils.getPreferences().getBoolean(bean.title + DateUtils2.getTodayString());
                        if (!isShowToday) {
                            boolean isShowLocalDialog = PreferenceUtils.getPreferences().getBoolean(bean.title + DateUtils2.getTodayString() + clickTab);
                            if (!isShowLocalDialog) {
                                // With tags present, a user with no group is skipped; otherwise at
                                // least one of the user's "#"-separated groups must occur as a
                                // substring of the tags.
                                if (!TextUtils.isEmpty(bean.tags)) {
                                    if (TextUtils.isEmpty(MainActivity.USER_GROUP)) {
                                        continue;
                                    }
                                    // the alert applies if any of the user's groups is among its tags
                                    String[] groups = MainActivity.USER_GROUP.split("#");
                                    boolean matched = false;
                                    for (String group : groups) {
                                        if (bean.tags.contains(group)) {
                                            matched = true;
                                        }
                                    }
                                    if (!matched) {
                                        continue;
                                    }
                                }
                                // The show event is tracked as soon as the alert is chosen, before
                                // the cover has loaded.
                                AppDialogEvent appDialogEvent = new AppDialogEvent();
                                appDialogEvent.Channel = "Android";
                                appDialogEvent.dialogId = bean.id;
                                appDialogEvent.fromDialog = "AppTabDialog_" + clickTab;
                                appDialogEvent.dialogButtonName = "AppTabDialog_" + clickTab + "_show";
                                appDialogEvent.title = bean.title;
                                AnalyticsTracker.getInstance().track("APP_TAB_DIALOG_SHOW", appDialogEvent);

                                // The activity starts only when the cover load delivers a value,
                                // which replaces cover in the AlertData and is decoded in
                                // initData; the per-tab shown flag is written at the same moment.
                                ImageLoader.loadCover(context, bean.cover, new SampleProgressObserver<String>() {
                                    @Override
                                    public void onNext(String o) {
                                        Intent intent = new Intent(context, MainDialogActivity.class);
                                        AlertData alertData = new AlertData(bean.id, bean.title, bean.position, bean.urlType, bean.book_id, bean.url,
                                                bean.book_list, bean.coupon, bean.startTime, bean.endTime, bean.cover, bean.tags, clickTab + "");
                                        alertData.cover = o;
                                        intent.putExtra("alertData", alertData);
                                        context.startActivity(intent);
                                        PreferenceUtils.getPreferences().putBoolean(bean.title + DateUtils2.getTodayString() + clickTab, true);
                                    }
                                });


                                // Returns on the first eligible alert, so later ones in the list
                                // are not considered for this click.
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Zero transition resources disable the enter animation; requestWindowFeature has to come
        // before setContentView.
        overridePendingTransition(0, 0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dialog);
        isSendStatistics = false;
        initView();
        initData();
    }

    private void initView() {
        ButterKnife.bind(this);
    }

    private void initData() {
        // Without an alertData extra the image stays empty and no analytics event is built.
        alertData = getIntent().getParcelableExtra("alertData");
        if (alertData != null) {
            mainDialogImageIv.setImageBitmap(ImageLoader.decodeBitmap(alertData.cover));
            appDialogEvent = new AppDialogEvent();
            appDialogEvent.Channel = "Android";
            appDialogEvent.dialogId = alertData.id;
            appDialogEvent.title = alertData.title;
            appDialogEvent.fromDialog = "AppTabDialog_" + alertData.clickTab;
            appDialogEvent.dialogButtonName = "AppTabDialog_" + alertData.clickTab + "_close";
            try {
                ApplicationInfo appInfo = this.getPackageManager()
                        .getApplicationInfo(getPackageName(),
                                PackageManager.GET_META_DATA);
                // The channel from the CHANNEL_NAME manifest meta-data replaces "Android"; if the
                // package lookup fails the default is kept.
                appDialogEvent.Channel = appInfo.metaData.getString("CHANNEL_NAME");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.main_dialog_image_iv, R.id.main_dialog_close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_dialog_image_iv:
                // The tap sets the all-tabs flag for today, opens the target and reports a _click
                // event.
                appDialogEvent.dialogButtonName = "AppTabDialog_" + alertData.clickTab + "_click";
                PreferenceUtils.getPreferences().putBoolean(alertData.title + DateUtils2.getTodayString(), true);
                jumpToTarget();
                sendStatistics();
                break;
            case R.id.main_dialog_close_iv:
                // The close button reports _close; Back and onDestroy report whatever name was set
                // last, which is the _close set in initData unless the image was tapped.
                appDialogEvent.dialogButtonName = "AppTabDialog_" + alertData.clickTab + "_close";
                sendStatistics();
                finish();
                break;
        }
    }

    private void jumpToTarget() {
        if (alertData != null) {
            // urlType is a string code from 1 to 8 that picks the destination; book_id, url and
            // book_list are read only by the codes that use them, and any other code opens
            // nothing.
            switch (alertData.urlType) {
                case "1":
                    BookDetailActivity.startActivity(this, alertData.book_id + "", "", 0);
                    break;
                case "2":
                    WebViewActivity.startActivity(this, alertData.url);
                    break;
                case "3":
                    RechargeActivity.startActivity(this);
                    break;
                case "4":
                    startActivity(IntentHelper.buildIntent(this));
                    break;
                case "5":
                    NoticeCenterActivity.startActivity(this);
                    break;

                case "6":
                    WebViewActivity.startActivity(this, alertData.book_list);
                    break;

                case "7":
                    MyPaymentActivity.startMyPaymentActivity(this);
                    break;
                case "8":
                    TopicActivity.startActivity(this);
                    break;
            }
            // The dialog closes after every jump, unknown codes included.
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation is disabled as well.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        sendStatistics();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        sendStatistics();
        super.onDestroy();
    }

    private void sendStatistics() {
        if (!isSendStatistics) {
            isSendStatistics = true;
            AnalyticsTracker.getInstance().track("AppTabDialog",appDialogEvent);
        }
    }
}
