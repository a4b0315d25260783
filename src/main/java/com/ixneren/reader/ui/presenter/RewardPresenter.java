/*
 * Handles the reward flow: loading the user's reward info for a book and placing a paid order.
 * order builds the request map itself and stores the payment platform in preferences. It then tags
 * the returned order with that platform before passing it to the view.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.RewardInfoResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.RewardContract;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.RxSchedulerUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class RewardPresenter extends RxPresenter<RewardContract.View> implements RewardContract.Presenter{

    private BookApi bookApi;
    @Inject
    public RewardPresenter(BookApi api) {
        this.bookApi=api;
    }

    @Override
    public void getMyRewardInfo(String bookId) {
        Subscription subscription = bookApi.getMyRewardInfo(bookId, ReaderApplication.getInstance().getToken()).compose(RxSchedulerUtils.ioMainTransformer())
                .compose(RxSchedulerUtils.bindView(mView)).subscribe(new SampleProgressObserver<RewardInfoResult>(mView) {
                    @Override
                    public void onNext(RewardInfoResult rewardInfoResult) {
                        mView.showMyRewardInfo(rewardInfoResult);
                    }
                });
        addSubscrebe(subscription);
    }


    @Override
    public void order(final int platform,int type, final int amount, long book_id, int cnt) {
        Map<String,String> params=new HashMap<>();
        params.put("app_key","YOUR_APP_KEY");
        params.put("access_token", ReaderApplication.getInstance().getToken());
        params.put("platform",platform+"");
        params.put("type",type+"");
        params.put("total_amount",amount+"");
        params.put("book_id",book_id+"");
        params.put("count",cnt+"");
        params.put("app_id","YOUR_APP_ID");
        // PAY_TYPE is written before the request is sent, so it holds the chosen platform even if
        // the order fails.
        PreferenceUtils.getInstance().putInt("PAY_TYPE",platform);
        Subscription subscription = bookApi.order(params).compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<OrderInfoResult>(mView) {
            @Override
            public void onNext(OrderInfoResult orderInfoResult) {
                // The response is stamped with the platform the caller chose, so the view receives
                // that platform together with the order info.
                orderInfoResult.platform=platform;
                mView.showOrderResult(orderInfoResult);
            }
        });
        addSubscrebe(subscription);
    }
}
