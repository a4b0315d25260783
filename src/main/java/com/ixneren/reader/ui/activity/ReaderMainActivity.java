/*
 * Runs the reading screen. initDatas reads the book, chapter, offset and file path from the
 * intent. configViews wires the PageReaderView, its end page and buy button, registers a battery
 * receiver and asks BookReadPresenter for the directory: from the file for a local book, or from
 * the server along with the horn message. The presenter answers through the BookContract.View
 * callbacks, which load chapters, unlock bought ones or add the shelf row. saveProgress writes the
 * position to the greenDAO BookShelf row on pause, before the directory opens and after an add to
 * the shelf.
 */
package com.ixneren.reader.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.ChapterSubscribeBean;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.model.SubscribeResult;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.ui.contract.BookContract;
import com.ixneren.reader.ui.presenter.BookReadPresenter;
import com.ixneren.reader.utils.IntentHelper;
import com.ixneren.reader.utils.LoginCheckUtils;
import com.ixneren.reader.utils.UserManager;
import com.lordalio.content.local.TangYuanSharedPrefUtils;
import com.lordalio.module.read.reader.Article;
import com.lordalio.module.read.reader.Chapter;
import com.lordalio.module.read.util.ChapterHelper;
import com.lordalio.module.read.util.PaintHelper;
import com.lordalio.module.read.view.PageReaderView;
import com.lordalio.module.read.view.ReaderView;
import com.lordalio.module.reader.view.BookEndPageView;
import com.toptechs.libaction.a.a;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;
import org.greenrobot.eventbus.EventBus;
import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

/**
 * The reader. Opens a book at a chapter and a character offset in it (chapter 0: the first
 * chapter); a local TXT comes with bookId 1 and its file path. Leaving it stores the chapter and
 * offset in the book's shelf row.
 */
public class ReaderMainActivity extends BaseActivity implements BookContract.View, ReaderView.OnRectClickCallback {

    /**
     * Extra keys shared by startActivity, which writes them, and initDatas, which reads them.
     */
    private static final String INTENT_BOOK_ID = "bookId", INTENT_CHAPTER_ID = "chapterId",
            INTENT_PROGRESS = "progress", INTENT_FILE_PATH = "filePath";
    /** The scene modes the background button steps through. */
    private static final int[] SCENE_MODES = {69633, 69635, 69636, 69631, 69632, 69634};

    @Inject
    BookReadPresenter mPresenter;

    @Bind(R.id.reader_view)
    PageReaderView readerView;
    @Bind(R.id.fl_menu)
    View menuLayout;
    @Bind(R.id.tv_danmaku)
    TextView tvDanmaku;

