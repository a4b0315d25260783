/*
 * Shows a paged list of recommended items for one sex and type, with an announcement ("horn")
 * entry that can be added to the list. initDatas reads the arguments and registers on EventBus.
 * configViews builds the adapter and calls onRefresh for page 0, and onLoadMore asks for later
 * pages. The presenter answers through showVerticalRecommendList, showBookStoreHorn,
 * showBookStoreError, showError and complete. The fields page, key and isRefresh are shared by
 * these calls, and each request sends the time stored under TAG + "PAGE" + page.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRecycelViewFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BookStoreHornResult;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.UpdateMyMessageEvent;
import com.ixneren.reader.support.WellChosenRefreshLabelEvent;
import com.ixneren.reader.ui.adapter.WellChosenListAdapter;
import com.ixneren.reader.ui.contract.WellChosenContract;
import com.ixneren.reader.ui.presenter.WellChosenPresenter;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.PreferenceKeys;
import com.ixneren.reader.utils.AppStateUtils;
import com.ixneren.reader.utils.UserManager;
import com.ixneren.reader.utils.AppLog;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerViewDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class WellChosenFragment extends BaseRecycelViewFragment<WellChosenPresenter, WellChosenData.WellChosenItem> implements WellChosenContract.View {
    public static final String TAG = WellChosenFragment.class.getSimpleName();

    /**
     * Read from the arguments; it is part of the preference key for the chosen label, and label
     * events for other sexes are ignored.
     */
    private String sex;
    /**
     * Page 0 replaces the list contents, and any higher page appends to them.
     */
    private int page = 0;
    /**
     * Label id; it is reloaded from preferences under "BOOKSHOP_TAGS_TYPE" + sex before refresh
     * and load-more requests.
     */
    private String key;
    /**
     * Set when a page-0 request goes out and cleared by showError or complete, so a second
     * onRefresh in between sends nothing.
     */
    private boolean isRefresh = false;
    private boolean isBannerLoaded;
    /**
     * Created by initHorn; onDestroyView cancels it and sets it to null.
     */
    private Timer honrTimer;
    /**
     * Interval subscription started by refreshLabel; unSubscribe ends it once its request is sent.
     */
    private Subscription subscribe;
    @Bind(R.id.tvTip)
    TextView tipView;
    /**
     * Every item received for pages above 0, kept before filtering, so a label change can remove
     * exactly those items from the adapter.
     */
    private List<WellChosenData.WellChosenItem> mWellChosenDataLabel = new ArrayList<>();
    /**
     * Last non-empty list response; showBookStoreHorn uses it as the outer instance to create a
     * WellChosenItem.
     */
    private WellChosenData localWellChosenData;
    /**
     * A value of 1 turns on horn polling and the horn request after page 0.
     */
    private int type;


    public static WellChosenFragment newInstance() {
        return new WellChosenFragment();
    }

    /**
     * initDatas reads the bundle set here, so the type and sex passed in decide which list is
     * requested.
     */
    public static final WellChosenFragment newInstance(int type, String sex) {
        WellChosenFragment fragment = new WellChosenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("sex", sex);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_wellchosen;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnreadMsgStatus(UpdateMyMessageEvent event) {
        if (event != null) {
            PreferenceKeys.unreadMsgCount += event.unreadMsgNum;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLabelUserInfo(RefreshUserIconEvent event) {
        if (mAdapter != null) {
            WellChosenListAdapter adapter = (WellChosenListAdapter) mAdapter;
            mAdapter.notifyItemChanged(adapter.getTagsPosition(), "tags");
        }
    }

    @Override
    public void initDatas() {
        isBannerLoaded = false;
        Bundle bundle = getArguments();
        sex = bundle.getString("sex");
        type = bundle.getInt("type");
        EventBus.getDefault().register(this);
        if (type == 1) {
            initHorn();
        }
    }

    /**
     * Runs on the Timer thread, first after 30 s and then every 30 s. It asks for the horn only
     * while the fragment is resumed and no horn has been shown. In review mode the user must also
     * be logged in. A second call would add another task to the same timer.
     */
    private void initHorn() {
        if (honrTimer == null) {
            honrTimer = new Timer();
        }
        honrTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isResumed()) {
                    if (!AppStateUtils.isReviewMode()) {
                        if (!AppStateUtils.isHornShown()) {
                            AppLog.i("devuser", "========getBookStoreHorn==============");
                            mPresenter.getBookStoreHorn();
                        }
                    } else {
                        if (UserManager.getInstance().isLogined()) {
                            if (!AppStateUtils.isHornShown()) {
                                AppLog.i("devuser", "========getBookStoreHorn==============");
                                mPresenter.getBookStoreHorn();
                            }
                        }
                    }
                }
            }
        }, 30000L, 30000L);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (honrTimer != null) {
            honrTimer.cancel();
            honrTimer = null;
        }
        ((WellChosenListAdapter) mAdapter).cancelAllTimers();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLabel(WellChosenRefreshLabelEvent event) {
        if (TextUtils.equals(sex, event.sex)) {
            key = event.labelId;
            PreferenceUtils.getInstance().putString("BOOKSHOP_TAGS_TYPE" + sex, key);
            if (mWellChosenDataLabel.size() > 0) {
                page = 0;
                mAdapter.getRealAllData().removeAll(mWellChosenDataLabel);
                mWellChosenDataLabel.clear();
                mAdapter.notifyDataSetChanged();
                if (((RecyclerViewDelegate) mAdapter.getEventDelegate()).getFooter().getFlag() == RecyclerViewDelegate.Footer.SHOW_NOMORE) {
                    // wait until the RecyclerView has finished laying out before requesting again
                    subscribe = Observable.interval(100, 100, TimeUnit.MILLISECONDS).subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Checks every 100 ms and sends the request only when the RecyclerView
                            // is not computing layout. The request sets page to 1 and sends the
                            // time stored for page 1.
                            if (!mRecycler.isComputingLayout()) {
                                page = 1;
                                mPresenter.getVerticalRecommendList("SYT", page, PreferenceUtils.getInstance().getLong(WellChosenFragment.TAG + "PAGE" + page), type, sex, key);
                                unSubscribe();
                            }
                        }
                    });
                }

            } else {
                page = 1;
                mPresenter.getVerticalRecommendList("SYT", page, PreferenceUtils.getInstance().getLong(TAG + "PAGE" + page), type, sex, key);
            }
        }
    }

    /**
     * Expects subscribe to be set by refreshLabel; it is called from that subscription's onNext.
     */
    public void unSubscribe() {
        if (!subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }


    @Override
    public void configViews() {
        initAdapter(WellChosenListAdapter.class, true, true);
        // The adapter gets sex and type before onRefresh sends the first request.
        mRecycler.setNestedScrollingEnabled(false);
        ((WellChosenListAdapter) mAdapter).setSex(sex);
        ((WellChosenListAdapter) mAdapter).setType(type);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (mAdapter != null) {//配置后，在请求；
            if (!isRefresh) {
                // When the list already has items, the current time is stored under the page
                // number in use before it is reset to 0. For example, after loading page 3, the
                // key used is TAG + "PAGE3".
                if (mAdapter.getCount() > 0) {
                    PreferenceUtils.getInstance().putLong(TAG + "PAGE" + page, System.currentTimeMillis());
                    ((WellChosenListAdapter) mAdapter).setInit(false);
                }
                key = PreferenceUtils.getInstance().getString("BOOKSHOP_TAGS_TYPE" + sex);
                page = 0;
                isRefresh = true;
                // Requests page 0 with the time stored for page 0; a missing key passes whatever
                // PreferenceUtils returns by default.
                mPresenter.getVerticalRecommendList("SYT", page, PreferenceUtils.getInstance().getLong(TAG + "PAGE" + page), type, sex, key);
            }
        }
    }

    public void gotoTop() {
        if (mRecycler != null) {
            mRecycler.scrollToPosition(0);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        key = PreferenceUtils.getInstance().getString("BOOKSHOP_TAGS_TYPE" + sex);
        // Moves to the next page: from page 0 this requests page 1 and sends the time stored under
        // TAG + "PAGE1".
        page = ++page;
        mPresenter.getVerticalRecommendList("SYT", page, PreferenceUtils.getInstance().getLong(TAG + "PAGE" + page), type, sex, key);
    }

    @Override
    public void showVerticalRecommendList(WellChosenData data) {
        if (data != null && data.data != null) {
            localWellChosenData = data;
            if (page == 0) {
                if (mAdapter.getCount() == 0) {
                    isBannerLoaded = true;
                } else {
                    mAdapter.clear();
                }

                if (type == 1) {
                    mPresenter.getBookStoreHorn();
                }

            } else {
                mWellChosenDataLabel.addAll(data.data);
            }

            List<WellChosenData.WellChosenItem> newItems = new ArrayList<>();
            for (WellChosenData.WellChosenItem item : data.data) {
                // Same condition as the timer: no horn shown yet, and in review mode the user must
                // also be logged in.
                boolean isShow = false;
                if (!AppStateUtils.isReviewMode()) {
                    if (!AppStateUtils.isHornShown()) {
                        isShow = true;
                    }
                } else {
                    if (UserManager.getInstance().isLogined()) {
                        if (!AppStateUtils.isHornShown()) {
                            isShow = true;
                        }
                    }
                }
                if (item.type != 13 && item.type != 158 && item.type != 159) {
                    newItems.add(item);
                    continue;
                }
                if (isShow) {
                    newItems.add(item);
                }
            }
            mAdapter.addAll(newItems);
        } else {
            // The cast selects the Collection overload of addAll for the null argument.
            mAdapter.addAll((Collection<WellChosenData.WellChosenItem>) null);
        }
    }

    //hide hot search
    @Override
    public void showHotSearch(HotSearchResult data) {
        if (data != null && data.data != null &&
                data.data.lists.interest != null &&
                data.data.lists.interest.lists.size() > 0) {
        }
    }

    @Override
    public void showBookStoreHorn(BookStoreHornResult data) {
        if (data.data == null) {
            return;
        }
        if (mAdapter == null || mAdapter.getRealAllData().size() == 0) {
            return;
        }
        List<WellChosenData.WellChosenItem> allData = mAdapter.getRealAllData();
        boolean isFind = false;
        for (WellChosenData.WellChosenItem item : allData) {
            if (item.type == 159) {
                if (item.lists != null) {
                    for (WellChosenData.Book book : item.lists) {
                        if (book.type == 100) {
                            // Breaking right after remove stops the for-each loop before it can
                            // read the changed list again.
                            item.lists.remove(book);
                            break;
                        }
                    }

                    WellChosenData.Book book = new WellChosenData.Book();
                    if (data.data.author_id != null) {
                        // Long.parseLong throws NumberFormatException for a non-numeric id, and
                        // nothing here catches it.
                        book.author_id = Long.parseLong(data.data.author_id);
                    }

                    if (data.data.book_id != null) {
                        book.book_id = Long.parseLong(data.data.book_id);
                    }

                    book.url = data.data.url;
                    book.title = data.data.horn_content;
                    book.content = data.data.horn_content;
                    book.startTime = data.data.published_at;
                    book.type = 100;
                    book.target = data.data.target;
                    // Maps horn_target "1"→"1", "2"→"99" and "3"→"2"; any other value leaves
                    // urlType unset, and a null value throws NullPointerException from the string
                    // switch.
                    switch (data.data.horn_target) {
                        case "1":
                            book.urlType = "1";
                            break;
                        case "2":
                            book.urlType = "99";
                            break;
                        case "3":
                            book.urlType = "2";
                            break;
                    }

                    item.lists.add(book);
                    isFind = true;
                } else {
                    return;
                }
                break;
            }

        }

        if (!isFind) {
            // The inner-class item needs localWellChosenData as its outer instance, so a list
            // response must have arrived before this call.
            WellChosenData.WellChosenItem hornItem = localWellChosenData.new WellChosenItem();
            hornItem.type = 159;
            WellChosenData.Book book = new WellChosenData.Book();

            if (data.data.author_id != null) {
                book.author_id = Long.parseLong(data.data.author_id);
            }

            if (data.data.book_id != null) {
                book.book_id = Long.parseLong(data.data.book_id);
            }

            book.url = data.data.url;
            book.title = data.data.horn_content;
            book.content = data.data.horn_content;
            book.startTime = data.data.published_at;
            book.type = 100;
            book.target = data.data.target;
            switch (data.data.horn_target) {
                case "1":
                    book.urlType = "1";
                    break;
                case "2":
                    book.urlType = "99";
                    break;
                case "3":
                    book.urlType = "2";
                    break;
            }

            hornItem.lists = new ArrayList<>();
            hornItem.lists.add(book);
            // The horn item goes at index 2 and is announced as inserted there; this needs at
            // least two items in the list.
            allData.add(2, hornItem);
            mAdapter.notifyItemInserted(2);
            return;
        }
        // Redraws position 2 with the "notify" payload after the horn book was replaced inside an
        // existing item.
        mAdapter.notifyItemChanged(2, "notify");

    }

    @Override
    public void showBookStoreError() {
        if (mAdapter == null || mAdapter.getRealAllData().size() == 0) {
            return;
        }

        List<WellChosenData.WellChosenItem> allData = mAdapter.getRealAllData();
        for (WellChosenData.WellChosenItem item : allData) {
            if (item.type == 13) {
                if (item.lists != null) {

                    Iterator<WellChosenData.Book> bookIterator = item.lists.iterator();
                    while (bookIterator.hasNext()) {
                        if (bookIterator.next().type == 100) {
                            bookIterator.remove();
                        }
                    }

                } else {
                    return;
                }

                mAdapter.notifyItemChanged(2, "notify");
                return;
            }

        }
    }

    @Override
    public void showError(Exception e) {
        isLoadFinish = true;
        PreferenceUtils.getInstance().putLong(TAG + "PAGE" + page, System.currentTimeMillis());
        loaddingError();
        setRefreshing(false);
        isRefresh = false;
    }


    @Override
    public void complete() {
        isLoadFinish = true;
        isRefresh = false;
        setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {

    }
}
