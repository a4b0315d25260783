/*
 * Fetches the category list and reorders it before showing it. A leading category whose name
 * contains "出版" is moved to the end; then the new head is checked, and if its name contains "男生"
 * it is moved to the end as well. The list is changed in place and shown only when both the result
 * and its data are non-null.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookRoomContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import javax.inject.Inject;

public class BookRoomPresenter extends RxPresenter<BookRoomContract.View>
        implements BookRoomContract.Presenter<BookRoomContract.View> {

    private static String TAG = "BookRoomPresenter";

    private BookApi bookApi;

    @Inject
    public BookRoomPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookRoomList() {
        addSubscrebe(bookApi.getCategoryList()
                .compose(RxSchedulerUtils.applySchedulers())
                .compose(RxSchedulerUtils.handleLoading(mView))
                .subscribe(new SampleProgressObserver<CategoryList>(mView) {
                    @Override
                    public void onNext(CategoryList result) {
                        if (result != null && result.data != null) {

                            // The order of the two checks matters: [出版, 男生, 女生] becomes [男生, 女生,
                            // 出版] and then [女生, 出版, 男生].
                            if (!result.data.isEmpty() && result.data.get(0).name.contains("出版")) {
                                // Appending the head and then removing index 0 keeps the other
                                // items in their order.
                                result.data.add(result.data.size(), result.data.get(0));
                                result.data.remove(0);
                            }

                            if (!result.data.isEmpty() && result.data.get(0).name.contains("男生")) {
                                result.data.add(result.data.size(), result.data.get(0));
                                result.data.remove(0);
                            }
                            mView.showBookRoomList(result);
                        }
                    }
                }));
    }
}
