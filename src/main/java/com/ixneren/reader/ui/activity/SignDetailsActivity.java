/*
 * Shows the month's sign-in state and lets the user sign missed days and claim awards, all through
 * the injected presenter. configViews sets up the day grid and asks for the data. getSignData
 * keeps the payload in the field data, refreshes the grid and rebuilds the award rows. A
 * successful claim or fill shows a toast and asks for the data again, so the screen redraws from
 * the server's latest state. The grid adapter and the tap handler both read data and do nothing
 * while it is still null.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.FillClickData;
import com.ixneren.reader.model.GetSignAwardBean;
import com.ixneren.reader.model.UserSignBean;
import com.ixneren.reader.ui.contract.UserSignContract;
import com.ixneren.reader.ui.presenter.UserSignPresnter;

import javax.inject.Inject;

/**
 * The month's sign-in: a calendar of signed days, the awards for signing a number of days, and
 * signing a missed day of this month for coupons.
 */
public class SignDetailsActivity extends BaseActivity implements UserSignContract.View {

    /**
     * Intent extra key under which startSignActivity stores the caller's from value.
     */
    public static final String FROM = "from";

    @Bind(R.id.tv_sign_count)
    TextView tv_sign_count;
    @Bind(R.id.gv_sign_days)
    GridView gv_sign_days;
    @Bind(R.id.ll_sign_awards)
    LinearLayout ll_sign_awards;

    @Inject
    UserSignPresnter mPresenter;

    /**
     * Latest payload from getSignData, null until the first response arrives; a null response
     * leaves the old value in place.
     */
    private UserSignBean.DataBean data;

    public static void startSignActivity(Context context, String from) {
        context.startActivity(new Intent(context, SignDetailsActivity.class).putExtra(FROM, from));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_details;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("签到");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        // The view is attached here, and detachView in onDestroy undoes it.
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        gv_sign_days.setAdapter(new DayAdapter());
        gv_sign_days.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions start at zero, so position 0 is day 1.
                final int day = position + 1;
                // Taps are ignored before data has loaded, on today and later days, and on days
                // already signed; e.g. with today 10 and sign_days [3, 5], position 3 (day 4)
                // opens the dialog, while day 5 or day 10 does nothing.
                if (data == null || day >= data.today || data.sign_days != null && data.sign_days.contains(day)) return;
                new AlertDialog.Builder(mContext)
                        .setMessage("补签" + day + "日将花费" + data.day_coupon + "书券")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("补签", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // day is final so the dialog callback can capture it; the other
                                // arguments are passed as fixed values.
                                mPresenter.getFillClick("1", day, 0, 1);
                            }
                        }).show();
            }
        });
        // The adapter is set first and counts zero days until data arrives; getSignData then
        // notifies it.
        mPresenter.getSignData();
    }

    @Override
    public void getSignData(UserSignBean bean) {
        // A missing response or payload leaves the previous data and views unchanged.
        if (bean == null || bean.data == null) return;
        data = bean.data;
        tv_sign_count.setText("本月已签到" + data.day + "天，书券" + data.coupon);
        ((BaseAdapter) gv_sign_days.getAdapter()).notifyDataSetChanged();
        // Old rows are removed first so repeated reloads after a claim or fill do not stack
        // copies; with awards null the list stays empty.
        ll_sign_awards.removeAllViews();
        if (data.awards == null) return;
        for (final UserSignBean.Award award : data.awards) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_task, ll_sign_awards, false);
            ((TextView) row.findViewById(R.id.tv_task_title)).setText("累计签到" + award.type + "天");
            ((TextView) row.findViewById(R.id.tv_task_text)).setText("+" + award.coupon + "书券");
            TextView button = (TextView) row.findViewById(R.id.tv_task_state);
            // State 1 is claimable, 2 already claimed, and any other value not reached. Only state
            // 1 enables the button, so a disabled view gets no clicks and the listener acts only
            // on claimable rows.
            button.setText(award.state == 1 ? "领取" : award.state == 2 ? "已领取" : "未达成");
            button.setEnabled(award.state == 1);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // award.type is the day count of the award, sent as a string.
                    mPresenter.getSignAward(String.valueOf(award.type));
                }
            });
            ll_sign_awards.addView(row);
        }
    }

    @Override
    public void getSignAwardData(GetSignAwardBean bean) {
        // A response without data shows +0 coupons; the reload that follows updates the count and
        // the award states.
        Toast.makeText(this, "领取成功 +" + (bean.data == null ? 0 : bean.data.coupon) + "书券", Toast.LENGTH_SHORT).show();
        mPresenter.getSignData();
    }

    @Override
    public void getFillClickData(FillClickData fillClickData) {
        Toast.makeText(this, "补签成功", Toast.LENGTH_SHORT).show();
        mPresenter.getSignData();
    }

    @Override
    public void signErrorCodeData(ApiException e) {
        Toast.makeText(this, e.getDisplayMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(Exception e) {
        // Only ApiException shows a message; any other exception is ignored.
        if (e instanceof ApiException) {
            signErrorCodeData((ApiException) e);
        }
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    /**
     * One cell per day of the month: signed days in the main colour, missed days marked for
     * signing later.
     */
    private class DayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is zero while data is null, so getView never runs before data exists.
            return data == null ? 0 : data.month_days;
        }

        @Override
        public Object getItem(int position) {
            // The item is the day number, one more than its position.
            return position + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused; only a missing convertView inflates a new one.
            TextView cell = convertView == null
                    ? (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_day, parent, false)
                    : (TextView) convertView;
            int day = position + 1;
            boolean signed = data.sign_days != null && data.sign_days.contains(day);
            // Signed days show 已签, earlier unsigned days 补签, and today or later days only the
            // number; e.g. with today 10, day 4 unsigned reads "4\n补签" and day 12 reads "12".
            cell.setText(signed ? day + "\n已签" : day < data.today ? day + "\n补签" : String.valueOf(day));
            // The selected state marks signed cells, so a state-dependent background can style
            // them.
            cell.setSelected(signed);
            return cell;
        }
    }
}
