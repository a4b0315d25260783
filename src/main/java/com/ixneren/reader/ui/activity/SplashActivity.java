/*
 * Launch screen that chooses between a tips dialog, a first-run guide pager, a scheduled local
 * splash image and a network splash ad, then opens MainActivity. onCreate picks the path from
 * preference flags and the build channel, and arms a fallback jump timer on mHandler. The tips and
 * guide paths cancel that timer, and a shown ad restarts it through showSkipView. Everything
 * delayed goes through mHandler, so goToMainActivity can cancel all of it at once, and hasGoHome
 * limits the jump to a single start. SplashAdListener fills adData and hasClickNetAD and calls
 * showNetAd and goToMainActivity from the ad library's callbacks.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.CanInitThirdSdkEvent;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.ChannelUtils;
import com.ixneren.reader.utils.PreferenceKeys;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.ScreenUtils;
import com.ixneren.reader.utils.face.TimeUtils;
import com.ixneren.reader.utils.job.AppListener;
import com.ixneren.reader.view.TasksCompletedView;
import com.google.gson.Gson;
import com.lordalio.config.ADConfig;
import com.lordalio.config.ADSwitcher;
import com.rice.gluepudding.ad.ADProxy;
import com.rice.gluepudding.ad.ADProxyFactory;
import com.rice.gluepudding.ad.interfaces.ADData;
import com.rice.gluepudding.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends Activity {
    /**
     * Created only in requestNetAD, so it stays null while a local ad is shown, when ads are
     * switched off, or when the factory returns null.
     */
    private ADProxy adProxy;
    /**
     * Written by SplashAdListener.onADLoaded; showNetAd keeps retrying until it is non-null.
     */
    ADData adData;

    @Bind(R.id.splash_container)
    ViewGroup container;
    @Bind(R.id.iv_splash)
    ImageView iv_splash;
    @Bind(R.id.iv_default_splash)
    ImageView iv_default_splash;
    @Bind(R.id.mTasksView)
    TasksCompletedView skip_View;

    /**
     * Set from adProxy.onClicked or SplashAdListener.onAdClick. While true, onPause drops pending
     * callbacks and onResume moves straight on to MainActivity.
     */
    boolean hasClickNetAD;
    /**
     * hasClickLocalAD is what makes goToMainActivity hand localAD to MainActivity.
     */
    private boolean hasClickLocalAD, goToThird;
    private String channelValue;
    /**
     * True once loadLocalAD finds a splash entry whose time window contains now. It routes
     * iv_splash clicks to the local ad and keeps the network ad from being requested or shown.
     */
    private boolean isShowLocalAD;
    /**
     * Set after onCreate has armed the timer; showNetAd does not display anything before this.
     */
    private boolean hasActivityInit;
    //新手指导图片集合
    private int[] ids = new int[]{
            R.drawable.guide_1,
            R.drawable.guide_2
    };
    private int[] ids_siyuetian = new int[]{
            R.drawable.guide_1,
            R.drawable.guide_2,
            R.drawable.guide_3
    };
    /**
     * Milliseconds used both by the fallback jump timer and by the skip countdown, so the two
     * finish together when showSkipView starts them together.
     */
    private int time = 4000;

    //显示引导界面的viewpager
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    //viewpager界面数据
    private List<View> views;
    //viewpager的index
    private int mIndex;
    private int mThemeId;
    private static final int AD_SHOW_TIME = 4000;
    /**
     * Holds the last entry loadLocalAD checked even when none matched; only isShowLocalAD marks a
     * real match.
     */
    CommonConfigData.DataBean.SplashBean localAD = null;
    /**
     * Set by the first goToMainActivity call so later calls do nothing.
     */
    private boolean hasGoHome = false;


    /**
     * Any message schedules showNetAd 100 ms later unless a local ad is showing. showNetAd sends
     * message 1 here while it waits, so this forms a 100 ms retry loop on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isShowLocalAD) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNetAd();
                    }
                }, 100);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // On screens that ScreenUtils reports as notched, the fullscreen flag is swapped for
        // FLAG_LAYOUT_NO_LIMITS.
        if (ScreenUtils.hasNotch(this)) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        channelValue = ChannelUtils.getChannel(SplashActivity.this);
        // On this one channel the SDK event is held back until the tips dialog is accepted or
        // loadLocalAD runs; every other channel posts it right away.
        if (!channelValue.equals("17Knubia")){
            EventBus.getDefault().post(new CanInitThirdSdkEvent());
        }

        //初始任务
        ReaderApplication.getInstance().getJobManager().addJob(new AppListener());
        // Fallback timer that goes to MainActivity after time ms, unless the tips dialog or the
        // guide cancels it or showSkipView restarts it.
        goToMainActivityDelay();
        hasActivityInit = true;

        if (!channelValue.equals("17Knubia")) {
            boolean isFirstBoot = PreferenceUtils.getInstance().getBoolean("FIRST_BOOT", true);
            if (isFirstBoot) {
                showNoviceGuidance();
            } else {
                loadLocalAD();
            }
        } else {
            // The dialog always appears on the first launch, and after that only while
            // IS_SHOW_TIPS is true. Otherwise a first boot gets the guide and later launches try
            // the local ad.
            boolean isShowTips = PreferenceUtils.getInstance().getBoolean("IS_SHOW_TIPS", false);
            boolean isFirstShowTips = PreferenceUtils.getInstance().getBoolean("IS_FIRST_SHOW_TIPS", true);
            boolean isFirstBoot = PreferenceUtils.getInstance().getBoolean("FIRST_BOOT", true);
            if (isFirstShowTips) {
                showTips();
            } else if (isShowTips) {
                showTips();
            } else if (isFirstBoot) {
                showNoviceGuidance();
            } else {
                loadLocalAD();
            }
        }
        // Both checks run on every click. A shown local ad opens MainActivity with localAD. A
        // network ad is forwarded to adProxy.onClicked only until it first reports a click.
        iv_splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowLocalAD && localAD != null) {
                    hasClickLocalAD = true;
                    AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("splash", "splashdianji"));
                    goToMainActivity();
                }
                if (!isShowLocalAD && adProxy != null && !hasClickNetAD) {
                    hasClickNetAD = adProxy.onClicked(iv_splash);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a network-ad click, coming back to this screen moves on to MainActivity.
        if (hasClickNetAD) {
            goToMainActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After a network-ad click, the pending jump and retries are dropped so they cannot fire
        // while the user is away; onResume then continues.
        if (hasClickNetAD) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void showTips() {
        // The timer waits for the user's answer; "确定" restarts it before loadLocalAD.
        mHandler.removeCallbacks(goMainActivityRunnable);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tips, null);
        CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        // Ticking the box stores IS_SHOW_TIPS as false, so a ticked box means the dialog is not
        // shown again. The starting tick mirrors the stored value.
        checkbox.setChecked(!PreferenceUtils.getInstance().getBoolean("IS_SHOW_TIPS", false));
        checkbox.setOnCheckedChangeListener((buttonView, isChecked)
                -> PreferenceUtils.getInstance().putBoolean("IS_SHOW_TIPS", !isChecked));
        builder.setView(view);
        builder.setTitle("提示");
        // The negative button finishes the activity without posting the SDK event or changing any
        // flag.
        builder.setNegativeButton("退出", (dialog, which) -> finish());
        builder.setPositiveButton("确定", (dialog, which) -> {
            EventBus.getDefault().post(new CanInitThirdSdkEvent());
            // Accepting records that the dialog has been seen and then resumes the normal path.
            // The timer is re-armed only on the ad path, because the guide cancels it anyway.
            PreferenceUtils.getInstance().putBoolean("IS_FIRST_SHOW_TIPS", false);
            boolean isFirstBoot = PreferenceUtils.getInstance().getBoolean("FIRST_BOOT", true);
            if (isFirstBoot) {
                showNoviceGuidance();
            } else {
                goToMainActivityDelay();
                loadLocalAD();
            }
        });
        // Not cancelable, so the user has to pick one of the two buttons.
        builder.setCancelable(false);
        builder.create().show();
    }

    private void loadLocalAD() {
        if (channelValue.equals("17Knubia")) {
            EventBus.getDefault().post(new CanInitThirdSdkEvent());
        }
        goToThird = false;
        // The common config JSON cached in preferences. When it is missing or empty, the code
        // skips to the network ad.
        String sdata = PreferenceUtils.getInstance().getString(PreferenceKeys.COMMON_CONFIG);
        long curTime = System.currentTimeMillis();
        if (sdata != null && !TextUtils.isEmpty(sdata)){
            CommonConfigData data = new Gson().fromJson(sdata, CommonConfigData.class);
            if (data != null && data.data != null && data.data.splash != null){
                // Entries are checked in order, and the first one whose window contains now is
                // used; break ends the scan there.
                for (CommonConfigData.DataBean.SplashBean bean : data.data.splash) {
                    localAD = bean;
                    long startTime = TimeUtils.toMillis(bean.startTime);
                    long endTime = TimeUtils.toMillis(bean.endTime);
                    // Both bounds are exclusive. With start 1000 and end 2000 ms, a now of 1500
                    // shows the ad, but a now of exactly 2000 does not.
                    if (curTime > startTime && curTime < endTime) {
                        isShowLocalAD = true;
                        // The cover is fetched 2 s later, through mHandler so that
                        // goToMainActivity cancels it. A failed load goes straight to
                        // MainActivity, and a successful one restarts the jump timer through
                        // showSkipView.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(SplashActivity.this).load(bean.cover).into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        // Exposure is counted only once the cover is actually on
                                        // screen.
                                        AnalyticsTracker.getInstance().trackExposure("splash_ad");
                                        iv_splash.setImageDrawable(resource);
                                        // Example: if the cover is ready 2.5 s after onCreate, the
                                        // 4 s fallback is replaced by one ending at 6.5 s, in step
                                        // with the countdown. If the cover is still loading at 4
                                        // s, the fallback fires first.
                                        showSkipView();
                                    }
                                });
                            }
                        }, 2*1000);
                        break;
                    }
                }
            }
        }

        // Without a matching entry, or without any config, the network ad is requested instead.
        if (!isShowLocalAD) requestNetAD();
    }

    /**
     * Shows the countdown control and re-arms the jump timer, so both run for time ms from now. A
     * tap marks the control as skipped, logs it and leaves at once.
     */
    private void showSkipView() {
        skip_View.setVisibility(View.VISIBLE);
        skip_View.startCountdown(time);
        skip_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip_View.setHas_click_skip(true);
                AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("splash", "splashtiaoguo"));
                goToMainActivity();
            }
        });
        goToMainActivityDelay();
    }

    /**
     * Package-private so SplashAdListener can call it. Every branch starts MainActivity and
     * finishes, and only a local-ad click passes localAD along. The timer, the skip button, ad
     * dismissal and onResume can all land here, and hasGoHome turns repeat calls into no-ops.
     */
    final void goToMainActivity() {
        // Clearing everything here also stops the showNetAd polling loop and the delayed cover load.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacks(goMainActivityRunnable);
        if (!hasGoHome) {
            hasGoHome = true;
            if (hasClickLocalAD) {
                MainActivity.startActivity(this, localAD);
                finish();
            } else if (hasClickNetAD) {
                MainActivity.startActivity(SplashActivity.this);
                finish();
            } else {
                MainActivity.startActivity(SplashActivity.this);
                finish();
            }
        }
    }

    /**
     * Kept as one instance so removeCallbacks can find and cancel the pending jump.
     */
    private Runnable goMainActivityRunnable = new Runnable() {
        @Override
        public void run() {
            goToMainActivity();
        }
    };

    /**
     * Removing first keeps at most one jump pending, so each call moves the deadline to time ms
     * from now.
     */
    private void goToMainActivityDelay() {
        mHandler.removeCallbacks(goMainActivityRunnable);
        mHandler.postDelayed(goMainActivityRunnable, time);
    }

    /**
     * 显示新手引导
     */
    private void showNoviceGuidance() {
        //点击进入会将之前的线程任务删除，防止主页多次加载
        mHandler.removeCallbacks(goMainActivityRunnable);
        //实体化一个视图集合保存图片
        views = new ArrayList<>();
        mIndex = 0;
        if ("SYT".equals("SYT")) {
            for (int id : ids_siyuetian) {
                ImageView imageView = buildImageView(id);
                // Each guide image becomes one full-size pager page.
                views.add(imageView);
            }
        } else {
            for (int id : ids) {
                ImageView imageView = buildImageView(id);
                views.add(imageView);
            }
        }

        //在最后一页左滑后进入应用
        views.get(views.size() - 1).setOnTouchListener(new View.OnTouchListener() {
            private int mLastY;
            private int mLastX;
            private boolean isOpened = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastX = x;
                        mLastY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A move more than 10 px left of the touch-down point counts as the swipe;
                        // for example, down at x 500 and a move to x 489 gives 11 px. isOpened
                        // stops later move events from opening the screens again.
                        if (mLastX - x > 10 && !isOpened) {
                            isOpened = true;
                            MainActivity.startActivity(SplashActivity.this);
                            PreferenceActivity.statActivity(SplashActivity.this, PreferenceActivity.GENDER_GIRL, null, true);
                            // Clearing FIRST_BOOT only here means the guide shows again on the
                            // next launch until the user swipes past its last page.
                            PreferenceUtils.getInstance().putBoolean("FIRST_BOOT", false);
                            AnalyticsTracker.getInstance().trackCount("AppActivate", 1);
                            finish();
                            break;
                        }
                    default:
                        break;
                }
                // Returning true for ACTION_DOWN is what keeps the later MOVE events coming to
                // this listener.
                return true;
            }
        });
        // The pages are the views built above, and each view is its own key, which
        // isViewFromObject checks by identity.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            /**
             * 设置viewpager滑动的时候的销毁的页数
             */
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            /**
             * 将渲染completed的page加载到viewpager中，并且返回page View（这个要与destroyItem结对使用）
             */
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }
        });
    }

    /**
     * Builds a full-size page whose image is stretched with FIT_XY, ignoring the image's aspect
     * ratio.
     */
    private ImageView buildImageView(int id) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(id);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Left empty so that pressing back does not finish the splash screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key-downs are reported as handled and not passed on; other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Asks the ad library for a splash ad in splash_container. SplashAdListener hands a loaded ad
     * to showNetAd; without one the jump timer goes on to MainActivity.
     */
    private void requestNetAD() {
        // With ads switched off nothing is requested, and the fallback timer opens MainActivity.
        if (!ADConfig.getShowAD(this)) return;
        String flag = "location_splash";
        String channel = ADSwitcher.getChannel(flag);
        // ADSwitcher supplies the channel, key and app id for the splash slot. A null proxy means
        // no ad is loaded.
        adProxy = ADProxyFactory.create(flag, channel, ADSwitcher.getkey(flag, channel), ADSwitcher.getAppID(channel));
        if (adProxy != null) {
            adProxy.setParentView(container);
            adProxy.setListener(new SplashAdListener(this));
            adProxy.loadAD(this);
        }
    }

    /**
     * Package-private for SplashAdListener. It does nothing while a local ad is shown or ads are
     * off. If the ad has not arrived or onCreate is not done, it retries through mHandler every
     * 100 ms.
     */
    final void showNetAd() {
        if (!isShowLocalAD){
            boolean isShow = ADConfig.getShowAD(this);
            if (!isShow) return;
            if (adData == null || !hasActivityInit) {
                mHandler.sendEmptyMessage(1);
                return;
            }

            // The countdown and the jump timer restart from the moment the ad is shown.
            showSkipView();

            // Four of the five channel branches report exposure to adProxy. Three of them hide
            // both image views (INVISIBLE keeps their space, GONE drops it), and one draws the ad
            // image as iv_splash's background with R.drawable.splash as fallback. The last branch
            // only hides the skip control. Unmatched channels get none of this.
            if (adData.getChannel().equals("CHANNEL_GUANGDIANTONG")) {
                adProxy.onExposured(iv_splash);
                iv_splash.setVisibility(View.INVISIBLE);
                iv_default_splash.setVisibility(View.INVISIBLE);
            } else if (adData.getChannel().equals("CHANNEL_AFP")) {
                adProxy.onExposured(iv_splash);
                ImageLoadUtil.forceDisplayBackgroundImage(iv_splash, adData.getImage(), R.drawable.splash);
            } else if (adData.getChannel().equals("CHANNEL_BAIDU")) {
                adProxy.onExposured(iv_splash);
                iv_splash.setVisibility(View.GONE);
                iv_default_splash.setVisibility(View.GONE);
            } else if (adData.getChannel().equals("CHANNEL_TOUTIAO")) {
                adProxy.onExposured(iv_splash);
                iv_splash.setVisibility(View.INVISIBLE);
                iv_default_splash.setVisibility(View.INVISIBLE);
                skip_View.setVisibility(View.VISIBLE);
            } else if (adData.getChannel().equals("CHANNEL_MJ")) {
                skip_View.setVisibility(View.INVISIBLE);
            }
        }
    }
}
