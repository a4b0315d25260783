/*
 * Backs the second step of sending a horn. It searches for a target, sends a free horn, or places
 * a paid order, each as a BookApi request registered with addSubscrebe. Results go straight to the
 * matching view callback. order() also records the chosen payment platform in PreferenceUtils and
 * stamps it onto the order result.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.HornSearchData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.HornStep2Contract;
import com.ixneren.reader.utils.RxSchedulerUtils;
import com.ixneren.reader.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class HornStep2Presenter extends RxPresenter<HornStep2Contract.View>
        implements HornStep2Contract.Presenter<HornStep2Contract.View> {

    private final String TAG = HornStep2Presenter.class.getSimpleName();

    private BookApi bookApi;

    @Inject
    public HornStep2Presenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void match(int type, String name) {
        // Here bindView is composed before applySchedulers, the reverse of the order used in
        // order() and in the other presenters.
        addSubscrebe(bookApi.getHornSearch(type, name)
                .compose(RxSchedulerUtils.bindView(mView))
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<HornSearchData>(mView) {
                    @Override
                    public void onNext(HornSearchData hornSearchData) {
                        // Both the response and its data field must be non-null; otherwise the
                        // view is not updated at all.
                        if (hornSearchData != null && hornSearchData.data != null) {
                            mView.showMachInfo(hornSearchData);
                        }
                    }
                }));
    }

    @Override
    public void sendHorn(HornSendBean bean) {
        // The token is read once, when sendHorn is called, and is not re-read if the request is
        // retried.
        String token = ReaderApplication.getInstance().getToken();
        addSubscrebe(bookApi.userFreeHorn(token, bean)
                .compose(RxSchedulerUtils.bindView(mView))
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<BaseBean>(mView) {
                               @Override
                               public void onNext(BaseBean bean) {
                                   mView.sendHornResult(bean);
                               }
                           }
                ));
    }

    @Override
    public void order(final int platform, final int type, int totalAmount,
                      int sendHornCount, long bookId, String bookType,
                      HornSendBean bean) {

        // Every value is turned into a string with + "", so a null field on bean is sent as the
        // text "null". bean itself must not be null, because its fields are read directly.
        Map<String, String> params = new HashMap<>();
        params.put("app_key", "YOUR_APP_KEY");
        params.put("access_token", ReaderApplication.getInstance().getToken());
        params.put("platform", platform + "");
        params.put("type", type + "");
        params.put("total_amount", totalAmount + "");
        params.put("book_id", bookId + "");
        params.put("book_name", bean.book_name + "");
        params.put("code", bookType);
        params.put("app_id", "YOUR_APP_ID");
        params.put("horn_target", bean.horn_target + "");
        params.put("author_id", bean.author_id + "");
        params.put("author_name", bean.author_name + "");
        params.put("horn_user_id", bean.horn_user_id + "");
        // horn_money comes from the sendHornCount argument, while style_money comes from
        // bean.skinPrice. For example, sendHornCount 5 and skinPrice 3 send "5" and "3".
        params.put("horn_money", sendHornCount + "");
        params.put("style_money", bean.skinPrice + "");
        params.put("style_id", bean.style_id + "");
        params.put("horn_content", bean.content + "");

        // The platform is saved before the request goes out, so it stays recorded even if the
        // order call fails.
        PreferenceUtils.getInstance().putInt("PAY_TYPE", platform);
        addSubscrebe(bookApi.order(params)
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<OrderInfoResult>(mView) {
                    @Override
                    public void onNext(OrderInfoResult orderInfoResult) {
                        // The response does not carry the platform, so the captured argument is
                        // copied onto it for the view. For example, platform 2 arrives in the
                        // result as 2.
                        orderInfoResult.platform = platform;
                        mView.showOrderResult(orderInfoResult);
                    }
                })
        );
    }
}
