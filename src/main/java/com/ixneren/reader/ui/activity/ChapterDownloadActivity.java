/*
 * Shows a book's chapters in blocks of twenty so the user can pick chapters to buy and download.
 * The presenter delivers the directory, which is split into group and child lists off the list
 * view and then copied into fields that the expandable list adapter also reads. Every selection
 * change goes through refreshPrice, which sets the count, the price and the button state. The
 * confirm button either opens recharge, subscribes the paid chapters through the presenter after a
 * login check, or calls startDownload, which starts one service request per chapter and tracks
 * progress in an application-wide map. Methods marked @Subscribe react to finished chapters, price
 * refresh requests and login changes.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.ChapterSubscribeBean;
import com.ixneren.reader.model.ChildItem;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.model.GroupItem;
import com.ixneren.reader.model.SubscribeResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.support.DownloadChapterSuccessEvent;
import com.ixneren.reader.support.RefreshDownloadChapterPrice;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.adapter.ChapterDownloadExpandListAdapter;
import com.ixneren.reader.ui.contract.BookContract;
import com.ixneren.reader.ui.dialog.OpenVipDialog;
import com.ixneren.reader.ui.presenter.ChapterDownloadPresenter;
import com.ixneren.reader.utils.RxSchedulerUtils;
import com.ixneren.reader.utils.TextStyler;
import com.ixneren.reader.utils.LoginCheckUtils;
import com.ixneren.reader.utils.IntentHelper;
import com.ixneren.reader.utils.UserManager;
import com.jakewharton.rxbinding.view.RxView;
import com.justwayward.reader.manager.CacheManager;
import com.orhanobut.logger.Logger;
import com.toptechs.libaction.a.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * 章节选择界面
 */
public class ChapterDownloadActivity extends BaseActivity implements BookContract.View {

    /**
     * Injected by setupActivityComponent, attached to this view in initDatas and detached in
     * onDestroy; it delivers results back through the BookContract.View callbacks below.
     */
    @Inject
    ChapterDownloadPresenter mPresent;

