/*
 * Keeps the offered package ids in benefitIds and one badge view laid over the activity's content
 * view. setData fills both. A tap on the badge leads through ask and a login check to claimAll,
 * which sends one request per id and shrinks the list as answers arrive. When the list empties,
 * clear removes the badge. The constructor injects bookApi through the app component, so it is set
 * before any claim runs.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BenefitPackageSuccessResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.utils.LoginCheckUtils;
import com.ixneren.reader.utils.RxSchedulerUtils;
import com.toptechs.libaction.a.a;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The benefit packages offered on a page: a "福利" badge over the screen while any are left. A tap
 * asks whether to claim them, and after login each package is claimed from the server; the
 * server decides what each one gives.
 */
public class BenefitPackage {

    /**
     * Set by the app component in the constructor; claimAll makes one request with it for each
     * package id.
     */
    @Inject
    BookApi bookApi;

    private final Activity activity;
    private TextView badge;
    private int type;
    /**
     * Parsed with Integer.parseInt in claimAll, so it must hold a decimal number by the time
     * packages are claimed, or a NumberFormatException is thrown.
     */
    private String targetId;
    /**
     * Ids not yet answered by the server; both the badge count and the dialog message are its
     * size.
     */
    private final List<Integer> benefitIds = new ArrayList<>();

    public BenefitPackage(Activity activity) {
        this.activity = activity;
        ReaderApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * type 1 offers packages of the book targetId; ids are the packages.
     */
    public void setData(int type, String targetId, List<Integer> ids) {
        this.type = type;
        this.targetId = targetId;
        // Replaces the earlier ids rather than adding to them, so a second setData offers only the
        // new list.
        benefitIds.clear();
        benefitIds.addAll(ids);
        // The badge is built once and then reused by later setData calls, until clear drops it.
        if (badge == null) {
            badge = new TextView(activity);
            badge.setBackgroundResource(R.drawable.bg_benefit);
            badge.setGravity(Gravity.CENTER);
            badge.setTextColor(activity.getResources().getColor(R.color.white));
            // 56dp converted to pixels: at density 2.0 it is 112 px, so the margins put the badge
            // 37 px (112 / 3) from the right and 224 px above the bottom.
            int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.RIGHT | Gravity.BOTTOM);
            lp.setMargins(0, 0, size / 3, size * 2);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(badge, lp);
            badge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ask();
                }
            });
        }
        // An empty ids list still shows the badge, with a count of 0; only an answer in claimAll
        // calls clear.
        badge.setText("福利\n" + benefitIds.size());
    }

    public void clear() {
        benefitIds.clear();
        if (badge != null) {
            ((ViewGroup) badge.getParent()).removeView(badge);
            badge = null;
        }
    }

    private void ask() {
        new AlertDialog.Builder(activity)
                .setTitle("福利包")
                .setMessage("本书有" + benefitIds.size() + "个福利包待领取")
                .setNegativeButton("取消", null)
                .setPositiveButton("领取", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // claimAll is not called here directly but is handed to the login check as
                        // its callback.
                        LoginCheckUtils.checkLogin(activity, new a() {
                            @Override
                            public void call() {
                                claimAll();
                            }
                        });
                    }
                }).show();
    }

    private void claimAll() {
        // The token is read once for the whole round, so every request in this loop carries the
        // same one.
        String token = ReaderApplication.getInstance().getToken();
        // onNext removes ids from benefitIds, so the loop runs over a copy and never sees the list
        // change while it iterates.
        for (final Integer benefitId : new ArrayList<>(benefitIds)) {
            bookApi.getBenefitPackage(type, Integer.parseInt(targetId), benefitId, "", token, "YOUR_APP_KEY")
                    .compose(RxSchedulerUtils.<BenefitPackageSuccessResult>applySchedulers())
                    .subscribe(new SampleProgressObserver<BenefitPackageSuccessResult>() {
                        @Override
                        public void onNext(BenefitPackageSuccessResult result) {
                            // A status code of 0 counts as success; any other code shows the
                            // server's own message.
                            Toast.makeText(activity, result.status.code == 0 ? "领取成功" : result.status.msg,
                                    Toast.LENGTH_SHORT).show();
                            // A package the server answered for, either way, is not offered again.
                            benefitIds.remove(benefitId);
                            // The last answer removes the badge, while earlier answers only lower
                            // its count: three packages show 3, then 2, then 1, then nothing.
                            if (benefitIds.isEmpty()) {
                                clear();
                            } else if (badge != null) {
                                // By this point clear may already have set badge to null, so the
                                // branch checks for that before updating the text.
                                badge.setText("福利\n" + benefitIds.size());
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            // A failed request does not remove its id, so the badge keeps offering
                            // that package and the next tap retries it.
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
}
