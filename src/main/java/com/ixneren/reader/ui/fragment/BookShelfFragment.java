/*
 * Shows the user's bookshelf from local greenDAO rows in mList, and offers sign-in status, a
 * toolbar menu and a list/grid switch. configViews loads local rows newest-read first, attaches
 * the adapter, and asks the presenter for the server shelf. showUserBookshelf flags local books
 * whose server chapter id changed and seeds one default book from an asset on first run. EventBus
 * events reload rows, the avatar and the sign info, or switch layout managers; the fragment posts
 * the layout event to itself. The presenter is attached in attachView and detached in
 * onDestroyView, and the EventBus subscription is registered in initDatas and removed in
 * onDestroyView.
 */
package com.ixneren.reader.ui.fragment;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BookDetail;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SignStatusResult;
import com.ixneren.reader.model.UserBookshelfResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.BookShelfDashangEvent;
import com.ixneren.reader.support.ChangeBookshelfMode;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserSignEvent;
import com.ixneren.reader.ui.activity.ImportLocalBook;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ManageBookshelfActivity;
import com.ixneren.reader.ui.activity.RewardActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.adapter.BookShelfRecyclerViewAdapter;
import com.ixneren.reader.ui.contract.BookshelfContract;
import com.ixneren.reader.ui.contract.MainActivityContract;
import com.ixneren.reader.ui.presenter.BookshelfPresenter;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.AssetReader;
import com.ixneren.reader.utils.LoginCheckUtils;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.TextStyler;
import com.ixneren.reader.utils.UserManager;
import com.ixneren.reader.view.AppBarStateChangeListener;
import com.ixneren.reader.view.recyclerview.decoration.ColorDividerDecoration;
import com.google.gson.Gson;
import com.toptechs.libaction.a.a;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;
import test.greenDAO.dao.DaoSession;

public class BookShelfFragment extends BaseFragment implements BookshelfContract.View {
    public static final String TAG = BookShelfFragment.class.getSimpleName();
    @Inject
    BookshelfPresenter mPresenter;

    @Bind(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @Bind(R.id.iv_left)
    ImageView iv_left;

    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.tv_sign)
    TextView tv_sign;

    @Bind(R.id.tv_sign_info)
    TextView tv_sign_info;

    @Bind(R.id.tv_month_sign_count)
    TextView tv_month_sign_count;

    @Bind(R.id.tv_title)
    TextView tv_title;

    private BookShelfRecyclerViewAdapter adapter;

    /**
     * The code changes this list in place (clear, addAll, row setters) and then notifies the
     * adapter, rather than assigning a new list.
     */
    List<BookShelf> mList = new ArrayList<>();

