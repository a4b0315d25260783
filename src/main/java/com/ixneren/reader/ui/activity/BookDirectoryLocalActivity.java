/*
 * Shows a book's table of contents as one flat, scrollable list and opens the reader at the
 * chapter the user taps. Intent extras give the book id, the current chapter id and an optional
 * file path. configViews asks the injected presenter for the directory, and the presenter answers
 * through showBookDirectory. That method flattens every volume's chapters into ChapterAdapter,
 * scrolls near the current chapter and sets isLoadFinish. Only after that flag is set does the
 * options-menu sort item flip the adapter between ascending and descending order.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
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
import com.ixneren.reader.ui.contract.BookContract;
import com.ixneren.reader.ui.presenter.BookDirectoryPresenter;
import com.ixneren.reader.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class BookDirectoryLocalActivity extends BaseActivity
        implements View.OnClickListener, BookContract.View {


    /**
     * Injected by appComponent.inject in setupActivityComponent. It is bound to this view in
     * initDatas and released in onDestroy.
     */
    @Inject
    BookDirectoryPresenter mPresenter;

    private static final String INTENT_ID = "bookid", INTENT_CHAPTER_ID = "chapterid", INTENT_FILEPATH = "INTENT_FILEPATH";


    /**
     * Used only when bookId is 1. The directory is then read from this path, and the path is
     * passed on to the reader.
     */
    private String mFilePath;
    private long bookId;
    /**
     * Id of the chapter being read, or null if the caller gave none. It is kept as a string and
     * compared with each chapter id's string form to choose the scroll target and the highlighted
     * row.
     */
    private String chapterId;
    private ChapterAdapter chapterAdapter;
    private MenuItem action_sort;
    private final int fanwaiCode = 18888;

    @Bind(R.id.chapter_lv)
    ListView mChapterListView;

    @Bind(R.id.chapter_no_ll)
    LinearLayout chapterNoLl;

    public static void startActivity(Context context, long bookId, String chapterId) {
        context.startActivity(new Intent(context, BookDirectoryLocalActivity.class)
                .putExtra(INTENT_ID, bookId).putExtra(INTENT_CHAPTER_ID, chapterId));
    }

    public static void startActivity(Context context, long bookId, String chapterId, String filepath) {
        context.startActivity(new Intent(context, BookDirectoryLocalActivity.class)
                .putExtra(INTENT_ID, bookId).putExtra(INTENT_FILEPATH, filepath)
                .putExtra(INTENT_CHAPTER_ID, chapterId));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_directory_local;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("目录");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        // Defaults to 0 when the extra is absent. The value 1 later selects the local-file path.
        bookId = getIntent().getLongExtra(INTENT_ID, 0);
        chapterId = getIntent().getStringExtra(INTENT_CHAPTER_ID);
        mFilePath = getIntent().getStringExtra(INTENT_FILEPATH);
        // Attaching here, before configViews issues the directory request, lets the presenter's
        // callbacks reach this view.
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        chapterAdapter = new ChapterAdapter();
        mChapterListView.setAdapter(chapterAdapter);
        mChapterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Goes through getItem, so the tapped row maps to the right chapter in either sort
                // order.
                Object obj = chapterAdapter.getItem(position);
                if (obj instanceof BookDirectoryList.Chatper) {
                    BookDirectoryList.Chatper chapter = (BookDirectoryList.Chatper) obj;
                    // bookId 1 marks a book read from mFilePath, so the path is handed to the
                    // reader as well. finish() then closes the directory and leaves the reader on
                    // top.
                    if (bookId == 1) {
                        ReaderMainActivity.startActivity(mContext, bookId, chapter.id, 0, mFilePath);
                    } else {
                        ReaderMainActivity.startActivity(mContext, bookId, chapter.id, 0);
                    }
                    finish();
                }
            }
        });
        // The result arrives asynchronously in showBookDirectory, which hides the dialog shown on
        // the next line.
        if (bookId == 1) {
            mPresenter.getBookDirectoryFromLocal(mFilePath);
        } else {
            mPresenter.getBookDirectory(bookId);
        }
        showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showBookDirectory(BookDirectoryList list) {
        hideDialog();
        AnalyticsTracker.getInstance().trackBookDirectory(this, list.data);
        // The empty view is shown first. Only the branch with usable chapters swaps it for the
        // list, so the empty and dropped-lone-chapter cases both leave it up.
        mChapterListView.setVisibility(View.GONE);
        chapterNoLl.setVisibility(View.VISIBLE);

        // Alias used by the flattening loop. It is read only in the branch where list.data is
        // already known to be non-null.
        BookDirectoryList.Data data = list.data;
        // The second test catches a lone chapter whose name does not look like a chapter heading
        // such as "第12章". That chapter is dropped and the empty view stays up.
        if (list == null || list.data == null || list.data.volumes == null ||
                list.data.volumes.size() == 0 || list.data.volumes.get(0).chapters.size() == 0) {
            // no chapters: keep the empty view
        } else if (list.data.volumes.get(0).chapters.size() == 1 &&
                !Pattern.compile("^ {0,8}.{0,14}第[0-9,一,二,两,三,四,五,六,七,八,九,十,零,百,千,万]{1,8}[回,章,节,卷,部,集,册,话].{0,20}")
                        .matcher(list.data.volumes.get(0).chapters.get(0).name)
                        .find()) {
            list.data.volumes.get(0).chapters.remove(0);

        } else {
            //采取将目录嵌套扁平化显示
            mChapterListView.setVisibility(View.VISIBLE);
            chapterNoLl.setVisibility(View.GONE);
            if (data.volumes.size() > 0) {
                // Cleared before refilling, so a second delivery of the directory replaces the
                // rows instead of appending duplicates.
                chapterAdapter.getChapters().clear();
                for (BookDirectoryList.Volume volume :
                        data.volumes) {
                    chapterAdapter.getChapters().addAll(volume.chapters);
                }
            }
            // Indices here are positions in the flat ascending list, because sorting has not been
            // allowed until isLoadFinish is set below.
            int size = chapterAdapter.getChapters().size();
            //滚动到选中
            if (chapterId != null) {
                for (int i = 0; i < size; i++) {
                    BookDirectoryList.Chatper chatper = chapterAdapter.getChapters().get(i);
                    if (chapterId.equals("" + chatper.id)) {
                        // Tries offsets 5, 4, ... until i - j is non-negative, so the match ends
                        // up about five rows below the top. For example, a match at 10 selects 5,
                        // and a match at 3 selects 0.
                        for (int j = 5; i >= 0; j--) {
                            int index = i - j;
                            if (index >= 0) {
                                mChapterListView.setSelection(index);
                                break;
                            }
                        }
                        break;
                    }
                }
            }
            if (chapterAdapter != null) {
                // Enables the sort menu item only once the adapter holds the full chapter list.
                isLoadFinish = true;
                chapterAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onFinishOnAddBookshelf(BaseBean baseBean, boolean isCloseView) {

    }

    @Override
    public void onFinishOnAddBookmark(BaseBean baseBean) {

    }

    @Override
    public void startDownload() {

    }

    @Override
    public void showUserInfo(AcountInfoResult acountInfoResult) {
    }

    @Override
    public void showDanmakuInfo(DanmakuResult danmakuResult) {

    }

    @Override
    public void successSubscribe(List<SubscribeResult.DataBean.SuccessChaptersBean> chapters, boolean isAuto) {

    }

    @Override
    public void failSubscribe(List<SubscribeResult.DataBean.SuccessChaptersBean> chapters) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Holds the flattened chapters in ascending order and never reorders the list. Descending
     * order is produced by mirroring positions in getItem and getView.
     */
    class ChapterAdapter extends BaseAdapter {

        private List<BookDirectoryList.Chatper> chapters;
        /**
         * True shows the list as stored. False shows it reversed without touching the underlying
         * list.
         */
        private boolean isAsc = true;

        public boolean isAsc() {
            return isAsc;
        }

        public void setAsc(boolean asc) {
            this.isAsc = asc;
        }

        public ChapterAdapter() {
            chapters = new ArrayList<>();
        }

        public List<BookDirectoryList.Chatper> getChapters() {
            return chapters;
        }

        public void setChapters(List<BookDirectoryList.Chatper> chapters) {
            this.chapters = chapters;
        }

        @Override
        public int getCount() {
            return chapters.size();
        }

        @Override
        public Object getItem(int position) {
            if (!isAsc) {
                // Mirrors the position. With 10 chapters, position 0 reads index 9 and position 9
                // reads index 0.
                position = chapters.size() - position - 1;
            }
            return chapters.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the display position, not a chapter id, so the id changes when the order
            // flips.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (!isAsc) {
                position = chapters.size() - position - 1;
            }
            BookDirectoryList.Chatper chapter = chapters.get(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Recycled rows keep their ViewHolder in the tag, so the findViewById lookups run
                // once per inflated row.
                convertView = View.inflate(mContext, R.layout.item_chapter, null);
                viewHolder.iv_lock = (ImageView) convertView.findViewById(R.id.iv_lock);
                viewHolder.tv_chaptername = (TextView) convertView.findViewById(R.id.tv_chapter);
                viewHolder.tv_free = (TextView) convertView.findViewById(R.id.tv_free);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_chaptername.setText(chapter.name);

            // Every branch sets both tv_free and iv_lock visibility, because a recycled row may
            // still show the other state. VIP chapters get an unlock icon when free is 1 and a
            // lock icon otherwise. Non-VIP chapters show the "免费" label.
            if ("Y".equals(chapter.vip)) {
                if (chapter.free == 1) {//已经解锁的章节
                    viewHolder.tv_free.setVisibility(View.GONE);
                    viewHolder.iv_lock.setVisibility(View.VISIBLE);
                    viewHolder.iv_lock.setImageResource(R.drawable.bookchapter_unlock);
                } else {
                    viewHolder.tv_free.setVisibility(View.GONE);
                    viewHolder.iv_lock.setVisibility(View.VISIBLE);
                    viewHolder.iv_lock.setImageResource(R.drawable.bookchapter_lock);
                }
            } else {
                viewHolder.tv_free.setVisibility(View.VISIBLE);
                viewHolder.iv_lock.setVisibility(View.GONE);
                viewHolder.tv_free.setText("免费");
            }
            // The current chapter takes the color behind the theme's appBg attribute, resolved
            // through the theme so it follows the active theme. All other rows reset to
            // text_color_33.
            if (chapterId != null && chapterId.equals("" + chapter.id)) {
                TypedValue typedValue = new TypedValue();
                mContext.getTheme().resolveAttribute(R.attr.appBg, typedValue, true);
                int selectColor = mContext.getResources().getColor(typedValue.resourceId);
                viewHolder.tv_chaptername.setTextColor(selectColor);
            } else {
                int selectColor = mContext.getResources().getColor(R.color.text_color_33);
                viewHolder.tv_chaptername.setTextColor(selectColor);
            }
            return convertView;
        }

    }

    static class ViewHolder {
        TextView tv_chaptername;
        TextView tv_free;
        ImageView iv_lock;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book_dir, menu);
        // Kept so onOptionsItemSelected can read and rewrite this item's title.
        action_sort = menu.findItem(R.id.action_sort);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sort:
                if (isLoadFinish) {
                    // The title decides the new order. A title containing "反" ends with isAsc
                    // false and the title "正序排列". Any other title ends with isAsc true and the
                    // title "反序排列". Each branch gets there by setting isAsc, choosing the title
                    // from it, then inverting it on the toggle line below.
                    if (action_sort.getTitle().toString().contains("反")) {
                        chapterAdapter.setAsc(true);
                    } else {
                        chapterAdapter.setAsc(false);
                    }
                    if (chapterAdapter.isAsc()) {
                        action_sort.setTitle("正序排列");
                    } else {
                        action_sort.setTitle("反序排列");
                    }
                    chapterAdapter.setAsc(!chapterAdapter.isAsc());
                    chapterAdapter.notifyDataSetChanged();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
