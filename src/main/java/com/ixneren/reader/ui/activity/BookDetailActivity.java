package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.share.ShareBoard;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookBuyStatusData;
import com.ixneren.reader.model.BookDetail;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.support.BookDetailsDashangEvent;
import com.ixneren.reader.support.BookDetailsDownloadSuccessEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.support.SuccessSubscribeEvent;
import com.ixneren.reader.ui.adapter.BookDetailRecyclerViewAdapter;
import com.ixneren.reader.ui.contract.BookDetailContract;
import com.ixneren.reader.ui.dialog.BenefitPackage;
import com.ixneren.reader.ui.dialog.OpenVipDialog;
import com.ixneren.reader.ui.presenter.BookDetailPresenter;
import com.ixneren.reader.utils.CacheManager;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.StatusBarUtils;
import com.ixneren.reader.utils.FormatUtils;
import com.ixneren.reader.utils.LogUtils;
import com.ixneren.reader.utils.LoginCheckUtils;
import com.ixneren.reader.utils.PreferenceKeys;
import com.ixneren.reader.utils.DateUtils2;
import com.ixneren.reader.utils.AssetReader;
import com.ixneren.reader.utils.UserManager;
import com.ixneren.reader.view.ReaderViewTarget;
import com.ixneren.reader.view.dialog.PayDialogBuilder;
import com.ixneren.reader.view.recyclerview.swipe.IxnerenSwipeRefreshLayout;
import com.ixneren.reader.view.recyclerview.swipe.OnRefreshListener;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.OpenHistory;
import test.greenDAO.dao.BookShelfDao;
import test.greenDAO.dao.OpenHistoryDao;

public class BookDetailActivity extends BaseActivity implements BookDetailContract.View {

    /**
     * Intent extra keys written by both startActivity overloads and read back in configViews; the
     * id extra must hold a numeric string, because several methods pass it to Long.parseLong.
     */
    public static final String INTENT_ID = "bookId";
    public static final String INTENT_TITLE = "bookName";
    public static final String INTENT_INDEX = "index";
    public static final String INTENT_TASK = "task";

    @Inject
    BookDetailPresenter bookDetailPresenter;
    @Bind(R.id.tv_center)
    TextView tv_title;
    @Bind(R.id.tv_add_bookshelf)
    TextView tv_add_bookshelf;

    public static final int CLICK_TYPE_DOWNLOAD = 1;
    public static final int CLICK_TYPE_PAYMENT = 2;
    public static final int CLICK_TYPE_HONGBAO = 3;

