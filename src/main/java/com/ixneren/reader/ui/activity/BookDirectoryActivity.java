/*
 * Shows a book's table of contents as two swipeable pages: main chapters, and extra chapters taken
 * from volumes whose code is 18888. configViews relies on bookId and mFilePath already read by
 * initDatas. It asks the presenter for the directory, by file path when the book id is 1 and by
 * book id otherwise, and shows a loading dialog. The presenter answers through showBookDirectory,
 * which fills two ChapterAdapters, scrolls to the current chapter, builds the pager pages and
 * hides the dialog. The toolbar sort item reverses whichever page is showing, and its title is
 * kept in step with that adapter's isAsc flag.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.model.SubscribeResult;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.adapter.ViewPagerAdater;
import com.ixneren.reader.ui.contract.BookContract;
import com.ixneren.reader.ui.dialog.OpenVipDialog;
import com.ixneren.reader.ui.presenter.BookDirectoryPresenter;
import com.ixneren.reader.utils.ScreenUtils;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.DensityUtils;
import com.ixneren.reader.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 书籍目录
 */
public class BookDirectoryActivity extends BaseActivity implements View.OnClickListener, BookContract.View {
    /**
     * Extra keys shared by both startActivity overloads and read back in initDatas; the local
     * directory activity is started with the same keys.
     */
    private static final String INTENT_ID = "bookid";
    private static final String INTENT_CHAPTER_ID = "chapterid";
    private static final String INTENT_FILEPATH = "INTENT_FILEPATH";

    @Bind(R.id.chapter_tv)
    TextView chapterTv;
    @Bind(R.id.other_tv)
    TextView otherTv;
    @Bind(R.id.chapter_lv)
    ListView mChapterListView;
    @Bind(R.id.other_lv)
    ListView mOtherListView;
    private ChapterAdapter chapterAdapter;
    private ChapterAdapter otherAdapter;
    @Bind(R.id.chapter_vp)
    ViewPager mChapterViewPager;
    @Bind(R.id.title_index_view)
    View titleIndexView;

    @Inject
    BookDirectoryPresenter mPresenter;

    private long bookId;
    private String chapterId;

    private View fanwaiEmptyView;
    private MenuItem action_sort;
    private String mFilePath;

    /**
     * No file path extra is added here, so initDatas reads mFilePath as null.
     */
    public static void startActivity(Context context, long book_id, String chapter_id) {
        context.startActivity(new Intent(context, BookDirectoryActivity.class).putExtra(INTENT_ID, book_id).putExtra(INTENT_CHAPTER_ID, chapter_id));
    }

    /**
     * Book id 1 marks a local file: such books open BookDirectoryLocalActivity with the same
     * extras, and any other id opens this activity with the path attached.
     */
    public static void startActivity(Context context, long book_id, String chapter_id,String filepath) {
        if (book_id == 1L) {
            context.startActivity(new Intent(context, BookDirectoryLocalActivity.class).putExtra(INTENT_ID, book_id).putExtra(INTENT_FILEPATH, filepath).putExtra(INTENT_CHAPTER_ID, chapter_id));
        } else {
            context.startActivity(new Intent(context, BookDirectoryActivity.class).putExtra(INTENT_ID, book_id).putExtra(INTENT_FILEPATH, filepath).putExtra(INTENT_CHAPTER_ID, chapter_id));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_directory;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("目录");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);

    }

    @Override
    public void initDatas() {
        // A missing book id reads as 0; chapterId may be null, in which case no row is highlighted
        // or scrolled to. The view is attached before configViews sends the request, so the
        // callbacks have a target.
        bookId = getIntent().getLongExtra(INTENT_ID, 0);
        chapterId = getIntent().getStringExtra(INTENT_CHAPTER_ID);
        mFilePath = getIntent().getStringExtra(INTENT_FILEPATH);
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // Inflated with the other list's parent only for layout params and left unattached;
        // showBookDirectory puts it in the pager when there are no extra chapters.
        fanwaiEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_fanwai_empty, (ViewGroup) mOtherListView.getParent(), false);

