/*
 * Lets the user pick book categories for one gender and saves the choice, either inside a guide
 * flow or as a later settings change. The caller passes the gender, preselected ids and a guide
 * flag through statActivity; initDatas reads them and asks the presenter for category data at
 * index mGender-1. The data comes back through showBookInfos, goes to the presenter again with
 * defaultIds, and reaches the BookTypeView through showWithHobbyIds. In guide mode the finish
 * button stores the gender and ids locally and opens the main screen; otherwise it sends them
 * through the presenter and stores them only in showSendPreferInfo.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BookSortInfoData;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.SetPreferenceEvent;
import com.ixneren.reader.ui.contract.PreferenceSettingContract;
import com.ixneren.reader.ui.presenter.PreferenceSettingPresenter;
import com.ixneren.reader.utils.ActivityTracker;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.LogUtils;
import com.ixneren.reader.utils.NetworkUtils;
import com.ixneren.reader.utils.PreferenceKeys;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.StatusBarUtils;
import com.ixneren.reader.view.BookTypeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class PreferenceActivity extends BaseActivity implements PreferenceSettingContract.View {

    /**
     * Intent extra key for the gender code; the preselected ids use the literal key "ids", written
     * in statActivity and read in initDatas.
     */
    public static final String GENDER = "gender";

    public static final String IS_GUIDE = "guide";

    /**
     * True inside the guide flow: back presses are ignored, swipe-back and the toolbar are hidden,
     * and finishing saves locally instead of sending a request.
     */
    private boolean mIsGuide;

    @Bind(R.id.btv)
    BookTypeView mBtv;

    @Bind(R.id.btn_chose_finish)
    TextView mBtnChoseFinish;
    /**
     * Gender codes; initDatas subtracts one, so GENDER_BOY loads category index 0 and GENDER_GIRL
     * index 1. Any other value matches neither branch below, so it gets no blue button and no
     * analytics label.
     */
    public static final int GENDER_BOY = 1;
    public static final int GENDER_GIRL = 2;

    private int mGender;

    @Bind(R.id.tv_prefer_set_later)
    TextView mTvPreferSetLater;
    @Inject
    PreferenceSettingPresenter mPreferenceSettingPresenter;
    /**
     * Category ids to preselect, read from the "ids" extra; null when the caller put no such
     * extra.
     */
    private String[] defaultIds;

    /**
     * Packs the three values under the same keys that initDatas reads back.
     */
    public static void statActivity(Context context, int gender, String[] ids, boolean isGuide) {
        Intent intent = new Intent(context, PreferenceActivity.class);
        intent.putExtra(GENDER, gender);
        intent.putExtra("ids", ids);
        intent.putExtra(IS_GUIDE, isGuide);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Cleared because configViews builds its own transparent status bar view for this
        // full-screen window.
        isNeedSetStatusBar = false;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_reader_preference;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("请选择您感兴趣的书籍分类");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_black_selector);
    }

    @Override
    public void initDatas() {
        mPreferenceSettingPresenter.attachView(this);
        // Falls back to GENDER_BOY when the extra is absent; mGender-1 turns the code into a
        // zero-based index, e.g. GENDER_GIRL 2 loads index 1.
        mGender = getIntent().getIntExtra(GENDER, GENDER_BOY);
        mIsGuide = getIntent().getBooleanExtra(IS_GUIDE,false);
        defaultIds = getIntent().getStringArrayExtra("ids");
        mPreferenceSettingPresenter.getBookInfosFromJsonFile(mGender-1);

        // The guide cannot be left by going back: swipe-back is off, the toolbar with its back
        // icon is gone, and onBackPressed does nothing.
        if (mIsGuide){
            setSwipeBackEnable(false);
            mCommonToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (!mIsGuide) {
            super.onBackPressed();
        }
    }

    @Override
    public void configViews() {

        // A status bar color of 0 is fully transparent, and SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets
        // the layout extend beneath it.
        decodeView = getWindow().getDecorView();
        statusBarColor = 0;
        statusBarView = StatusBarUtils.createStatusBarView(this, statusBarColor);
        showStatusBar();
        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        mCommonToolbar.setBackgroundResource(R.color.white);

        // Only GENDER_BOY gets the blue background; other genders keep the layout's default.
        if (mGender == GENDER_BOY) {
            mBtnChoseFinish.setBackground(getResources().getDrawable(R.drawable.shape_hobby_bg_blue));
        }

        // throttleFirst drops taps within 500 ms of one that got through, so a quick double tap
        // acts once.
        RxView.clicks(mBtnChoseFinish)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Being offline or having nothing chosen only logs and returns, so the
                        // button stays enabled for another try.
                        if (!NetworkUtils.isConnected(getApplicationContext())) {
                            LogUtils.log(TAG, "连接失败,请检查网络是否可用");
                            return;
                        }
                        if (mBtv.getChosenIds() == null || mBtv.getChosenIds().length() <= 0) {
                            LogUtils.log(TAG, "请选择分类");
                            return;
                        }

                        // Guide mode saves locally and moves on with no network request, although
                        // the connectivity check above still applies.
                        if (mIsGuide){
                            PreferenceUtils.getInstance().putInt(PreferenceKeys.GENDER,mGender);
                            // getChosenIds is a comma-separated string, split before storing, e.g.
                            // "3,7" becomes {"3","7"}.
                            PreferenceUtils.getInstance().putStringArray(PreferenceKeys.HOBBY_IDS,mBtv.getChosenIds().split(","));

                            MainActivity.startActivity(mContext);
                            finish();
                        }else{
                            if (mGender==GENDER_GIRL) {
                                AnalyticsTracker.getInstance().trackPreference(getApplicationContext(),mBtv.getChosenTypes(),"female");
                            }else if (mGender==GENDER_BOY) {
                                AnalyticsTracker.getInstance().trackPreference(getApplicationContext(),mBtv.getChosenTypes(),"male");
                            }
                            mPreferenceSettingPresenter.sendPreferRequest(mGender, mBtv.getChosenIds());
                            // Disabled until showError or complete re-enables it, so no second
                            // request starts while one is pending.
                            mBtnChoseFinish.setClickable(false);
                        }
                    }
                });

        RxView.clicks(mTvPreferSetLater)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        //统计设置男生1,设置女生2
                        if (mGender == GENDER_BOY) {
                            AnalyticsTracker.getInstance().trackEvent("ButtonClick",
                                    new ButtonClickEvent("用户画像", "以后设置男"));
                        } else if (mGender == GENDER_GIRL){
                            AnalyticsTracker.getInstance().trackEvent("ButtonClick",
                                    new ButtonClickEvent("用户画像", "女生以后设置"));

                        }

                        // Skipping stores nothing; it opens the main screen first only in guide
                        // mode, then closes and posts SetPreferenceEvent in both modes.
                        if (mIsGuide){
                            MainActivity.startActivity(mContext);
                        }
                        finish();
                        EventBus.getDefault().post(new SetPreferenceEvent());
                    }
                });

        mBtv.setOnItemClickListener(new BookTypeView.ItemClickListener() {
            @Override
            public void onClick(int position, String typeName) {
                // The category name gets a gender suffix before tracking, so the same category is
                // counted separately per gender.
                if (mGender == GENDER_BOY) {
                    typeName += "男";
                }else if (mGender == GENDER_GIRL){
                    typeName += "女";
                }
                //统计男生1,设置女生2
                AnalyticsTracker.getInstance().trackEvent("ButtonClick",
                        new ButtonClickEvent("用户画像", typeName));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showError(Exception ex) {
        // Re-enables the finish button so the user can retry after a failed send.
        mBtnChoseFinish.setClickable(true);
    }

    @Override
    public void complete() {
        mBtnChoseFinish.setClickable(true);

    }


    @Override
    public void showBookInfos(BookSortInfoData sortInfoData) {
        // Hands the loaded categories back to the presenter together with the preselected ids; the
        // marked result arrives in showWithHobbyIds.
        mPreferenceSettingPresenter.setUserHobbyIds(sortInfoData,defaultIds);
    }

    @Override
    public void showWithHobbyIds(BookSortInfoData sortInfoData) {
        mBtv.setHobbyData(sortInfoData,mGender,defaultIds);
    }

    @Override
    public void showSendPreferInfo() {
        // Runs after a successful send: stores the same gender and ids the guide path stores, logs
        // a message tagged with the top activity's class name, posts SetPreferenceEvent and
        // closes.
        PreferenceUtils.getInstance().putInt(PreferenceKeys.GENDER,mGender);
        PreferenceUtils.getInstance().putStringArray(PreferenceKeys.HOBBY_IDS, mBtv.getChosenIds().split(","));
        LogUtils.log(ActivityTracker.getInstance().getTopActivity().getClass().getName(),"选择完毕，您可以随时在“我的”-“偏好设置”中进行修改");
        EventBus.getDefault().post(new SetPreferenceEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching drops the presenter's link to this view; the check skips it when the field was
        // never injected.
        if (mPreferenceSettingPresenter!=null){
            mPreferenceSettingPresenter.detachView();
        }
    }
}