    @Bind(R.id.btn_buy_confirm)
    Button btn_buy_confirm;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tv_selected_chapter_count)
    TextView tv_selected_chapter_count;
    @Bind(R.id.chapter_choose_list)
    ExpandableListView chapter_choose_list;
    @Bind(R.id.rl_pay_choose_bottom_price_info)
    View rl_pay_choose_bottom_price_info;
    @Bind(R.id.progress_ss)
    TextView progress_ss;

    /**
     * Extra keys written by startActivity and read back in initDatas; bookId must parse as a long,
     * because it is passed through Long.parseLong for the directory request and the service
     * intents.
     */
    public static final String INTENT_ID = "bookId";
    public static final String STRING_BOOK_NAME = "bookName";
    private String bookId;
    private String bookName;
    @Bind(R.id.btn_please)
    Button btn_please;
    @Bind(R.id.tv_coupon_balance)
    TextView tv_coupon_balance;

    /**
     * groupList.get(i) is the header for chapters i*20+1 to (i+1)*20, and itemList.get(i) holds
     * that block's children, so both lists must keep the same size and order. The adapter holds
     * these same list objects, so they are cleared and refilled in place and never reassigned
     * after initDatas.
     */
    private List<GroupItem> groupList = null;
    private List<List<ChildItem>> itemList = null;
    private ChapterDownloadExpandListAdapter adapter;
    /**
     * Null until onCreateOptionsMenu runs. Its title, switching between 全选 and 取消, also serves as
     * the select-all state that onOptionsItemSelected reads back.
     */
    MenuItem action_all;
    @Bind(R.id.rl_openVip)
    View rl_openVip;
    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.pb_user_balance)
    ProgressBar pb_user_balance;
    /**
     * Account data from showUserInfo; while it is null, a paid selection shows 请登录 and the
     * monthly-read banner is decided later through isMonthBook.
     */
    private AcountInfoResult myAcount;
    /**
     * Set by showBookDirectory when the book qualifies for monthly reading but the account has not
     * arrived yet, so that showUserInfo can decide whether to show rl_openVip.
     */
    private boolean isMonthBook;

    @Override
    public int getLayoutId() {
        return R.layout.chapter_pay_choose;
    }

    public static void startActivity(Context context, String bookId, String bookName) {
        Intent intent = new Intent(context, ChapterDownloadActivity.class);
        intent.putExtra(INTENT_ID, bookId);
        intent.putExtra(STRING_BOOK_NAME, bookName);
        context.startActivity(intent);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_download_chapter, menu);
        action_all = menu.findItem(R.id.action_all);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_all:
                // Select-all is ignored until onNext of the grouping job has set isLoadFinish;
                // before that the lists may be empty or just cleared by a refresh.
                if (isLoadFinish) {
                    // A title containing 全选 means nothing is fully selected yet, so this tap
                    // selects everything and the title changes to 取消; otherwise it clears the
                    // selection.
                    boolean isAll = action_all.getTitle().toString().contains("全选");
                    if (isAll) {
                        action_all.setTitle("取消");
                    } else {
                        action_all.setTitle("全选");
                    }
                    refreshChapterItem(isAll);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies isAll to every group not marked downloaded and to each of that group's children that
     * are not downloaded. Downloaded items keep their state, and a downloaded group's children are
     * skipped entirely. refreshPrice then recounts totals before the adapter redraws.
     */
    private void refreshChapterItem(boolean isAll) {
        int size = groupList.size();
        for (int i = 0; i < size; i++) {
            GroupItem group = groupList.get(i);
            if (!group.isDownloaded()) {
                group.setSelected(isAll);
                List<ChildItem> childList = itemList.get(i);
                for (ChildItem child : childList) {
                    if (!child.isDownloaded()) {
                        child.setSelected(isAll);
                    }
                }
            }
        }
        refreshPrice(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initDatas() {
        isMonthBook = false;
        bookId = getIntent().getStringExtra(INTENT_ID);
        bookName = getIntent().getStringExtra(STRING_BOOK_NAME);
        mPresent.attachView(this);
        groupList = new ArrayList<>();
        itemList = new ArrayList<>();
        chapters = new ArrayList<>();
        downloadChapters = new ArrayList<>();
        TextStyler.applyButtonStyle(mContext, btn_buy_confirm, TextStyler.resolveAttr(mContext, R.attr.appBg), TextStyler.resolveAttr(mContext, R.attr.tmAppBg));
    }

    /**
     * Also called directly with a null event after local selection changes. It counts every
     * selected child, adds getPrice only for children whose getFree() is 0, and clears
     * isAllSelected as soon as an undownloaded child is unselected. Example: a selected paid
     * chapter priced 10, a selected free chapter priced 5 and a downloaded unselected one give
     * count 2, price 10, and a title of 取消.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPrice(RefreshDownloadChapterPrice event) {
        // 计算出选择的章节数和价格
        int price = 0;
        int selectCount = 0;
        boolean isAllSelected = true;
        for (List<ChildItem> children : itemList) {
            for (ChildItem child : children) {
                if (child.isSelected()) {
                    selectCount++;
                    if (child.getFree() == 0) {
                        price += child.getPrice();
                    }
                } else if (!child.isDownloaded()) {
                    isAllSelected = false;
                }
            }
        }
        // With nothing selected, the confirm button is swapped for btn_please, so download cannot
        // be triggered with an empty selection.
        if (selectCount > 0) {
            btn_buy_confirm.setVisibility(View.VISIBLE);
            btn_please.setVisibility(View.INVISIBLE);
        } else {
            btn_buy_confirm.setVisibility(View.INVISIBLE);
            btn_please.setVisibility(View.VISIBLE);
        }
        // 判断是否全选状态
        if (selectCount > 0 && isAllSelected) {
            action_all.setTitle("取消");
        } else {
            action_all.setTitle("全选");
        }
        tv_price.setText(price + "");
        tv_selected_chapter_count.setText(selectCount + "");

        // The button text encodes the next action. download() looks for 充值 in it to send the user
        // to recharge instead of buying.
        if (price > 0) {
            btn_buy_confirm.setText("确认购买");

            if (null != myAcount) {
                // Balance and coupon balance are pooled. Example: price 30, balance 20, coupons 5
                // gives 25 < 30, so the text becomes 余额不足，请充值.
                if (price > myAcount.data.account.balance + myAcount.data.account.couponbalance) {
                    btn_buy_confirm.setText("余额不足，请充值");
                }
            } else {
                btn_buy_confirm.setText("请登录");
            }
        } else {
            btn_buy_confirm.setText("免费下载");
        }
    }


    /**
     * Runs once per finished chapter. Boxing the id with Long.valueOf makes List.remove match by
     * value instead of treating the id as an index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDownloadStatus(DownloadChapterSuccessEvent event) {
        downloadChapters.remove(Long.valueOf(event.chapterId));
        int size = groupList.size();
        for (int i = 0; i < size; i++) {
            List<ChildItem> childItemList = itemList.get(i);
            int childSize = childItemList.size();
            // A group becomes downloaded when every other child is already downloaded; the
            // matching child is excluded from the check because it has just been marked
            // downloaded.
            boolean isDownloaded = true;
            for (int childNum = 0; childNum < childSize; childNum++) {
                ChildItem childItem = childItemList.get(childNum);
                if (childItem.getId() == event.chapterId) {
                    childItem.setDownloaded(true);
                    childItem.setSelected(false);
                } else {
                    isDownloaded = childItem.isDownloaded() && isDownloaded;
                }
            }
            if (isDownloaded) {
                groupList.get(i).setDownloaded(true);
                groupList.get(i).setSelected(false);
            }
        }
        // Redraws only after loading has finished, since during a refresh the lists are being
        // rebuilt.
        if (adapter != null && isLoadFinish) {
            adapter.notifyDataSetChanged();
        }

        // readProgressMap maps a book id to a map from chapter id to status. startDownload enters
        // each chapter with 0, and entries equal to 1 are counted as done. Example: five entries
        // with two at 1 show 下载中: 2/5.
        Map<String, HashMap<String, Integer>> map = ReaderApplication.getInstance().readProgressMap;
        if (map.containsKey(bookId + "")) {
            int currentProgressSize = 0;
            HashMap<String, Integer> progressMap = map.get(bookId + "");
            Set<String> progresses = progressMap.keySet();
            for (String pro : progresses) {
                if (progressMap.get(pro) == 1) {
                    currentProgressSize++;
                }
            }
            progress_ss.setText("下载中: " + currentProgressSize + "/" + progressMap.size());
        }

        // When this book has no entry left in the shared map and the event belongs to this book,
        // the batch is treated as finished. The dialog closes and the bottom bar returns to its
        // empty-selection state.
        if (!map.containsKey(bookId + "") && bookId.equals(event.bookId + "")) {
            hideDialog();
            progress_ss.setText("下载完成");
            tv_selected_chapter_count.setText("0");
            rl_pay_choose_bottom_price_info.setVisibility(View.VISIBLE);
            btn_please.setVisibility(View.VISIBLE);
            btn_buy_confirm.setVisibility(View.INVISIBLE);
        }
    }

    private SwipeRefreshLayout.OnRefreshListener listener;

    /**
     * The progress dialog is made non-cancelable so it stays up while a subscribe or download
     * request is pending; showError and complete dismiss it.
     */
    @Override
    public void configViews() {
        getDialog().setCancelable(false);
        // throttleFirst lets through the first tap in each 500 ms window, so a double tap does not
        // start download() twice.
        RxView.clicks(btn_buy_confirm).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                download();
            }
        });
        rl_openVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenVipDialog.getInstance().showMedalDialog(ChapterDownloadActivity.this, mHandler, ChapterDownloadActivity.this.getClass().getSimpleName());
            }
        });

        // The adapter receives the same groupList and itemList objects that this activity mutates,
        // so notifyDataSetChanged is enough to show changes.
        adapter = new ChapterDownloadExpandListAdapter(mContext, chapter_choose_list, groupList, itemList);
        chapter_choose_list.setAdapter(adapter);
        // Expansion is handled here so the arrow drawable can be swapped; returning true stops the
        // list from also toggling the group by default.
        chapter_choose_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                TextView tv = (TextView) v.findViewById(R.id.tvGroup);
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                    tv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.list_arrow_r_chapter), null, null, null);
                } else {
                    parent.expandGroup(groupPosition);
                    parent.setSelectedGroup(groupPosition);
                    tv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.list_arrow_down_chapter), null, null, null);
                }
                return true;
            }
        });
        // Only a visible checkbox can be toggled. A group that is not selected becomes selected
        // once this check leaves no undownloaded, unselected child in it. A selected group is
        // deselected as soon as one of its children is unchecked. refreshPrice then recalculates
        // the totals.
        chapter_choose_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // 选择章节
                CheckBox chb = (CheckBox) v.findViewById(R.id.chbChild);
                if (chb.getVisibility() == View.VISIBLE) {
                    chb.setChecked(!chb.isChecked());
                    ChildItem child = itemList.get(groupPosition).get(childPosition);
                    if (!child.isDownloaded()) {
                        child.setSelected(chb.isChecked());
                        //勾选章节组件 监听 是否全选
                        if (!groupList.get(groupPosition).isSelected()) {
                            boolean all = true;
                            if (chb.isChecked()) {
                                for (ChildItem childItem : itemList.get(groupPosition)) {
                                    if (!childItem.isDownloaded() && !childItem.isSelected()) {
                                        all = false;
                                        break;
                                    }
                                }
                                if (all) {
                                    groupList.get(groupPosition).setSelected(all);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else if (!chb.isChecked()) {
                            groupList.get(groupPosition).setSelected(chb.isChecked());
                            adapter.notifyDataSetChanged();
                        }
                        refreshPrice(null);
                    }
                }
                return true;
            }
        });
        // Posted so the refresh indicator is set after the layout has been laid out, and only if
        // loading has not already finished by then.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!isLoadFinish) {
                    swipeRefreshLayout.setRefreshing(true);
                }

            }
        });

        // Resets the screen before reloading. The lists are cleared in place and the adapter is
        // notified so no stale rows remain, then the directory and account info are requested
        // again.
        listener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                groupList.clear();
                itemList.clear();
                isLoadFinish = false;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (action_all != null) {
                    action_all.setTitle("全选");
                }
                btn_buy_confirm.setVisibility(View.INVISIBLE);
                btn_please.setVisibility(View.VISIBLE);
                tv_price.setText("0");
                tv_selected_chapter_count.setText("0");
                mPresent.getBookDirectory(Long.parseLong(bookId));
                getUserInfo();
            }
        };
        swipeRefreshLayout.setOnRefreshListener(listener);
        // Called directly so the first load goes through the same reset path as a pull-to-refresh.
        listener.onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresent != null) {
            mPresent.detachView();
        }
    }

    /**
     * Chapters from all volumes flattened in order. It is refilled only when the response has
     * volumes, so an empty or null response regroups the previous chapters.
     */
    private List<BookDirectoryList.Chatper> chapters = null;

    /**
     * A book counts as monthly-read when vip is not "N" and is_jingpin is "N". Status 0 shows the
     * open-VIP bar; statuses 1 to 3 show it only when expire is non-zero; other statuses leave it
     * unchanged. Without account data, isMonthBook defers the decision to showUserInfo.
     */
    @Override
    public void showBookDirectory(final BookDirectoryList data) {
        if (data != null) {
            //月读书籍 并且没有精品 才需要显示月读
            if (!"N".equals(data.data.vip) && "N".equals(data.data.is_jingpin)) {
                if (null != myAcount) {
                    switch (myAcount.data.month_read.status) {
                        case 0:
                            rl_openVip.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                        case 2:
                        case 3:
                            if (myAcount.data.month_read.expire != 0) {
                                rl_openVip.setVisibility(View.VISIBLE);
                            } else {
                                rl_openVip.setVisibility(View.INVISIBLE);
                            }
                            break;
                    }
                } else {
                    isMonthBook = true;
                    rl_openVip.setVisibility(View.VISIBLE);
                }
            }
        }
        // The grouping runs in an Observable; bindToLifecycle ties the subscription to this
        // activity. Exceptions inside call go to onError, which only prints them.
        rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    final List<GroupItem> groupList = new ArrayList<GroupItem>();
                    final List<List<ChildItem>> itemList = new ArrayList<List<ChildItem>>();
                    if (data != null && data.data.volumes.size() > 0) {
                        chapters.clear();
                        for (BookDirectoryList.Volume volume : data.data.volumes) {
                            chapters.addAll(volume.chapters);
                        }
                    }
                    int size = chapters.size();
                    // Number of blocks of twenty, rounded up. Example: 45 chapters give 3 groups
                    // named 第1章-第20章, 第21章-第40章 and 第41章-第45章, the last one clamped by end.
                    int sizeInt = (int) Math.ceil((float) size / 20);
                    for (int i = 0; i < sizeInt; i++) {
                        GroupItem group = new GroupItem();
                        int start = i * 20 + 1;
                        int end = (i + 1) * 20;
                        if (end > size) {
                            end = size;
                        }
                        group.setName("第" + start + "章-第" + end + "章");
                        groupList.add(group);

                        boolean isGroupDownload = true;

                        List<ChildItem> children = new ArrayList<ChildItem>();
                        // Fills up to twenty children per block and stops at the last chapter, so
                        // only the final group can be shorter.
                        for (int j = 0; j < 20; j++) {
                            if (i * 20 + j < size) {
                                ChildItem child = new ChildItem();
                                BookDirectoryList.Chatper chapter = chapters.get(i * 20 + j);
                                child.setName(chapter.name);
                                child.setId(chapter.id);
                                child.setPrice(chapter.price);
                                child.setSubscribe(chapter.subscribe);
                                child.setFree(chapter.free);
                                child.setVip(chapter.vip);
                                // 过滤已下载过的章节
                                if (CacheManager.getInstance().getChapterFile(bookId, chapter.id, "Free", false) != null) {
                                    child.setDownloaded(true);
                                } else {
                                    isGroupDownload = false;
                                }
                                children.add(child);
                            } else {
                                break;
                            }
                        }
                        if (isGroupDownload) {
                            group.setDownloaded(true);
                        }
                        itemList.add(children);
                    }
                    // The new lists are built in locals and copied into the fields only after
                    // grouping succeeds, so a failure leaves the previous lists in place. The copy
                    // runs on the main thread, where the list view reads them, before onNext.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ChapterDownloadActivity.this.itemList.clear();
                            ChapterDownloadActivity.this.groupList.clear();

                            ChapterDownloadActivity.this.groupList.addAll(groupList);
                            ChapterDownloadActivity.this.itemList.addAll(itemList);
                        }
                    });

                    subscriber.onNext("finish");
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).compose(RxSchedulerUtils.applySchedulers()).compose(RxSchedulerUtils.bindToLifecycle(this)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(String str) {
                // isLoadFinish is set only when the adapter exists, and it is what enables
                // select-all and redraws from download events.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    isLoadFinish = true;
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Collects the selected, undownloaded chapters into downloadChapters. Only the ones with
     * getFree() equal to 0 go into the comma list sent for subscription. The path then depends on
     * the price that refreshPrice wrote into tv_price.
     */
    public void download() {
        if (btn_buy_confirm.getText().toString().contains("充值")) {
            IntentHelper.startRecharge(mContext);
            return;
        }
        // The confirm button is hidden and the dialog shown before any request; showError makes
        // the button visible again so the user can retry.
        btn_buy_confirm.setVisibility(View.INVISIBLE);
        showDialog();
        int size = itemList.size();
        downloadChapters.clear();
        final StringBuilder chapterList = new StringBuilder();
        for (int i = 0; i < size; i++) {
            for (ChildItem child : itemList.get(i)) {
                if (!child.isDownloaded() && child.isSelected()) {
                    if (child.getFree() == 0) {
                        chapterList.append(child.getId() + ",");//章节ID (要订阅章节ID)
                    }
                    downloadChapters.add(child.getId());
                }
            }
        }
        String price = tv_price.getText().toString().trim();
        try {
            if (Integer.parseInt(price) > 0) {
                // A paid selection goes through LoginCheckUtils.checkLogin, and the subscribe
                // request is built inside its callback. A zero price skips login and starts the
                // download directly.
                LoginCheckUtils.checkLogin(mContext, new a() {
                    @Override
                    public void call() {
                        if (chapterList.length() > 0) {
                            // Drops the trailing separator, so "12,15," becomes "12,15"; the
                            // length check guards the case where every selected chapter is free.
                            chapterList.deleteCharAt(chapterList.lastIndexOf(","));
                            ChapterSubscribeBean info = new ChapterSubscribeBean();
                            info.access_token = ReaderApplication.getInstance().getToken();
                            info.app_key = "YOUR_APP_KEY";
                            info.chapter_ids = chapterList.toString();
                            mPresent.subscribe(Long.parseLong(bookId), info);
                            Logger.i("订阅再下载");
                        }
                    }
                });
            } else {
                Logger.i("直接下载");
                startDownload();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Chapter ids for the current batch: refilled by download(), turned into service requests by
     * startDownload, and shrunk as refreshDownloadStatus receives finished chapters.
     */
    private List<Long> downloadChapters = null;

    @Override
    public void successSubscribe(List<SubscribeResult.DataBean.SuccessChaptersBean> successChapters, boolean isAllSuccess) {
    }

    @Override
    public void failSubscribe(List<SubscribeResult.DataBean.SuccessChaptersBean> failChapters) {
    }

    /**
     * When the user is logged in, the whole screen is reloaded so prices and balance match the
     * account. Otherwise only the balance area switches to 未登录.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfoEvent event) {
        if (UserManager.getInstance().getUserLoginModel().data.uid > 0) {
            listener.onRefresh();
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!isLoadFinish) {
                        swipeRefreshLayout.setRefreshing(true);
                    }

                }
            });
        } else {
            pb_user_balance.setVisibility(View.GONE);
            tv_balance.setText("未登录");
        }
    }

    @Override
    public void onFinishOnAddBookmark(BaseBean bookmark) {
    }

    @Override
    public void onFinishOnAddBookshelf(BaseBean dto, boolean isShowMsg) {

    }

    /**
     * Creates this book's progress entry if it is absent and adds each chapter with status 0,
     * keeping the status of chapters already present. It starts ChapterDownloadService once per
     * chapter with download_type 2, stores the last started chapter id in timestampMap (0 if the
     * batch is empty), and then reloads account info.
     */
    @Override
    public void startDownload() {
        Map<String, HashMap<String, Integer>> map = ReaderApplication.getInstance().readProgressMap;
        if (!map.containsKey(bookId + "")) {
            map.put(bookId + "", new HashMap<String, Integer>());
        }
        long latestChapterId = 0;
        HashMap<String, Integer> progress = map.get(bookId + "");
        for (Long chapter : downloadChapters) {
            if (!progress.containsKey(chapter + "")) {
                progress.put(chapter + "", 0);
            }
            Intent intent = new Intent(mContext, ChapterDownloadService.class);
            intent.putExtra("BOOK_DETAIL", Long.parseLong(bookId));
            intent.putExtra("CHAPTER_ID", chapter);
            intent.putExtra("BOOK_NAME", bookName);
            intent.putExtra("download_type", 2);
            startService(intent);
            latestChapterId = chapter;
        }
        ReaderApplication.getInstance().timestampMap.put(bookId + "", latestChapterId);

        getUserInfo();
    }

    /**
     * A uid of 0 or less is treated as not logged in, and no account request is sent.
     */
    private void getUserInfo() {
        UserLoginModel userLoginModel = UserManager.getInstance().getUserLoginModel();
        if (userLoginModel.data.uid > 0) {
            mPresent.getUserInfo(userLoginModel.data.uid);
        } else {
            pb_user_balance.setVisibility(View.GONE);
            tv_balance.setText("未登录");
        }
    }

    /**
     * The result is also stored in MainActivity.sAcountInfoResult, a static field that other
     * screens can read. The monthly-read check repeats the one in showBookDirectory for when the
     * directory arrived first.
     */
    @Override
    public void showUserInfo(AcountInfoResult acountInfoResult) {
        if (null != acountInfoResult) {
            MainActivity.sAcountInfoResult = acountInfoResult;
            myAcount = acountInfoResult;
            if (isMonthBook) {
                if (null != myAcount) {
                    switch (myAcount.data.month_read.status) {
                        case 0:
                            rl_openVip.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                        case 2:
                        case 3:
                            if (myAcount.data.month_read.expire != 0) {
                                rl_openVip.setVisibility(View.VISIBLE);
                            } else {
                                rl_openVip.setVisibility(View.INVISIBLE);
                            }
                            break;
                    }
                }
            }
            pb_user_balance.setVisibility(View.GONE);
            tv_balance.setText(acountInfoResult.data.account.balance + "K币");
            tv_coupon_balance.setText(acountInfoResult.data.account.couponbalance + "");
        }
    }

    @Override
    public void showDanmakuInfo(DanmakuResult danmakuResult) {

    }

    /**
     * Restores the confirm button hidden by download() and closes the dialog so the user can try
     * again.
     */
    @Override
    public void showError(Exception e) {
        hideDialog();
        btn_buy_confirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void complete() {
        hideDialog();
    }
}
