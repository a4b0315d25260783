/*
 * Screen where the user picks boy's or girl's books. A tap on either button opens
 * PreferenceActivity with that gender and the category ids saved under PreferenceKeys.HOBBY_IDS,
 * then this screen closes.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.utils.PreferenceKeys;
import com.ixneren.reader.utils.PreferenceUtils;

/**
 * First step of the reading preferences from the user centre: boy's or girl's books; the category
 * choice (PreferenceActivity) follows with the categories chosen before.
 */
public class ChooseGenderActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ChooseGenderActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_gender;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("阅读偏好");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
    }

    @OnClick({R.id.tv_gender_boy, R.id.tv_gender_girl})
    public void choose(android.view.View view) {
        // Any view other than tv_gender_boy counts as girl; only the two ids bound by @OnClick
        // reach this method.
        int gender = view.getId() == R.id.tv_gender_boy ? PreferenceActivity.GENDER_BOY : PreferenceActivity.GENDER_GIRL;
        String ids = PreferenceUtils.getInstance().getString(PreferenceKeys.HOBBY_IDS);
        // The saved ids are one comma-joined string, so "3,7,12" becomes {"3","7","12"}. A missing
        // or empty value passes null rather than an array holding one empty string.
        PreferenceActivity.statActivity(this, gender, TextUtils.isEmpty(ids) ? null : ids.split(","), false);
        // Finishing right after the start means going back from PreferenceActivity skips this
        // screen.
        finish();
    }
}
