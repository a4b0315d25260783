/*
 * Builds the monthly-subscription library screen, made of a status header, two tabbed fragments in
 * a ViewPager, an open or renew button, and an optional notice banner. initDatas fills the header
 * from account info cached in MainActivity, requests the banner data from the presenter, then
 * creates the tabs with custom views and a listener that recolours them. configViews wires
 * throttled clicks for the button and banner. The presenter answers through getMonthPaymentData. A
 * RefreshUserIconEvent on the main thread re-runs the header logic.
 */
package com.ixneren.reader.ui.activity;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.gluepudding.util.DateUtils;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.MonthPaymentData;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.ui.adapter.ViewPageSlideAdapter;
import com.ixneren.reader.ui.contract.MonthPaymentContract;
import com.ixneren.reader.ui.dialog.OpenVipDialog;
import com.ixneren.reader.ui.fragment.BookStoreMonthPaymentFragment;
import com.ixneren.reader.ui.fragment.MonthPaymentPrivilegeFragment;
import com.ixneren.reader.ui.presenter.MonthPaymentPresenter;
import com.ixneren.reader.utils.LoginCheckUtils;
import com.ixneren.reader.utils.UserManager;
import com.ixneren.reader.utils.face.TimeUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.toptechs.libaction.action.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class MonthPaymentActivity extends BaseActivity implements MonthPaymentContract.View{
    @Bind(R.id.tv_openVip)
    TextView tv_openVip;
    @Bind(R.id.tabs)
    TabLayout mTabLayout;
    @Bind(R.id.vp_view)
    ViewPager mViewPager;
    @Bind(R.id.iv_status_icon)
    ImageView iv_status_icon;
    @Bind(R.id.tv_payment_status)
    TextView tv_payment_status;
    @Bind(R.id.rl_notice)
    View rl_notice;
    @Bind(R.id.iv_close_notice)
    View iv_close_notice;
    @Bind(R.id.tv_notice_content)
    TextView tv_notice_content;
    /**
     * mTitleList, mViewList and resIndex are parallel by tab position, so index 0 is the book list
     * and index 1 the privileges page.
     */
    protected List<String> mTitleList; //标题名
    protected List<Fragment> mViewList;

    private int[] resIndex;
    /**
     * Set only when the banner is shown with valid data, and read by the banner click handler.
     */
    private MonthPaymentData data;

    @Inject
    MonthPaymentPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_payment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("包月书库");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        initMonthPaymentInfo();
        presenter.attachView(this);
        // The result arrives asynchronously in getMonthPaymentData, which decides whether the
        // banner appears.
        presenter.getMonthPayment();
        mTitleList = new ArrayList<>();
        mViewList = new ArrayList<>();

        mTitleList.add("包月好书");
        mTitleList.add("包月特权");
        resIndex = new int[]{R.drawable.icon_monthpayment_bookstore, R.drawable.icon_monthpayment_privilege};

        Fragment bookStoreFragemnt = new BookStoreMonthPaymentFragment();
        Fragment monthPrivilegeFragment = new MonthPaymentPrivilegeFragment();

        mViewList.add(bookStoreFragemnt);
        mViewList.add(monthPrivilegeFragment);

        ViewPageSlideAdapter adapter = new ViewPageSlideAdapter(getSupportFragmentManager(), mViewList, mTitleList);
        mViewPager.setAdapter(adapter);
        //将TabLayout和ViewPage关联起来。
        mTabLayout.setupWithViewPager(mViewPager);

        // Custom views are attached after setupWithViewPager because that call builds the tabs
        // from the adapter's titles, and views set earlier would belong to replaced tabs.
        mTabLayout.getTabAt(0).setCustomView(getTabView(0));
        mTabLayout.getTabAt(1).setCustomView(getTabView(1));

        initEvent();
    }

    /**
     * Inflates a title-and-icon tab for the given position. Only position 0 starts in the
     * highlight colour, matching the first tab being selected initially.
     */
    public View getTabView(int position) {
        View mView = LayoutInflater.from(this).inflate(R.layout.tabyout_custom_textcontent, null);

        TextView tv = (TextView) mView.findViewById(R.id.tv_content);
        tv.setText(mTitleList.get(position));

        if (position == 0) {
            tv.setTextColor(getResources().getColor(R.color.main));
        }
        ImageView img = (ImageView) mView.findViewById(R.id.img_title);
        img.setImageResource(resIndex[position]);
        return mView;
    }

    private void initEvent() {
        // Tapping a tab moves the pager and highlights that tab, and the previously selected tab
        // is turned back to black.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void changeTabSelect(TabLayout.Tab tab) {
        // Tabs are matched by identity against positions 0 and 1, so only these two pages are
        // handled.
        if (tab == mTabLayout.getTabAt(0)) {
            mViewPager.setCurrentItem(0);
        }
        if (tab == mTabLayout.getTabAt(1)) {
            mViewPager.setCurrentItem(1);
        }
        // Relies on every tab having the custom view set in initDatas, since getCustomView would
        // otherwise be null.
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_content);
        textView.setTextColor(getResources().getColor(R.color.main));
    }

    private void changeTabNormal(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_content);
        textView.setTextColor(Color.BLACK);
    }


    /**
     * There are four outcomes. A logged-out user sees the icon and the promotional text. A
     * logged-in user with no cached account info sees no change. When month_read.status is
     * nonzero, expire equal to 1 shows the promotion, and any other expire value shows the end
     * date and the text "续费". A status of 0 only makes the open button visible.
     */
    private void initMonthPaymentInfo() {
        if (UserManager.getInstance().getUserInfo().data.getUid() > 0) {
            // Uses the static result held by MainActivity and fetches nothing here, so stale or
            // missing data shows through directly.
            AcountInfoResult acountInfo = MainActivity.sAcountInfoResult;
            if (acountInfo != null) {
                if (acountInfo.data.month_read.status != 0) {
                    if (acountInfo.data.month_read.expire == 1){
                        iv_status_icon.setVisibility(View.VISIBLE);
                        tv_payment_status.setText("开通包月 ,享优惠特权");
                    }else {
                        iv_status_icon.setVisibility(View.GONE);
                        // Renders the label in black and the date formatted by DateUtils.format in
                        // red.
                        tv_payment_status.setText(Html.fromHtml("<font color=\"#000000\">您的包月到期</font>: <font color=\"#FF0000\">" + DateUtils.format(acountInfo.data.month_read.end_time)+"</font>"));
                        tv_openVip.setText("续费");
                    }
                } else {
                    tv_openVip.setVisibility(View.VISIBLE);
                }
            }
        } else {
            iv_status_icon.setVisibility(View.VISIBLE);
            tv_payment_status.setText("开通包月 ,享优惠特权");
        }
    }

    @Override
    public void configViews() {
        // throttleFirst drops further taps within 500 ms of the first. The VIP dialog opens only
        // once the login check runs its action.
        RxView.clicks(tv_openVip).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                LoginCheckUtils.checkLogin(mContext, new Action(){
                    @Override
                    public void call() {
                        OpenVipDialog.getInstance().showMedalDialog(MonthPaymentActivity.this, mHandler, MonthPaymentActivity.this.getClass().getSimpleName());
                    }
                });
            }
        });
        RxView.clicks(iv_close_notice).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // After this, banner taps are ignored, because the banner click handler checks
                // visibility.
                rl_notice.setVisibility(View.GONE);
            }
        });
        RxView.clicks(rl_notice).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the notice only if the banner is visible and data passed the checks in
                // getMonthPaymentData.
                if (rl_notice.getVisibility() == View.VISIBLE && data != null)
                    NoticeActivity.startActivity(MonthPaymentActivity.this,data.data);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserIconEvent e){
        initMonthPaymentInfo();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void getMonthPaymentData(MonthPaymentData monthPaymentData) {
        // Returns early unless data exists, status is "1", endTime is present and the parsed
        // endTime is still in the future. For example, an endTime already in the past keeps the
        // banner hidden and data unset.
        if (monthPaymentData == null || monthPaymentData.data == null || !monthPaymentData.data.status.equals("1") || TextUtils.isEmpty(monthPaymentData.data.endTime) || TimeUtils.parse(monthPaymentData.data.endTime) <= System.currentTimeMillis())
            return;
        rl_notice.setVisibility(View.VISIBLE);
        // A missing title shows as empty text rather than null.
        tv_notice_content.setText(TextUtils.isEmpty(monthPaymentData.data.title) ? "" : monthPaymentData.data.title);
        data = monthPaymentData;
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached after the base teardown, and only if injection provided it.
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }
}