    @Bind(R.id.swiperefreshlayout)
    IxnerenSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.error)
    FrameLayout mErrorView;

    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.tv_download)
    TextView tv_download;

    /**
     * Rebuilt on every successful detail load. Its timers are cancelled before it is replaced and
     * again in onDestroy.
     */
    private BookDetailRecyclerViewAdapter mAdapter;
    /**
     * Stays null until the first showBookDetail. addBookshelf, download and the refresh listener
     * check it before use, and showError only shows the error view while it is still null.
     */
    private BookDetail mBookDetail;
    /**
     * Created lazily the first time a detail response carries a non-empty horn_id list, then
     * reused; later responses without ids only clear it.
     */
    private BenefitPackage benefitPackage;

    private OnRefreshListener listener;
    private String bookId;
    private String title;
    /**
     * Logged-in user id, read in initDatas and re-read after login, subscription and type-4
     * events; setDownLoadBtnStatus treats a value of zero or below as no user and skips the local
     * file check.
     */
    private int uid;
    /**
     * Last known K-coin balance. It is refreshed from MainActivity.sAcountInfoResult only when
     * that is non-null; otherwise the earlier value, 0 at start, is what the pay dialogs show and
     * compare with the price.
     */
    int balance = 0;
    private int index;
    /**
     * Set only after the open-history write succeeds, so showBookDetail writes history once per
     * activity instance, and a failed write is tried again on the next load.
     */
    private boolean isInsertDb = false;
    /**
     * True when the book was opened through the task variant of startActivity; share() then
     * attaches a listener that records a successful Moments share.
     */
    private boolean isForTask = false;
    @Bind(R.id.topbar)
    View topbar;
    private ReaderViewTarget voteRewardPopupWindow;

    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {
        // The login model is assumed to be present here; its uid may still be zero or below for an
        // anonymous session, which other methods test for.
        uid = UserManager.getInstance().getLoginModel().data.uid;
    }

    @Override
    public void configViews() {

        // getLayoutId turned on FLAG_FULLSCREEN before the layout was set. Here that flag is
        // cleared again and the layout is asked to extend under the status bar, which is made
        // transparent with light-mode icons, so the page content draws behind the bar.
        decodeView = getWindow().getDecorView();
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.flags = attributes.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attributes);
        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        StatusBarUtils.setLightStatusBar(this, true);

        // The index and task extras default to 0 and false when the caller used the overload that
        // omits them.
        bookId = getIntent().getStringExtra(INTENT_ID);
        title = getIntent().getStringExtra(INTENT_TITLE);
        index = getIntent().getIntExtra(INTENT_INDEX, 0);
        isForTask = getIntent().getBooleanExtra(INTENT_TASK, false);

        // The spinner is started through post so it runs once the layout is attached. It is
        // skipped if complete or showError already set the inherited isLoadFinish flag before the
        // runnable ran.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!isLoadFinish) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
        });

        // Sets the shelf label from the local table before any network data arrives; it needs only
        // bookId, which is why it must come after the intent is read.
        isInShelf();

        // The presenter must have this view attached before the listener's first onRefresh below
        // triggers getBookDetail.
        bookDetailPresenter.attachView(this);
        tv_title.setText("书籍详情");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // The same listener serves pull-to-refresh and the initial load, and it is invoked
        // directly at the end of configViews.
        listener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only once a detail has already been shown (a real pull-to-refresh) does it store
                // the current time as this book's page timestamp and drop the cached chapter list
                // for this user, so the next directory request is not served from cache. On the
                // first call the timestamp saved in an earlier session is sent unchanged.
                if (mBookDetail != null) {
                    PreferenceUtils.getPreferences().put(TAG + "PAGE" + bookId, System.currentTimeMillis());

                    UserLoginModel loginModel = UserManager.getInstance().getLoginModel();
                    // The cache key combines a fixed prefix, the book id and the current uid, so
                    // each user's table of contents for a book is cached and cleared separately.
                    String cacheKey = FormatUtils.buildCacheKey("book-toc", bookId, "chapters" + loginModel.data.uid);
                    CacheManager.get(mContext).remove(cacheKey);
                }

                // The retry button and the event handlers send the same preference value, so all
                // detail requests for a book carry the last refresh time.
                bookDetailPresenter.getBookDetail(bookId, PreferenceUtils.getPreferences().getLong(TAG + "PAGE" + bookId));
            }
        };
        swipeRefreshLayout.setOnRefreshListener(listener);
        listener.onRefresh();
    }

    /**
     * Estimates the vertical scroll offset by assuming every row has the height of the first
     * visible one. For example, first visible position 3, row height 200 and top at -50 give 3 *
     * 200 - (-50) = 650. Returns 0 when nothing is visible.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position == -1) {
            return 0;
        }
        int firstVisibleTop = layoutManager.findViewByPosition(position).getTop();
        int itemHeight = layoutManager.findViewByPosition(position).getHeight();
        return (position) * itemHeight - firstVisibleTop;
    }

    /**
     * Sets the shelf button label only. The grey colour is applied for the shelved case, and
     * nothing here resets it when the book is no longer shelved.
     */
    private void isInShelf() {

        if (theBookIsShelf() > 0) {
            tv_add_bookshelf.setText("已在书架");
            tv_add_bookshelf.setTextColor(Color.GRAY);
        } else {
            tv_add_bookshelf.setText("加入书架");
        }
    }

    /**
     * Returns 1 when the book counts as shelved and 0 otherwise. Id "1" is always treated as
     * shelved without a query. A stored row counts only when its data_type is 2 or 5, and
     * onFinishAddBookshelf writes 5, so a book added from this screen always passes afterwards.
     */
    private int theBookIsShelf() {
        if ("1".equals(bookId)) return 1;
        BookShelf bookShelf = getBookshelfDao().queryBuilder().
                where(BookShelfDao.Properties.Bookid.eq(Long.parseLong(bookId.trim()))).unique();
        if (bookShelf == null) return 0;
        int type = bookShelf.getData_type();
        if (type == 2 || type == 5)
            return 1;
        return 0;
    }

    @Override
    public int getLayoutId() {
        // This runs before the layout is inflated. It clears the base class's isNeedSetStatusBar
        // flag and forces fullscreen; configViews later replaces that with a layout-fullscreen
        // system UI flag.
        isNeedSetStatusBar = false;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_book_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Ids in the "special_books" preference are sent to the task variant with isForTask set to
     * true. The check is a substring test on the stored string, so an id contained anywhere in
     * that value matches.
     */
    public static void startActivity(Context context, String id, String title, int index) {
        if (!TextUtils.isEmpty(id)) {
            id = id.trim();
        }
        String bookIds = PreferenceUtils.getPreferences().getString("special_books");
        if (!TextUtils.isEmpty(bookIds) && bookIds.contains(id)) {
            startActivity(context, id, title, index, true);
        } else {
            Intent intent = new Intent(context, BookDetailActivity.class);
            intent.putExtra(INTENT_ID, id);
            intent.putExtra(INTENT_TITLE, title);
            intent.putExtra(INTENT_INDEX, index);
            context.startActivity(intent);
        }
    }

    /**
     * Always writes the task flag, so the opened page's share() behaviour depends on the isForTask
     * argument.
     */
    public static void startActivity(Context context, String id, String title, int index, boolean isForTask) {
        if (!TextUtils.isEmpty(id)) {
            id = id.trim();
        }
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra(INTENT_ID, id);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_TASK, isForTask);
        intent.putExtra(INTENT_INDEX, index);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_left)
    public void closeActivity() {
        finish();
    }

    @OnClick(R.id.iv_right)
    public void share() {
        // The analytics event is sent before anything else, so every tap is counted even when the
        // share cannot complete.
        AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye", "fenxiang"));
        ShareBoard shareBoard = new ShareBoard(this);
        if (isForTask) {
            shareBoard.setListener(new ShareBoard.ShareListener() {
                @Override
                public void success(SHARE_MEDIA shareMedia) {
                    // Only a successful share to WeChat Moments is recorded. The flag key joins
                    // "shareBook", the date key and the uid, so it is per user and per day; other
                    // platforms and failures store nothing.
                    if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        PreferenceUtils.getPreferences().put("shareBook"
                                + DateUtils2.getDateKey() + UserManager.getInstance().getLoginModel().data.uid, true);
                    }
                }

                @Override
                public void fail(SHARE_MEDIA shareMedia) {

                }
            });
        }
        // mBookDetail may still be null if the detail has not loaded yet; the share board receives
        // it as is.
        shareBoard.setSharable(mBookDetail);
        shareBoard.show();
    }

    /**
     * Records that the book was opened: on the io thread it either inserts an OpenHistory row or
     * updates the open time of the first existing row for that book id, then reports back on the
     * main thread.
     */
    private void insertDB(final String bid, final String bookName) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> sub) {
                try {
                    OpenHistoryDao dao = ReaderApplication.getInstance().getDaoSession().getOpenHistoryDao();
                    List<OpenHistory> list = dao.queryBuilder().where(OpenHistoryDao.Properties.Bid.eq(Long.parseLong(bid))).build().list();

                    // When more than one row exists for the book, only the first returned row gets
                    // its open time updated.
                    if (list.size() == 0) {
                        OpenHistory history = new OpenHistory(null, bookName, System.currentTimeMillis(), Long.parseLong(bid));
                        dao.insert(history);
                    } else {
                        OpenHistory openHistory = list.get(0);
                        openHistory.setOpenTime(System.currentTimeMillis());
                        dao.update(openHistory);
                    }
                    // The empty string is only a signal; onNext on the main thread is what marks
                    // the write as done.
                    sub.onNext("");
                    sub.onCompleted();
                } catch (Exception e) {
                    sub.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String s) {
                        // Set only on success; onError just prints the stack trace, leaving the
                        // flag false so the next showBookDetail tries again.
                        isInsertDb = true;
                    }
                });
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * Resumes reading from the shelf row's saved chapter and progress when the book is shelved,
     * otherwise from chapter 0 with progress 0. Unlike the other shelf queries, this one matches
     * on the raw bookId string.
     */
    @OnClick(R.id.tv_startRead)
    public void startRead() {
        AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye", "kaishiyuedu"));
        BookShelfDao bookShelfDao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
        List<BookShelf> list = bookShelfDao.queryBuilder().where(BookShelfDao.Properties.Bookid.eq(bookId)).build().list();
        if (list.size() > 0) {
            BookShelf shelf = list.get(0);
            ReaderMainActivity.startActivity(mContext, Long.parseLong(bookId), shelf.getChapterid(), shelf.getProgress());
        } else {
            ReaderMainActivity.startActivity(mContext, Long.parseLong(bookId), 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_add_bookshelf)
    public void addBookshelf() {
        AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye", "jiarushujia"));
        if (mBookDetail == null || theBookIsShelf() > 0)
            return;

        // The presenter call is wrapped in the action handed to LoginCheckUtils.checkLogin. The
        // local row is written later, in onFinishAddBookshelf.
        LoginCheckUtils.checkLogin(mContext, new com.toptechs.libaction.a.a() {
            @Override
            public void call() {
                bookDetailPresenter.addBookshelf(bookId);
            }
        });

    }

    private BookShelfDao getBookshelfDao() {
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }

    /**
     * Every branch below reads mBookDetail, so nothing happens before the first detail load.
     */
    @OnClick(R.id.tv_download)
    public void download() {
        if (mBookDetail == null)
            return;

        LoginCheckUtils.checkLogin(mContext, new com.toptechs.libaction.a.a() {
            @Override
            public void call() {
                // Books without a whole-book offer (onebook null) always go to the per-chapter
                // download screen. Books with one follow the entitlement checks below.
                if (mBookDetail.data.onebook != null) {
                    // Taps only do something while the label is one of the two labels set by
                    // setDownLoadBtnStatus and checkOneBookLoaclStatus. "已下载", "下载" and the
                    // percentage text written by the progress handler are all ignored here.
                    if (tv_download.getText().toString().equals("优惠下载全本") || tv_download.getText().toString().equals("免费下载")) {
                        // For a premium ("Y") book, only is_member == 1 downloads directly. For
                        // other books, any is_member other than 0 does. So is_member 3 on a normal
                        // book starts the download, while the same value on a premium book that is
                        // neither bought nor partly subscribed opens oneBookBuyDilog.
                        if (mBookDetail.data.is_jingpin.equals("Y")) {
                            if (mBookDetail.data.is_member == 1) {
                                ToDownLoad();
                            } else {
                                if (mBookDetail.data.is_buy_onebook == 1) {
                                    ToDownLoad();
                                } else {
                                    if (mBookDetail.data.is_subscribe == 1) {
                                        showSelectTypeDialog();
                                    } else {
                                        oneBookBuyDilog();
                                    }
                                }
                            }
                        } else {
                            // is_member == 0 is the only value that sends a normal book through
                            // the purchase checks.
                            if (mBookDetail.data.is_member == 0) {
                                if (mBookDetail.data.is_buy_onebook == 1) {
                                    ToDownLoad();
                                } else {
                                    if (mBookDetail.data.is_subscribe == 1) {
                                        showSelectTypeDialog();
                                    } else {
                                        oneBookBuyDilog();
                                    }
                                }

                            } else {
                                ToDownLoad();
                            }
                        }
                    }

                } else {
                    AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye", "xiazai"));
                    // Hands off to the chapter download screen with the title, which
                    // showBookDetail has replaced with the server's book name.
                    ChapterDownloadActivity.startActivity(mContext, bookId, title);
                }

            }
        });
    }

    /**
     * Offered when the user already subscribed to some chapters: the negative button opens
     * per-chapter download, the positive one opens the whole-book pay dialog, and the neutral one
     * just closes.
     */
    private void showSelectTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("提示");
        builder.setMessage("您曾购买过该作品部分章节，继续按章订阅还是购买整本作品？");

        builder.setNegativeButton("按章购买", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shushouye", "xiazai"));
                ChapterDownloadActivity.startActivity(mContext, bookId, title);
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("全本购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                oneBookBuyDilog();
                dialogInterface.dismiss();
            }
        });

        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Shelves the book if needed and then requests the directory. showBookDirectory is where the
     * actual per-chapter downloads start.
     */
    private void ToDownLoad() {
        addBookshelf();
        bookDetailPresenter.getBookDirectory(mBookDetail.data.id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bookDetailPresenter != null) {
            // Detaching stops the presenter from calling back into a destroyed view, and
            // cancelling the adapter's timers stops further updates to it.
            bookDetailPresenter.detachView();
        }

        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

    /**
     * Each successful load replaces the stored detail, rebuilds the list and recomputes the
     * download button and benefit package from the new data.
     */
    @Override
    public void showBookDetail(BookDetail bookDetail) {
        if (bookDetail == null) return;
        AnalyticsTracker.getInstance().trackBookDetail(this, bookDetail.data);

        this.mBookDetail = bookDetail;
        // The server's book name replaces the intent title and is what later goes to
        // ChapterDownloadActivity.
        title = this.mBookDetail.data.book_name;
        // The history write happens once per activity instance, with the id from the intent and
        // the name from the response.
        if (!isInsertDb) {
            insertDB(bookId, bookDetail.data.book_name);
        }
        // A new adapter is built on every load. The old one's timers are cancelled here, and
        // onDestroy cancels the current adapter's timers.
        if (mAdapter != null)
            mAdapter.cancelAllTimers();
        mAdapter = new BookDetailRecyclerViewAdapter(mContext, bookDetail);
        mRecyclerView.setAdapter(mAdapter);
        setDownLoadBtnStatus();
        // The package is filled only for a non-empty horn_id list; a null fuli_info, null list or
        // empty list all clear an existing package.
        if (bookDetail.fuli_info != null && bookDetail.fuli_info.horn_id != null) {
            if (bookDetail.fuli_info.horn_id.size() > 0) {
                if (benefitPackage == null)
                    benefitPackage = new BenefitPackage(this);
                benefitPackage.setData(1, bookId, bookDetail.fuli_info.horn_id);
            } else {
                if (benefitPackage != null)
                    benefitPackage.clear();
            }
        } else {
            if (benefitPackage != null)
                benefitPackage.clear();
        }

    }

    /**
     * Books without a whole-book offer get the plain "下载" label, which leads to per-chapter
     * download. With an offer, users with uid zero or below always see the purchase label, and
     * everyone else gets the local check.
     */
    private void setDownLoadBtnStatus() {
        if (mBookDetail.data.onebook != null) {
            if (uid <= 0) {
                tv_download.setText("优惠下载全本");
                tv_download.setEnabled(true);
            } else {
                checkOneBookLoaclStatus();
            }
        } else {
            tv_download.setText("下载");
            tv_download.setEnabled(true);
        }
    }

    /**
     * Chooses the download label for logged-in users of books with a whole-book offer. Premium
     * books that the user neither has membership for nor bought get the purchase label at once,
     * with no disk access; all other cases count the chapter files on disk before choosing.
     */
    public void checkOneBookLoaclStatus() {
        if (mBookDetail.data.is_jingpin.equals("Y") && mBookDetail.data.is_member != 1
                && mBookDetail.data.is_buy_onebook != 1) {
            tv_download.setText("优惠下载全本");
            tv_download.setEnabled(true);
            return;
        }

        // count the chapters already downloaded for this book
        Observable.<Integer>create(subscriber -> {
            try {
                // Files are counted under DOWNLOAD_DIR followed by the book id and a separator, on
                // the io thread; any exception reaches onError, which only prints it and leaves
                // the label unchanged.
                File file = new File(PreferenceKeys.DOWNLOAD_DIR + mBookDetail.data.id + File.separator);
                subscriber.onNext(AssetReader.countFiles(file));
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer fileCount) {
                        // Books of up to 50 chapters count as downloaded only when every chapter
                        // file is present, so 49 of 50 files still shows "免费下载". A total of
                        // exactly 50 is caught here, before the range below is tested.
                        if (mBookDetail.data.chapter_total <= 50) {
                            if (mBookDetail.data.is_jingpin.equals("Y")) {
                                if (mBookDetail.data.is_member == 1) {
                                    // The same entitlement rules as download() decide between the
                                    // free download label and the purchase label, so a label that
                                    // invites a free download is one that download() will act on.
                                    if (fileCount >= mBookDetail.data.chapter_total) {
                                        tv_download.setText("已下载");
                                        tv_download.setEnabled(false);
                                    } else {
                                        tv_download.setText("免费下载");
                                        tv_download.setEnabled(true);
                                    }
                                } else {
                                    if (mBookDetail.data.is_buy_onebook == 1) {
                                        if (fileCount >= mBookDetail.data.chapter_total) {
                                            tv_download.setText("已下载");
                                            tv_download.setEnabled(false);
                                        } else {
                                            tv_download.setText("免费下载");
                                            tv_download.setEnabled(true);
                                        }
                                    } else {
                                        tv_download.setText("优惠下载全本");
                                        tv_download.setEnabled(true);
                                    }
                                }
                            } else {
                                if (mBookDetail.data.is_member == 0) {
                                    if (mBookDetail.data.is_buy_onebook == 1) {
                                        if (fileCount >= mBookDetail.data.chapter_total) {
                                            tv_download.setText("已下载");
                                            tv_download.setEnabled(false);
                                        } else {
                                            tv_download.setText("免费下载");
                                            tv_download.setEnabled(true);
                                        }
                                    } else {
                                        tv_download.setText("优惠下载全本");
                                        tv_download.setEnabled(true);
                                    }
                                } else {
                                    if (fileCount >= mBookDetail.data.chapter_total) {
                                        tv_download.setText("已下载");
                                        tv_download.setEnabled(false);
                                    } else {
                                        tv_download.setText("免费下载");
                                        tv_download.setEnabled(true);
                                    }
                                }
                            }
                        } else if (mBookDetail.data.chapter_total >= 50 && mBookDetail.data.chapter_total <= 200) {
                            // From 51 to 200 chapters the book counts as downloaded within 10
                            // chapters of the total. With 200 chapters, 189 files shows "免费下载" and
                            // 190 shows "已下载".
                            if (mBookDetail.data.is_jingpin.equals("Y")) {
                                if (mBookDetail.data.is_member == 1) {
                                    if (fileCount < mBookDetail.data.chapter_total && fileCount < mBookDetail.data.chapter_total - 10) {
                                        tv_download.setText("免费下载");
                                        tv_download.setEnabled(true);
                                    } else {
                                        tv_download.setText("已下载");
                                        tv_download.setEnabled(false);
                                    }
                                } else {
                                    if (mBookDetail.data.is_buy_onebook == 1) {
                                        if (fileCount < mBookDetail.data.chapter_total && fileCount < mBookDetail.data.chapter_total - 10) {
                                            tv_download.setText("免费下载");
                                            tv_download.setEnabled(true);
                                        } else {
                                            tv_download.setText("已下载");
                                            tv_download.setEnabled(false);
                                        }
                                    } else {
                                        tv_download.setText("优惠下载全本");
                                        tv_download.setEnabled(true);
                                    }
                                }
                            } else {
                                if (mBookDetail.data.is_member == 0) {
                                    if (mBookDetail.data.is_buy_onebook == 1) {
                                        if (fileCount < mBookDetail.data.chapter_total && fileCount < mBookDetail.data.chapter_total - 10) {
                                            tv_download.setText("免费下载");
                                            tv_download.setEnabled(true);
                                        } else {
                                            tv_download.setText("已下载");
                                            tv_download.setEnabled(false);
                                        }
                                    } else {
                                        tv_download.setText("优惠下载全本");
                                        tv_download.setEnabled(true);
                                    }
                                } else {
                                    if (fileCount < mBookDetail.data.chapter_total && fileCount < mBookDetail.data.chapter_total - 10) {
                                        tv_download.setText("免费下载");
                                        tv_download.setEnabled(true);
                                    } else {
                                        tv_download.setText("已下载");
                                        tv_download.setEnabled(false);
                                    }
                                }
                            }
                        } else {
                            // Above 200 chapters the margin is 15. With 201 chapters, 185 files
                            // still shows "免费下载" and 186 shows "已下载".
                            if (mBookDetail.data.is_jingpin.equals("Y")) {
                                if (mBookDetail.data.is_member == 1) {
                                    if (fileCount < mBookDetail.data.chapter_total && fileCount < mBookDetail.data.chapter_total - 15) {
                                        tv_download.setText("免费下载");
                                        tv_download.setEnabled(true);
                                    } else {
                                        tv_download.setText("已下载");
                                        tv_download.setEnabled(false);
                                    }
                                } else {
                                    if (mBookDetail.data.is_buy_onebook == 1) {
                                        if (fileCount < mBookDetail.data.chapter_total && fileCount < mBookDetail.data.chapter_total - 15) {
                                            tv_download.setText("免费下载");
                                            tv_download.setEnabled(true);
                                        } else {
                                            tv_download.setText("已下载");
                                            tv_download.setEnabled(false);
                                        }
                                    } else {
                                        tv_download.setText("优惠下载全本");
                                        tv_download.setEnabled(true);
                                    }
                                }
                            } else {
                                if (mBookDetail.data.is_member == 0) {
                                    if (mBookDetail.data.is_buy_onebook == 1) {
                                        if (fileCount < mBookDetail.data.chapter_total && fileCount < mBookDetail.data.chapter_total - 15) {
                                            tv_download.setText("免费下载");
                                            tv_download.setEnabled(true);
                                        } else {
                                            tv_download.setText("已下载");
                                            tv_download.setEnabled(false);
                                        }
                                    } else {
                                        tv_download.setText("优惠下载全本");
                                        tv_download.setEnabled(true);
                                    }
                                } else {
                                    if (fileCount < mBookDetail.data.chapter_total && fileCount < mBookDetail.data.chapter_total - 15) {
                                        tv_download.setText("免费下载");
                                        tv_download.setEnabled(true);
                                    } else {
                                        tv_download.setText("已下载");
                                        tv_download.setEnabled(false);
                                    }
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Opens the reward screen for this book; the type-2 event handler calls it.
     */
    public void showVoteRewardPopWindow() {
        RewardActivity.start(this, bookId);
    }

    /**
     * Called once the presenter's add request finishes. The header label switches at once, and any
     * existing row for the book is deleted so that only one row is left, written fresh with
     * reading position reset.
     */
    @Override
    public void onFinishAddBookshelf() {
        tv_add_bookshelf.setText("已在书架");
        tv_add_bookshelf.setTextColor(Color.GRAY);

        // The existing row is looked up by numeric book id whatever its data_type, so a row that
        // theBookIsShelf would not count is still replaced.
        BookShelfDao bookShelfDao = getBookshelfDao();
        BookShelf temp = bookShelfDao.queryBuilder().
                where(BookShelfDao.Properties.Bookid.eq(Long.parseLong(bookId))).unique();
        if (temp != null) {
            getBookshelfDao().deleteByKey(temp.getId());
        }
        // The new row starts at chapter 0 with progress 0 and the first-chapter name, which is
        // also what startRead falls back to.
        BookShelf insert = new BookShelf();
        insert.setId(null);
        insert.setBookid(Long.parseLong(bookId));
        insert.setBookname(mBookDetail.data.book_name);
        insert.setAuthor(mBookDetail.data.author_name);
        insert.setCover(mBookDetail.data.cover);
        insert.setLastReaderTime(System.currentTimeMillis());
        insert.setChapterid(0L);
        insert.setLastReadChapteridName("第1章");
        insert.setProgress(0);
        insert.setAddShelfTime(System.currentTimeMillis());
        insert.setLastUpdateChatperId(mBookDetail.data.last_update_chapter_id);
        insert.setLastUpdateChatperName(mBookDetail.data.last_update_chapter_name);
        insert.setIsLocalBook(false);
        insert.setFilePath("");
        insert.setUpdate(false);
        insert.setIntro(mBookDetail.data.intro);
        insert.setUid("" + UserManager.getInstance().getLoginModel().data.uid);
        insert.setCategory1("" + mBookDetail.data.category_1);
        insert.setCategory1_name(mBookDetail.data.category_name_1);
        insert.setCategory2("" + mBookDetail.data.category_2);
        insert.setCategory2_name(mBookDetail.data.category_name_2);
        insert.setComefrom("user");
        // Data type 5 is one of the two values theBookIsShelf accepts, so the book counts as
        // shelved from now on.
        insert.setData_type(5);
        insert.setAd_url("");
        insert.setAd_type(0);
        insert.setSet_top_time(0L);
        insert.setPriority(5);
        insert.setLast_update_chapter_time(mBookDetail.data.last_update_chapter_date);
        insert.setBook_status(mBookDetail.data.book_status);
        bookShelfDao.insert(insert);

        AnalyticsTracker.getInstance().trackEventValue("BOOKDETAIL_ADD_BOOKSHELF", bookId);
        //通知书架刷新数据
        EventBus.getDefault().post(new RefreshBookshelfEvent("fresh"));
        LogUtils.log(TAG, "书架添加成功");
    }

    @Override
    public void onFinishdeleteBookshelf() {

    }

    @Override
    public void showBookDirectory(BookDirectoryList bookDirectoryList) {
        // Holds the id of the last chapter visited; after the loops it is stored in the
        // application's timestampMap under this book id, or 0 is never stored if the directory is
        // empty or null.
        long timeStamp = 0;
        if (bookDirectoryList != null && bookDirectoryList.data.volumes.size() > 0) {
            // The application-wide readProgressMap maps book id to a map of chapter id to status.
            // The download-success handler counts entries equal to 1 as finished.
            Map<String, HashMap<String, Integer>> map = ReaderApplication.getInstance().readProgressMap;
            if (!map.containsKey("" + bookId)) {
                map.put("" + bookId, new HashMap<>());
            }
            HashMap<String, Integer> chapterMap = map.get("" + bookId);
            for (BookDirectoryList.Volume volume : bookDirectoryList.data.volumes) {
                for (BookDirectoryList.Chatper chatper : volume.chapters) {
                    if (!chapterMap.containsKey("" + chatper.id)) {
                        // New chapters start at 0; chapters already in the map keep their status,
                        // so repeating a download does not reset progress already recorded.
                        chapterMap.put("" + chatper.id, 0);
                    }
                    // One service start is issued for every chapter in every volume, with
                    // download_type 1, the numeric book id and the book name.
                    Intent intent = new Intent(mContext, ChapterDownloadService.class);
                    intent.putExtra("BOOK_DETAIL", Long.parseLong(bookId));
                    intent.putExtra("CHAPTER_ID", chatper.id);
                    intent.putExtra("BOOK_NAME", mBookDetail.data.book_name);
                    intent.putExtra("download_type", 1);
                    startService(intent);
                    timeStamp = chatper.id;
                }
            }
            ReaderApplication.getInstance().timestampMap.put(bookId + "", timeStamp);
        }
    }

    @Override
    public void showBookBuyStatus(BookBuyStatusData bookBuyStatusData) {
        if (bookBuyStatusData == null)
            return;
        //已购买
        if (bookBuyStatusData.data.state) {
            ToDownLoad();
        } else {
            // Without account info from MainActivity, the balance stays at its last value, 0 if
            // never set.
            if (MainActivity.sAcountInfoResult != null) {
                balance = MainActivity.sAcountInfoResult.data.account.balance;
            }
            // Html.fromHtml colours the price and the balance parts of the text; the price is
            // onebook.kb, so this path expects a whole-book offer on the loaded detail.
            Spanned title = Html.fromHtml("<font color=\"#000000\">购买本书共需支付</font>: <font color=\"#f36421\">" + mBookDetail.data.onebook.kb + "K币</font><br/>请选择支付方式");
            Spanned message = Html.fromHtml("<font color=\"#000000\">K币支付（余额</font>: <font color=\"#f36421\">" + balance + "K币</font>）");
            new PayDialogBuilder(mContext)
                    .setTitle(title)
                    .addPayOption(message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // A balance below the price shows a recharge prompt instead of paying.
                            // For example, a price of 300 with a balance of 120 opens the prompt.
                            if (balance < mBookDetail.data.onebook.kb) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setTitle("余额不足");
                                builder.setMessage("您购买的书籍售价" + mBookDetail.data.onebook.kb + "K币，当前可用余额" + balance + "K币，是否去充值？");
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setPositiveButton(Html.fromHtml("去充值"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        RechargeActivity.startActivity(mContext);
                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alertDialog = builder.create();

                                alertDialog.show();
                                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#f36421"));
                            } else {
                                // showDialog covers the wait; subscribeForSingleBookData dismisses
                                // it and starts the download when the result code is 0.
                                showDialog();
                                bookDetailPresenter.subscribeForSingleBook(Long.valueOf(bookId));
                            }
                        }
                    })
                    .setCancelButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    }).build().show();
        }
    }

    /**
     * 单本批量订阅
     */
    public void oneBookBuyDilog() {
        // Builds the whole-book pay dialog. The title shows an optional discount prefix and the
        // price, the single pay option shows the balance, and paying follows the same balance
        // check as showBookBuyStatus.
        if (MainActivity.sAcountInfoResult != null) {
            balance = MainActivity.sAcountInfoResult.data.account.balance;
        }
        BookDetail.DataBean.OneBookBean onebook = mBookDetail.data.onebook;
        StringBuilder builder = new StringBuilder();
        builder.append("<font color=\"#f36421\">");
        // The prefix rules are: a sale book gets "限时特惠："; otherwise a premium book with is_member
        // 2 gets "初心优惠：" and one with is_member 3 gets "包月优惠："; every other case gets no prefix.
        if (onebook != null) {
            //促销书籍
            if (onebook.is_sale == 1) {
                builder.append("限时特惠：");
            } else {
                // 精品书籍
                if ("Y".equals(mBookDetail.data.is_jingpin)) {
                    switch (mBookDetail.data.is_member) {
                        case 2:
                            builder.append("初心优惠：");
                            break;
                        case 3:
                            builder.append("包月优惠：");
                            break;
                        case 4:
                            break;
                        case 5:
                            break;
                    }
                } else {

                    // 普通书籍 。
                    switch (mBookDetail.data.is_member) {
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            break;
                        case 4:
                            break;
                        case 5:
                            break;
                    }

                }
            }
        }
        // The price is appended after the prefix inside the coloured font tag, which the closing
        // text ends.
        builder.append(onebook.kb);
        builder.append("K币</font>  ");
        Spanned title = Html.fromHtml(builder.toString());
        Spanned message = Html.fromHtml(balance + "K币");
        PayDialogBuilder dialogBuilder =
                new PayDialogBuilder(mContext)
                        .setTitle(title)
                        .addPayOption(message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // A price above the balance shows the recharge prompt. Otherwise
                                // the loading dialog is shown and the single-book subscription is
                                // requested.
                                if (balance < mBookDetail.data.onebook.kb) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setTitle("余额不足");
                                    builder.setMessage("您购买的书籍售价" + onebook.kb + "K币，当前可用余额" + balance + "K币，是否去充值？");
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton(Html.fromHtml("去充值"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            RechargeActivity.startActivity(mContext);
                                            dialog.dismiss();
                                        }
                                    });

                                    AlertDialog alertDialog = builder.create();

                                    alertDialog.show();
                                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#f36421"));
                                } else {
                                    showDialog();
                                    bookDetailPresenter.subscribeForSingleBook(Long.valueOf(bookId));
                                }
                            }
                        })
                        .setCancelButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        if (onebook != null) {
            // 如果有活动
            if (onebook.is_sale == 1 || builder.toString().contains("优惠")) {
                // The original price (oldkb) is shown for a sale book or whenever the prefix
                // contains "优惠". The sale prefix lacks that word, so it needs its own check. For
                // example, a non-sale premium book with is_member 3 gets "包月优惠：" and therefore the
                // original price.
                dialogBuilder.setOriginalPrice(onebook.oldkb + "K币");
            }
        }
        dialogBuilder.build().show();
    }

    /**
     * Completes the flow started by the pay dialogs: the loading dialog always closes, and only
     * status code 0 goes on to shelving and download.
     */
    @Override
    public void subscribeForSingleBookData(BaseBean baseBean) {
        dismissDialog();
        //订阅书籍成功
        if (baseBean.status.code == 0) {
            ToDownLoad();
        }
    }

    /**
     * Stops the spinner in every case. The full-page error view appears only when nothing has
     * loaded yet, so a failed pull-to-refresh leaves the last detail on screen.
     */
    @Override
    public void showError(Exception e) {
        isLoadFinish = true;
        swipeRefreshLayout.setRefreshing(false);
        if (mBookDetail == null) {
            // The error layout is inflated only once, so the retry click subscription is not added
            // twice. throttleFirst drops repeat taps within 500 ms of the last accepted one.
            if (mErrorView.getChildCount() == 0) {
                LayoutInflater.from(mContext).inflate(R.layout.common_net_error_view, mErrorView);
                RxView.clicks(mErrorView.findViewById(R.id.tv_retry))
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                bookDetailPresenter.getBookDetail(bookId, PreferenceUtils.getPreferences().getLong(TAG + "PAGE" + bookId));
                            }
                        });
            }
            mErrorView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Marks loading finished so the deferred spinner in configViews does not start, and hides any
     * error view left by an earlier failure.
     */
    @Override
    public void complete() {
        isLoadFinish = true;
        swipeRefreshLayout.setRefreshing(false);
        mErrorView.setVisibility(View.GONE);
    }

    /**
     * Replaces the download label with the share of this book's chapters whose status is 1. For
     * example, 30 of 120 gives 0.25, shown as "25.00%". While a percentage shows, download()
     * ignores taps because the text matches neither label it accepts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BookDetailsDownloadSuccessEvent(BookDetailsDownloadSuccessEvent event) {
        Map<String, HashMap<String, Integer>> map = ReaderApplication.getInstance().readProgressMap;

        // The map entry exists only after showBookDirectory ran for this book in the current
        // process.
        if (map.containsKey("" + bookId)) {
            HashMap<String, Integer> chapterMap = map.get("" + bookId);
            int chapterLoadNum = 0;
            Set<String> chapterMapKeyset = chapterMap.keySet();
            for (String key : chapterMapKeyset) {
                if (chapterMap.get(key) == 1) {
                    chapterLoadNum++;
                    continue;
                }
            }

            DecimalFormat df = new DecimalFormat();
            String style = "0.00%";
            df.applyPattern(style);// 将格式应用于格式化器
            // The ratio uses the size of the whole chapter map, so chapters registered by any
            // earlier download of this book count in the total.
            double sizeRatio = (double) chapterLoadNum / chapterMap.size();
            String loadRatio = df.format(sizeRatio);
            tv_download.setText(loadRatio);
        }
        // With no progress map for this book, an event whose book id matches this page just marks
        // it downloaded.
        if (!map.containsKey("" + bookId)) {
            if (bookId.equals("" + event.bookId)) {
                tv_download.setText("已下载");
            }
        }
    }

    /**
     * Reacts to shelf changes from anywhere, including the event this activity posts in
     * onFinishAddBookshelf, by recomputing the shelf label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookshelf(RefreshBookshelfEvent message) {
        //书架添加或删除书籍改变书籍详情页面加入书架状态
        isInShelf();
    }

    /**
     * Type 3 opens the medal dialog with the inherited handler, type 2 opens the reward screen,
     * and type 4 re-reads the uid and reloads the detail; other types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BookDetailsDashangEvent message) {
        switch (message.getType()) {
            case 3:
                OpenVipDialog.getInstance().showMedalDialog(this, mHandler, BookDetailActivity.class.getSimpleName());
                break;
            case 2:
                showVoteRewardPopWindow();
                break;
            case 4:
                uid = UserManager.getInstance().getLoginModel().data.uid;
                bookDetailPresenter.getBookDetail(bookId, PreferenceUtils.getPreferences().getLong(TAG + "PAGE" + bookId));
                break;
        }
    }

    /**
     * After a subscription elsewhere, the uid is re-read before the reload so that
     * setDownLoadBtnStatus sees the current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void successSubscribe(SuccessSubscribeEvent event) {
        uid = UserManager.getInstance().getLoginModel().data.uid;
        bookDetailPresenter.getBookDetail(bookId, PreferenceUtils.getPreferences().getLong(TAG + "PAGE" + bookId));
    }


    /**
     * After login the uid is refreshed first; without that, setDownLoadBtnStatus would still treat
     * the user as logged out and skip the local file check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEndFinish(LoginEndEvent message) {
        uid = UserManager.getInstance().getLoginModel().data.uid;
        bookDetailPresenter.getBookDetail(bookId, PreferenceUtils.getPreferences().getLong(TAG + "PAGE" + bookId));
    }
}