    /**
     * Server id of the book. The value 1 marks a local TXT, and filePath is kept only for that
     * value.
     */
    private long bookId;
    private long chapterId;
    /**
     * Character offset in chapterId where reading starts.
     */
    private int progress;
    private String filePath;
    /**
     * Filled from the directory response and used as the name of a new shelf row.
     */
    private String bookName;
    private BookEndPageView bookEndPageView;
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Converts to a percentage for the page: level 45 at scale 50 gives 45 * 100 / 50 =
            // 90. The check skips a missing level (default -1) and a zero scale, which would
            // divide by zero.
            if (level >= 0 && scale > 0) {
                readerView.setBatteryLevel(level * 100 / scale);
                readerView.requestRepaint("battery");
            }
        }
    };

    /**
     * The null file path makes initDatas treat the book as a server book.
     */
    public static void startActivity(Context context, long bookId, long chapterId, int progress) {
        startActivity(context, bookId, chapterId, progress, null);
    }

    public static void startActivity(Context context, long bookId, long chapterId, int progress, String filePath) {
        // CLEAR_TOP: a reader opened from the directory of a reader replaces it.
        context.startActivity(new Intent(context, ReaderMainActivity.class)
                .putExtra(INTENT_BOOK_ID, bookId).putExtra(INTENT_CHAPTER_ID, chapterId)
                .putExtra(INTENT_PROGRESS, progress).putExtra(INTENT_FILE_PATH, filePath)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public long getBookId() {
        return bookId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reader_main;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
        // Missing extras become 0; chapter 0 opens the first chapter.
        bookId = getIntent().getLongExtra(INTENT_BOOK_ID, 0);
        chapterId = getIntent().getLongExtra(INTENT_CHAPTER_ID, 0);
        progress = getIntent().getIntExtra(INTENT_PROGRESS, 0);
        filePath = getIntent().getStringExtra(INTENT_FILE_PATH);
        // A path sent with any other book id is dropped, so ChapterHelper and findShelfRow see
        // null for server books.
        if (bookId != 1) {
            filePath = null;
        }
        // Swipes turn pages here.
        setSwipeBackEnable(false);
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        readerView.setActivity(this);
        readerView.setChapterHelper(new ChapterHelper(bookId, filePath));
        readerView.setOnRectClickCallback(this);
        bookEndPageView = new BookEndPageView(this, String.valueOf(bookId));
        readerView.setBookEndView(bookEndPageView.getContentView());
        // The buy button on the lock view subscribes the chapter currently shown.
        readerView.getLockView().setOnBuyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribeChapter();
            }
        });
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the current level arrives right after
        // registering; onDestroy unregisters the receiver.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A local book reads its directory from the file and gets no horn message.
        if (filePath != null) {
            mPresenter.getBookDirectoryFromLocal(filePath);
        } else {
            mPresenter.getBookDirectory(bookId);
            mPresenter.getDanmakuInfo();
        }
    }

    @Override
    public void showBookDirectory(BookDirectoryList list) {
        // A null list or null data leaves bookName as it was.
        if (list != null && list.data != null) {
            bookName = list.data.book_name;
        }
        ArrayList<Chapter> chapters = ChapterHelper.toChapters(list);
        // With no chapters nothing is loaded, and the reader stays empty.
        if (chapters.isEmpty()) {
            Toast.makeText(this, "暂无章节", Toast.LENGTH_SHORT).show();
            return;
        }
        // Chapter ids are strings in the reader, so chapterId is passed through String.valueOf,
        // together with the stored offset.
        readerView.loadArticle(0, String.valueOf(chapterId), chapters, progress);
    }

    private void subscribeChapter() {
        // Does nothing while no chapter is shown.
        final String id = readerView.getCurrentChapterID();
        if (id == null) {
            return;
        }
        // The chapter id was captured at the tap, so the order is for the chapter shown when the
        // button was pressed, and it is sent only after the login check lets it through.
        LoginCheckUtils.checkLogin(this, new a() {
            @Override
            public void call() {
                ChapterSubscribeBean bean = new ChapterSubscribeBean();
                bean.access_token = ReaderApplication.getInstance().getToken();
                bean.app_key = "YOUR_APP_KEY";
                bean.chapter_ids = id;
                mPresenter.subscribe(bookId, bean);
            }
        });
    }

    @Override
    public void successSubscribe(List<SubscribeResult.DataBean.SuccessChaptersBean> chapters, boolean isAuto) {
        Article article = readerView.getArticle();
        if (article == null || chapters == null) {
            return;
        }
        // Unlocks every chapter whose id equals a bought id after the ids are turned into strings;
        // for example, bought id 1024 matches chapter "1024".
        for (SubscribeResult.DataBean.SuccessChaptersBean bought : chapters) {
            for (Chapter chapter : article.getChapters()) {
                if (chapter.getChapterId().equals(String.valueOf(bought.id))) {
                    chapter.setLocked(false);
                }
            }
        }
        // Reopens the current chapter at offset 0, so the unlocked text replaces the lock view.
        readerView.jumpChapter(readerView.getCurrentChapterID(), 0);
        // The toast appears only when isAuto is true.
        if (isAuto) {
            Toast.makeText(this, "订阅成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void failSubscribe(List<SubscribeResult.DataBean.SuccessChaptersBean> chapters) {
        // Any failed subscription is reported as too little balance and opens the recharge screen.
        Toast.makeText(this, "余额不足，请充值", Toast.LENGTH_SHORT).show();
        IntentHelper.startRecharge(this);
    }

    @Override
    public void startDownload() {
    }

    @Override
    public void showUserInfo(AcountInfoResult result) {
    }

    @Override
    public void onFinishOnAddBookmark(BaseBean baseBean) {
        Toast.makeText(this, "书签添加成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinishOnAddBookshelf(BaseBean baseBean, boolean isCloseView) {
        // Inserts a minimal row only when none matches, so a repeated add makes no duplicate.
        // Chapter and offset start at 0, and saveProgress below replaces them with the current
        // position.
        if (findShelfRow() == null) {
            BookShelf insert = new BookShelf();
            insert.setBookid(bookId);
            insert.setBookname(bookName);
            insert.setAuthor("");
            insert.setCover("");
            insert.setChapterid(0L);
            insert.setLastUpdateChatperId(0L);
            insert.setLastReaderTime(System.currentTimeMillis());
            insert.setProgress(0);
            insert.setIsLocalBook(false);
            insert.setFilePath("");
            insert.setUpdate(false);
            // Reads the uid from the login model. This callback follows addBooshelf, which
            // addToShelf sends only after its login check.
            insert.setUid("" + UserManager.getInstance().getLoginModel().data.uid);
            insert.setData_type(5);
            insert.setAddShelfTime(System.currentTimeMillis());
            getBookShelfDao().insert(insert);
        }
        saveProgress();
        Toast.makeText(this, "已加入书架", Toast.LENGTH_SHORT).show();
        // isCloseView is true when the back-press dialog started the add, so the reader closes
        // once the book is saved.
        if (isCloseView) {
            finish();
        }
    }

    /** Shows the latest horn over the page for a few seconds. */
    @Override
    public void showDanmakuInfo(DanmakuResult result) {
        // Nothing is shown for a missing result or an empty horn text.
        if (result == null || result.data == null || TextUtils.isEmpty(result.data.horn_content)) {
            return;
        }
        tvDanmaku.setText(result.data.horn_content);
        tvDanmaku.setVisibility(View.VISIBLE);
        // Hides the horn again after 5000 ms.
        tvDanmaku.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvDanmaku.setVisibility(View.GONE);
            }
        }, 5000);
    }

    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {
    }

    @Override
    public void menuRectClick() {
        // A tap in the menu area of the page shows the overlay or hides it.
        menuLayout.setVisibility(menuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void nextPageRectClick() {
    }

    @Override
    public void previousPageRectClick() {
    }

    @Override
    public void hideMenu() {
        menuLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.fl_menu, R.id.iv_menu_back, R.id.tv_add_shelf, R.id.tv_bookmark, R.id.tv_pre_chapter,
            R.id.tv_directory, R.id.tv_scene, R.id.tv_next_chapter})
    public void onMenuClick(View view) {
        // Read once before the switch. It is null until the directory has loaded, which the
        // chapter jumps check.
        Article article = readerView.getArticle();
        switch (view.getId()) {
            // A tap on the overlay background closes the menu.
            case R.id.fl_menu:
                hideMenu();
                break;
            case R.id.iv_menu_back:
                hideMenu();
                onBackPressed();
                break;
            case R.id.tv_add_shelf:
                // A book already on the shelf gets only a toast; otherwise the add goes through
                // the login check and the presenter.
                if (findShelfRow() != null) {
                    Toast.makeText(this, "已在书架", Toast.LENGTH_SHORT).show();
                } else {
                    addToShelf(false);
                }
                break;
            case R.id.tv_bookmark:
                final String id = readerView.getCurrentChapterID();
                if (id != null) {
                    LoginCheckUtils.checkLogin(this, new a() {
                        @Override
                        public void call() {
                            mPresenter.addBookmark(bookId, id);
                        }
                    });
                }
                break;
            case R.id.tv_pre_chapter:
                // hasPrevious guards the index - 1 lookup, so at index 0 nothing happens; hasNext
                // does the same below for index + 1.
                if (article != null && article.hasPrevious()) {
                    readerView.jumpChapter(article.getChapters().get(article.getIndex() - 1).getChapterId(), 0);
                }
                break;
            case R.id.tv_next_chapter:
                if (article != null && article.hasNext()) {
                    readerView.jumpChapter(article.getChapters().get(article.getIndex() + 1).getChapterId(), 0);
                }
                break;
            case R.id.tv_directory:
                hideMenu();
                // Saves before leaving so the shelf row holds the current chapter and offset.
                saveProgress();
                BookDirectoryActivity.startActivity(this, bookId, readerView.getCurrentChapterID(), filePath);
                break;
            case R.id.tv_scene:
                // Finds the stored mode in SCENE_MODES and takes the next one, wrapping at the
                // end. Stored 69634 (index 5) gives (5 + 1) % 6 = 0, which is 69633. A stored mode
                // missing from the array leaves next at 0.
                int mode = TangYuanSharedPrefUtils.getInstance().getSceneMode(69633);
                int next = 0;
                for (int i = 0; i < SCENE_MODES.length; i++) {
                    if (SCENE_MODES[i] == mode) {
                        next = (i + 1) % SCENE_MODES.length;
                    }
                }
                TangYuanSharedPrefUtils.getInstance().setSceneMode(SCENE_MODES[next]);
                // Colors are refreshed before the background and the reload, so the re-laid pages
                // draw in the new mode.
                PaintHelper.getInstance().refreshColor();
                readerView.initBackgroundDrawable();
                readerView.reload(true, 0);
                readerView.requestRepaint("scene");
                break;
            default:
                break;
        }
    }

    /**
     * closeView goes to the presenter with the request; onFinishOnAddBookshelf closes the screen
     * when its isCloseView is true.
     */
    private void addToShelf(final boolean closeView) {
        LoginCheckUtils.checkLogin(this, new a() {
            @Override
            public void call() {
                mPresenter.addBooshelf(bookId, closeView);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu.
        if (menuLayout.getVisibility() == View.VISIBLE) {
            hideMenu();
            return;
        }
        // Leaves at once when nothing is loaded or the book is already on the shelf. Otherwise the
        // dialog asks: declining closes the screen at once, and accepting closes it after the add
        // succeeds.
        if (readerView.getArticle() == null || findShelfRow() != null) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("喜欢这本书就加入书架吧")
                .setPositiveButton("加入书架", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addToShelf(true);
                    }
                })
                .setNegativeButton("不了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause stores the position, so leaving the screen or the app keeps it.
        saveProgress();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in configViews.
        unregisterReceiver(batteryReceiver);
        if (bookEndPageView != null) {
            bookEndPageView.onDestroy();
        }
        mPresenter.detachView();
        super.onDestroy();
    }

    private BookShelfDao getBookShelfDao() {
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }

    /** The book's shelf row; local books all have bookId 1 and are told apart by their file. */
    private BookShelf findShelfRow() {
        // Fetches all rows with this bookId. For a server book (filePath null) the first row is
        // returned. For a local book only the row whose path equals filePath is returned, because
        // every local book shares bookId 1.
        List<BookShelf> rows = getBookShelfDao().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(bookId)).build().list();
        for (BookShelf row : rows) {
            if (filePath == null || filePath.equals(row.getFilePath())) {
                return row;
            }
        }
        return null;
    }

    /** Stores the chapter and the offset in it in the shelf row, if the book has one. */
    private void saveProgress() {
        // With no chapter shown or no shelf row nothing is saved, so a book that is not on the
        // shelf keeps no position.
        Chapter chapter = readerView.getCurrentChapter();
        BookShelf row = chapter == null ? null : findShelfRow();
        if (row == null) {
            return;
        }
        // Chapter ids must be numeric strings; Long.parseLong throws NumberFormatException
        // otherwise.
        row.setChapterid(Long.parseLong(chapter.getChapterId()));
        row.setProgress(readerView.getProgress());
        row.setLastReadChapteridName(chapter.getName());
        row.setLastReaderTime(System.currentTimeMillis());
        getBookShelfDao().update(row);
        // Tells EventBus subscribers that the shelf data changed.
        EventBus.getDefault().post(new RefreshBookshelfEvent("fresh"));
    }
}