        chapterAdapter = new ChapterAdapter();
        mChapterListView.setAdapter(chapterAdapter);
        mChapterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem maps the tapped row through the adapter's sort order, so in reverse
                // order the chapter under the finger is still the one opened.
                Object obj = chapterAdapter.getItem(position);
                if (obj instanceof BookDirectoryList.Chatper) {
                    BookDirectoryList.Chatper chatper = (BookDirectoryList.Chatper) obj;
                    // Local books (id 1) pass the file path on to the reader. After the reader is
                    // started, finish removes the directory from the back stack.
                    if (bookId == 1L)
                        ReaderMainActivity.startActivity(mContext, bookId, chatper.id, 0, mFilePath);
                    else
                        ReaderMainActivity.startActivity(mContext, bookId, chatper.id, 0);
                    finish();
                }
            }
        });

        otherAdapter = new ChapterAdapter();
        mOtherListView.setAdapter(otherAdapter);
        mOtherListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same handling as the main list, for the extras page.
                Object obj = otherAdapter.getItem(position);
                if (obj instanceof BookDirectoryList.Chatper) {
                    BookDirectoryList.Chatper chatper = (BookDirectoryList.Chatper) obj;
                    if (bookId == 1L)
                        ReaderMainActivity.startActivity(mContext, bookId, chatper.id, 0, mFilePath);
                    else
                        ReaderMainActivity.startActivity(mContext, bookId, chatper.id, 0);
                    finish();
                }
            }
        });

        // The loading dialog stays up until showBookDirectory reaches hideDialog.
        if (bookId == 1L)
            mPresenter.getBookDirectoryFromLocal(mFilePath);
        else
            mPresenter.getBookDirectory(bookId);
        showDialog();

        // Page 0 starts selected; onPageSelected then keeps both tab labels' selected state in
        // step with the pager.
        chapterTv.setSelected(true);
        chapterTv.setOnClickListener(this);

        otherTv.setOnClickListener(this);
        mChapterViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator is half the screen wide and a full swipe moves the page one screen
                // width, so offset pixels are halved. With a 1080 px screen, a half swipe (540 px)
                // from page 0 gives a translation of 270. The settling callback, with a zero offset,
                // puts the indicator right under the selected tab.
                if (positionOffsetPixels >= 0) {
                    titleIndexView.setTranslationX(titleIndexView.getWidth() * position + positionOffsetPixels * 0.5f);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The sort title names the action the next tap performs: "反序排列" while the page is
                // ascending. action_sort comes from onCreateOptionsMenu, so this relies on the
                // menu having been created.
                chapterTv.setSelected(position == 0);
                otherTv.setSelected(position == 1);
                if (position == 0) {
                    if (chapterAdapter.isAsc())
                        action_sort.setTitle("反序排列");
                    else
                        action_sort.setTitle("正序排列");

                } else {
                    // Records a button-click event each time the extras page becomes current.
                    AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("书首页", "番外"));
                    if (otherAdapter.isAsc())
                        action_sort.setTitle("反序排列");
                    else
                        action_sort.setTitle("正序排列");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The width set here is the step that onPageScrolled multiplies by the page index, and the
        // height is 1 dp.
        titleIndexView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this) / 2, DensityUtils.dip2px(this, 1)));
    }

    @Override
    public void onClick(View v) {
        // The tabs only move the pager; selection state and the sort title follow from
        // onPageSelected.
        switch (v.getId()) {
            case R.id.chapter_tv:
                mChapterViewPager.setCurrentItem(0);
                break;
            case R.id.other_tv:
                mChapterViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showUserInfo(AcountInfoResult result) {

    }

    @Override
    public void showBookDirectory(BookDirectoryList list) {
        // Analytics receives null data when no list arrived.
        AnalyticsTracker.getInstance().trackBookData(this, list != null ? list.data : null);
        // Only a non-empty volume list replaces the chapters; otherwise the adapters keep what
        // they held, and the pages below are still rebuilt.
        if (list != null && list.data.volumes.size() > 0) {
            chapterAdapter.getChapters().clear();
            otherAdapter.getChapters().clear();

            for (BookDirectoryList.Volume volume : list.data.volumes) {
                // Volumes with fanwaiCode go to the extras page, and all others are appended in
                // order to the main list. Both adapters keep the same BookData, which getView
                // reads for membership and charge labels.
                if (volume.code == fanwaiCode) {
                    otherAdapter.getChapters().addAll(volume.chapters);
                    otherAdapter.setVolumes(list.data);
                } else {
                    chapterAdapter.getChapters().addAll(volume.chapters);
                    chapterAdapter.setVolumes(list.data);
                }
            }
        }
        // The search runs over the stored ascending order. Ids are compared as strings because
        // chapterId arrives as a String extra.
        int size = chapterAdapter.getChapters().size();
        if (chapterId != null) {
            for (int i = 0; i < size; i++) {
                BookDirectoryList.Chatper chatper = chapterAdapter.getChapters().get(i);
                if (chapterId.equals(chatper.id + "")) {
                    // scroll so that up to five chapters above the current one stay visible
                    int offset = 5;
                    // For a match at index 12 the loop selects row 7; at index 2, offset falls 5,
                    // 4, 3, 2 and row 0 is selected. Because i is never negative, offset reaches i
                    // at the latest, so the loop always ends.
                    while (true) {
                        int position = i - offset;
                        if (position >= 0) {
                            mChapterListView.setSelection(position);
                            break;
                        } else {
                            offset--;
                        }
                    }
                    break;
                }
            }
        }
        // Pages are rebuilt on every call. Each list is removed from its current parent first,
        // because a View that already has a parent cannot be added to another ViewGroup.
        chaptersViewList.clear();
        ((ViewGroup) mChapterListView.getParent()).removeView(mChapterListView);
        chaptersViewList.add(mChapterListView);

        // With no extra chapters, the prepared empty view fills page 1 instead of the list. It is
        // detached first in case an earlier call placed it.
        if (otherAdapter.isEmpty()) {
            if (fanwaiEmptyView.getParent() != null)
                ((ViewGroup) fanwaiEmptyView.getParent()).removeView(fanwaiEmptyView);
            chaptersViewList.add(fanwaiEmptyView);

        } else {
            ((ViewGroup) mOtherListView.getParent()).removeView(mOtherListView);
            chaptersViewList.add(mOtherListView);
        }

        mChapterViewPager.setAdapter(new ViewPagerAdater(chaptersViewList));
        if (chapterAdapter != null) {
            // isLoadFinish gates the sort item in onOptionsItemSelected and is set here once the
            // pages are built.
            isLoadFinish = true;
            chapterAdapter.notifyDataSetChanged();
        }
        if (otherAdapter != null){
            isLoadFinish=true;
            otherAdapter.notifyDataSetChanged();
        }
        hideDialog();
    }
    @Override
    public void successSubscribe(List<SubscribeResult.DataBean.SuccessChaptersBean> success_chapters, boolean isAuto) {
    }

    @Override
    public void failSubscribe(List<SubscribeResult.DataBean.SuccessChaptersBean> fail_chapters) {
    }

    @Override
    public void startDownload() {

    }


    /**
     * Holds one page's chapters in ascending order and shows them in either direction without
     * reordering the list: isAsc only changes how a row position maps to a list index.
     */
    class ChapterAdapter extends BaseAdapter {
        private List<BookDirectoryList.Chatper> chapters = new ArrayList<>();
        private BookDirectoryList.BookData data;
        private boolean isAsc = true;

        public boolean isAsc() {
            return isAsc;
        }

        public void setAsc(boolean asc) {
            isAsc = asc;
        }

        public List<BookDirectoryList.Chatper> getChapters() {
            return chapters;
        }

        public void setChapters(List<BookDirectoryList.Chatper> chapters) {
            this.chapters = chapters;
        }

        public void setVolumes(BookDirectoryList.BookData data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return chapters.size();
        }

        @Override
        public Object getItem(int position) {
            if (!isAsc) {
                // With 10 chapters in reverse, row 0 maps to index 9 and row 9 to index 0; getView
                // applies the same mapping, so the tapped item and the drawn row agree.
                position = chapters.size() - position - 1;
            }
            return chapters.get(position);
        }

        @Override
        public long getItemId(int i) {
            // The item id is the row position, not the chapter id.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (!isAsc) {
                position = chapters.size() - position - 1;
            }
            BookDirectoryList.Chatper chatper = chapters.get(position);
            // Recycled rows reuse the ViewHolder stored in the tag, so every field must be set
            // below for each bind.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(mContext, R.layout.item_chapter, null);
                holder.iv_lock = (ImageView) view.findViewById(R.id.iv_lock);
                holder.tv_chargeStatus = (TextView) view.findViewById(R.id.tv_chargeStatus);
                holder.tv_chaptername = (TextView) view.findViewById(R.id.tv_chapter);
                holder.tv_free = (TextView) view.findViewById(R.id.tv_free);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.tv_chaptername.setText(chatper.name);
            // "Y" marks a paid chapter: free == 1 shows the unlocked icon and any other value
            // shows the lock. Chapters without "Y" show the 免费 label instead.
            if ("Y".equals(chatper.vip)) {
                if (chatper.free == 1) {
                    holder.tv_free.setVisibility(View.GONE);
                    holder.iv_lock.setVisibility(View.VISIBLE);
                    holder.iv_lock.setImageResource(R.drawable.bookchapter_unlock);
                } else {
                    holder.tv_free.setVisibility(View.GONE);
                    holder.iv_lock.setVisibility(View.VISIBLE);
                    holder.iv_lock.setImageResource(R.drawable.bookchapter_lock);
                }

                // A logged-in user (uid above 0) sees the subscription label only when
                // data.is_member is 0. Without a uid the label always shows. is_jingpin "Y" picks
                // the discount wording.
                if (UserManager.getInstance().getAccountInfo().data.uid > 0) {
                    if (data.is_member == 0) {
                        holder.tv_chargeStatus.setVisibility(View.VISIBLE);
                        if (data.is_jingpin.equals("Y"))
                            holder.tv_chargeStatus.setText("包月8折优惠");
                        else
                            holder.tv_chargeStatus.setText("包月免费读");
                    } else {
                        holder.tv_chargeStatus.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_chargeStatus.setVisibility(View.VISIBLE);
                    if (data.is_jingpin.equals("Y"))
                        holder.tv_chargeStatus.setText("包月8折优惠");
                    else
                        holder.tv_chargeStatus.setText("包月免费读");
                }

                // A new listener is set on each bind. It opens the membership dialog and passes
                // this activity's simple class name.
                holder.tv_chargeStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenVipDialog.getInstance().showMedalDialog(BookDirectoryActivity.this, mHandler, BookDirectoryActivity.this.getClass().getSimpleName());
                    }
                });

            } else {
                holder.tv_chargeStatus.setVisibility(View.GONE);
                holder.tv_free.setVisibility(View.VISIBLE);
                holder.iv_lock.setVisibility(View.GONE);
                holder.tv_free.setText("免费");
            }

            // The current chapter takes the color of the theme's appBg attribute, resolved at bind
            // time. Every other row is set to text_color_33, which also resets recycled rows.
            if (chapterId != null && chapterId.equals(chatper.id + "")) {
                TypedValue typed_value = new TypedValue();
                mContext.getTheme().resolveAttribute(R.attr.appBg, typed_value, true);
                int appBg = mContext.getResources().getColor(typed_value.resourceId);
                holder.tv_chaptername.setTextColor(appBg);
            } else {
                int appBg = mContext.getResources().getColor(R.color.text_color_33);
                holder.tv_chaptername.setTextColor(appBg);
            }
            return view;
        }
    }

    /**
     * Static, so holders keep no reference to the activity.
     */
    static class ViewHolder {
        ImageView iv_lock;
        TextView tv_chargeStatus, tv_chaptername, tv_free;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops later presenter callbacks from reaching this destroyed view.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 添加书签 回调
     */
    @Override
    public void onFinishOnAddBookmark(BaseBean baseBean) {

    }

    /**
     * 加入书架回调
     */
    @Override
    public void onFinishOnAddBookshelf(BaseBean baseBean, boolean isAuto) {

    }

    @Override
    public void showDanmakuInfo(DanmakuResult result) {

    }

    /**
     * Rebuilt by each showBookDirectory call: page 0 holds the main list, and page 1 holds the
     * extras list or its empty view.
     */
    private List<View> chaptersViewList = new ArrayList<>();
    /**
     * Volume code that routes a volume's chapters to the extras page.
     */
    private final int fanwaiCode = 18888;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book_dir, menu);
        // Kept so the page listener and the sort handler can read and rewrite the title.
        action_sort = menu.findItem(R.id.action_sort);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sort:
                if (isLoadFinish) {
                    if (mChapterViewPager.getCurrentItem() == 0) {
                        // The title drives the toggle. From "反序排列" (ascending), isAsc is set true,
                        // the title becomes "正序排列", and isAsc is then flipped to false. From
                        // "正序排列", isAsc becomes false, the title becomes "反序排列", and isAsc ends
                        // true. Each tap therefore reverses the current page, and the title offers
                        // the opposite order.
                        chapterAdapter.setAsc(action_sort.getTitle().toString().contains("反"));
                        if (chapterAdapter.isAsc())
                            action_sort.setTitle("正序排列");
                        else
                            action_sort.setTitle("反序排列");

                        chapterAdapter.setAsc(!chapterAdapter.isAsc());
                        chapterAdapter.notifyDataSetChanged();
                    } else {
                        // Same toggle, applied to the extras adapter when page 1 is showing.
                        otherAdapter.setAsc(action_sort.getTitle().toString().contains("反"));
                        if (otherAdapter.isAsc())
                            action_sort.setTitle("正序排列");
                        else
                            action_sort.setTitle("反序排列");

                        otherAdapter.setAsc(!otherAdapter.isAsc());
                        otherAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