    /**
     * Both managers are created once in configViews. The action_mode menu item decides the current
     * mode by comparing the active manager with gridLayoutManager by identity.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    public static BookShelfFragment newInstance() {
        return new BookShelfFragment();
    }

    /**
     * Logs which label the button showed, then opens the sign screen from the callback passed to
     * LoginCheckUtils.checkLogin.
     */
    @OnClick(R.id.tv_sign)
    public void Sign() {
        // The label is set by refreshSignInfo and showSignBookShelfInfo to either "去签到" or "已签到".
        if (tv_sign.getText().toString().equals("去签到")) {
            AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("shujia", "quqiandao"));
        } else {
            AnalyticsTracker.getInstance().track("ButtonClick", new ButtonClickEvent("shujia", "yiqiandao"));
        }
        LoginCheckUtils.checkLogin(mContext, new a() {

            @Override
            public void call() {
                SignDetailsActivity.startSignActivity(mContext, BookShelfFragment.class.getName());
            }
        });
    }

    /**
     * Fetches the DAO from the application's DaoSession on each call instead of caching it.
     */
    @NonNull
    private BookShelfDao getBookshelfDao() {
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookshelf;

    }

    @Override
    protected void setupActivityComponent(AppComponent mAppComponent) {
        mAppComponent.inject(this);
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
        refreshSignInfo();
    }

    /**
     * A uid above 0 counts as logged in and triggers a presenter request. Otherwise the button is
     * reset to "去签到" and the info line is hidden without any request.
     */
    public void refreshSignInfo() {
        if (UserManager.getInstance().getUserLoginModel().data.uid > 0) {
            mPresenter.getSignBookShelfInfo();
        } else {
            tv_sign.setText("去签到");
            tv_sign_info.setVisibility(View.GONE);
        }
    }

    @Override
    public void configViews() {
        AppCompatActivity currentActivity = (AppCompatActivity) mContext;
        mCommonToolbar.setOverflowIcon(mContext.getResources().getDrawable(R.drawable.btn_more_selector));
        TextStyler.applyStyle(mContext, tv_sign);
        DrawerLayout drawer = (DrawerLayout) currentActivity.findViewById(R.id.drawer_layout);
        Glide.with(mContext).load(R.drawable.profile_default_small_avator).into(iv_left);
        mCollapsingToolbarLayout.setTitle("");
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        mCollapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);
        linearLayoutManager = new LinearLayoutManager(mContext);
        // The grid mode shows three columns.
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        // The shelf always starts in list mode, whatever mode was used before.
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mCommonToolbar.inflateMenu(R.menu.bookshelf);
        mCommonToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_manage) {
                    ManageBookshelfActivity.startActivity(mContext);
                } else if (item.getItemId() == R.id.action_import) {
                    ImportLocalBook.startActivity(mContext);
                } else if (item.getItemId() == R.id.action_mode) {
                    // Posts mode 1 when the list layout is active and 0 when the grid is active.
                    // changeBookshelfStyle in this fragment applies the change, and any other
                    // subscriber sees the same event.
                    EventBus.getDefault().post(new ChangeBookshelfMode(mRecyclerView.getLayoutManager() == gridLayoutManager ? 0 : 1));
                }
                return true;
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserBookshelf();
            }
        });
        // Rows are sorted by LastReaderTime only. refreshBookshelf also breaks ties by
        // AddShelfTime, so the order can differ after a refresh.
        List<BookShelf> list = getBookshelfDao().queryBuilder().orderDesc(BookShelfDao.Properties.LastReaderTime).build().list();
        mList.addAll(list);
        // An empty shelf hides the RecyclerView instead of showing an empty list.
        if (list.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        adapter = new BookShelfRecyclerViewAdapter(mContext, mList, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned on only when fully expanded and off in intermediate states.
        // The collapsed branch leaves it unchanged, and only the collapsed state shows the "书架"
        // title.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    swipeRefreshLayout.setEnabled(true);
                    mCollapsingToolbarLayout.setTitle("");//要显示的标题
                    tv_title.setText("");
                } else if (state == State.COLLAPSED) {
                    mCollapsingToolbarLayout.setTitle("书架");
                    tv_title.setText("书架");//要显示的标题
                } else {
                    tv_title.setText("");
                    swipeRefreshLayout.setEnabled(false);
                    mCollapsingToolbarLayout.setTitle("");
                }
            }
        });
        mRecyclerView.setItemAnimator(null);
        ColorDividerDecoration colorDividerDecoration = new ColorDividerDecoration(getResources().getColor(R.color.divide), 1, 0, 0);
        // The divider is not drawn after the last row.
        colorDividerDecoration.setDrawLastItem(false);
        mRecyclerView.addItemDecoration(colorDividerDecoration);

        setUserIcon();
        // The server result arrives in showUserBookshelf, which also stops the refresh spinner.
        getUserBookshelf();
    }

    /**
     * The uid is passed as is, even when it is not above 0, unlike the check in refreshSignInfo.
     */
    private void getUserBookshelf() {
        UserLoginModel userLoginModel = UserManager.getInstance().getUserLoginModel();
        mPresenter.getUserBookshelfResult(userLoginModel.data.uid);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserIconEvent event) {
        setUserIcon();
        getUserBookshelf();
        refreshSignInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSignInfo(RefreshUserSignEvent event) {
        refreshSignInfo();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeBookshelfStyle(ChangeBookshelfMode event) {
        // Mode 0 selects the list layout and any other value selects the grid;
        // notifyDataSetChanged then rebinds every item.
        if (event.mMode == 0) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
        } else {
            mRecyclerView.setLayoutManager(gridLayoutManager);
        }
        adapter.notifyDataSetChanged();
    }

    private void setUserIcon() {
        // The avatar comes from MainActivity's static sAcountInfoResult. When that is null, the
        // default drawable is shown without the circle transform.
        AcountInfoResult result = MainActivity.sAcountInfoResult;
        if (result != null) {
            Glide.with(mContext).load(result.data.avatar).transform(new GlideCircleTransform(mContext)).into(iv_left);

        } else {
            Glide.with(mContext).load(R.drawable.profile_default_small_avator).into(iv_left);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookshelf(RefreshBookshelfEvent event) {
        // Events that arrive before configViews has built the adapter are ignored.
        if (adapter == null) return;
        List<BookShelf> list = getBookshelfDao().queryBuilder().orderDesc(BookShelfDao.Properties.LastReaderTime).orderDesc(BookShelfDao.Properties.AddShelfTime).build().list();
        if (list.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            // An empty shelf expands the app bar, which also turns pull-to-refresh back on through
            // the state listener.
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
            }
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // Scrolls to the top because the re-query can reorder rows, with the most recently read
        // book first.
        mRecyclerView.scrollToPosition(0);
        mList.clear();
        mList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Exception e) {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void complete() {
    }

    /**
     * Colors only the first occurrence of kw with the color from the theme attribute appBg. For
     * example, orig "abcbc" with kw "bc" gets a span over indexes 1 to 3. An empty orig or kw, or
     * a kw that is not found, returns the plain text.
     */
    private SpannableStringBuilder highlightKeyword(String orig, String kw) {
        SpannableStringBuilder italicText = new SpannableStringBuilder();
        italicText.append(orig);
        if (!TextUtils.isEmpty(orig) && !TextUtils.isEmpty(kw) && orig.contains(kw)) {
            TypedValue t = new TypedValue();
            mContext.getTheme().resolveAttribute(R.attr.appBg, t, true);
            ForegroundColorSpan fgspan = new ForegroundColorSpan(mContext.getResources().getColor(t.resourceId));
            italicText.setSpan(fgspan, orig.indexOf(kw), orig.indexOf(kw) + kw.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return italicText;
    }

    @Override
    public void showSignResult(SignStatusResult result) {

    }

    @Override
    public void showSignInfo(SignStatusResult signStatusResult) {

    }

    @Override
    public void showUserBookshelf(UserBookshelfResult result) {
        // Recommendation info is applied even when the server list is empty.
        if (result != null && result.recommend_info != null) {
            adapter.setRecommentInfo(result.recommend_info);
        }
        if (result != null && result.data != null && result.data.size() > 0) {
            boolean refresh = false;
            // Server entries are matched to local rows by book id. Only books already on the local
            // shelf are updated. A server book with no local row is not inserted here.
            for (UserBookshelfResult.DataBean bookshelf : result.data) {
                boolean isInBookshelf = false;
                for (BookShelf old : mList) {
                    if (old.getBookid().longValue() == bookshelf.book_id) {
                        isInBookshelf = true;
                        // A changed chapter id, for example local 100 against server 105, sets the
                        // update flag, stores the new id and name, and writes the row to the
                        // database.
                        if (old.getLastUpdateChatperId().longValue()!=bookshelf.last_update_chapter_id) {
                            old.setUpdate(true);
                            old.setLastUpdateChatperId(bookshelf.last_update_chapter_id);
                            old.setLastUpdateChatperName(bookshelf.last_update_chapter_name);
                            getBookshelfDao().update(old);
                            refresh = true;
                        }
                        break;
                    }
                }
                if (!isInBookshelf) {
                    refresh = true;
                }
            }
            // A server book missing locally, or a book marked updated, redraws the list.
            if (refresh) {
                adapter.notifyDataSetChanged();
            }
        }
        // Runs after every server response, including a null one, but the preference flag lets it
        // seed only once.
        initDefaultBookshelf();
        // Visibility is re-checked because the seeded book may be the shelf's first row.
        if (mList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // Stops the spinner that a pull-to-refresh started.
        swipeRefreshLayout.setRefreshing(false);
    }

    private void initDefaultBookshelf() {
        // The flag is set only at the end, so an empty asset or a failed parse returns early and
        // the seeding is tried again on the next response.
        final boolean book = PreferenceUtils.getInstance().getBoolean("initDefaultBookshelf", false);
        if (book) return;
        String bookJsonDat = AssetReader.readAsset("book.txt");
        if (TextUtils.isEmpty(bookJsonDat)) return;
        Gson gson = new Gson();
        BookDetail bookDetail = gson.fromJson(bookJsonDat, BookDetail.class);
        if (bookDetail == null || bookDetail.data == null) return;
        DaoSession daoSession = ReaderApplication.getInstance().getDaoSession();
        BookShelfDao bookShelfDao = daoSession.getBookShelfDao();
        List<BookShelf> bookShelfs = bookShelfDao.queryBuilder()
                .where(BookShelfDao.Properties.Bookid.eq(Long.parseLong(bookDetail.data.book_id + ""))).build().list();
        // The book is inserted only when no row has its id, so a copy the user already added is
        // not duplicated.
        if (bookShelfs.size() == 0) {
            BookDetail.DataBean d = bookDetail.data;
            bookShelfDao.insert(new BookShelf(null, Long.parseLong(d.book_id + ""), d.book_name, d.author_name, d.cover, 0L, "第1章", 0,
                    0L, System.currentTimeMillis(), d.last_update_chapter_id, d.last_update_chapter_name, false, "", false, d.intro, "0",
                    "" + d.category_1, d.category_name_1, "" + d.category_2, d.category_name_2, "default", 4, "", 0, 0L, 5,
                    d.last_update_chapter_date, d.book_status));
            // Makes refreshBookshelf re-query the database so the inserted row appears in mList.
            EventBus.getDefault().post(new RefreshBookshelfEvent("fresh"));
        }
        PreferenceUtils.getInstance().putBoolean("initDefaultBookshelf", true);
    }

    @Override
    public void showSignBookShelfInfo(SignBookShelfDataBean bookShelfInfo) {
        if (bookShelfInfo != null) {
            tv_sign_info.setVisibility(View.VISIBLE);
            // A day_coupon of 1 is shown as signed: the info text gets the prefix "明日" and the
            // button shows "已签到". Any other value gets "今日" and "去签到".
            if (bookShelfInfo.data.day_coupon == 1) {
                tv_sign_info.setText("明日" + bookShelfInfo.data.text);
                tv_sign.setText("已签到");
            } else {
                tv_sign_info.setText("今日" + bookShelfInfo.data.text);
                tv_sign.setText("去签到");
            }
            // For example, a day of 5 shows "本月已累计签到5天 , ".
            tv_month_sign_count.setText("本月已累计签到" + bookShelfInfo.data.day + "天 , ");
            ((MainActivityContract.View) getActivity()).setExitDiaogText(bookShelfInfo);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter may not have been injected if setup did not finish, hence the null check
        // before detaching.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 打赏事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BookShelfDashangEvent event) {
        if (event != null) {
            // Opens the reward screen for the book in the event, which requires mContext to be a
            // MainActivity.
            RewardActivity.start((MainActivity) mContext, event.getBookId());
        }
    }
}
