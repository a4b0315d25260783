/*
 * Runs a search screen whose text field has a drop-down showing either stored search history or
 * autocomplete suggestions from the presenter, next to hot-word and recommendation panels. User
 * edits request autocomplete unless the isUserChange flag suppresses them, and empty text shows
 * the nine newest history rows. Every search goes through startSearch, which moves the query to
 * the newest history row in greenDAO, posts a SearchEvent on EventBus and swaps the default page
 * for the result content. Back navigation first closes the drop-down, then returns from results to
 * the default page, then leaves. The presenter is attached in initDatas and detached in onDestroy.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseCommuniteActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.SearchAutoCmpData;
import com.ixneren.reader.model.SearchHotWordsData;
import com.ixneren.reader.support.SearchEvent;
import com.ixneren.reader.ui.adapter.HotWordsListAdapter;
import com.ixneren.reader.ui.adapter.SearchHotWordAdapter;
import com.ixneren.reader.ui.contract.SearchContract;
import com.ixneren.reader.ui.presenter.SearchPresenter;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.KeyboardUtils;
import com.ixneren.reader.utils.IntentHelper;
import com.ixneren.reader.view.DividerItemDecoration;
import com.ixneren.reader.view.flowlayout.FlowLayout;
import com.ixneren.reader.view.flowlayout.TagFlowLayout;
import com.ixneren.reader.view.search.DropDownEditText;
import com.ixneren.reader.view.search.DropDownListAdapter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

import test.greenDAO.bean.SearchHistory;
import test.greenDAO.dao.SearchHistoryDao;

/**
 * 搜索
 */
public class SearchActivity extends BaseCommuniteActivity implements SearchContract.View {
    public final String TAG = SearchActivity.class.getSimpleName();

    /**
     * INTENT_QUERY starts a search at once in configViews. INTENT_HINT fills the recommendation
     * line and keeps it visible when the server sends no recommendation. INTENT_TITLE and
     * INTENT_INDEX are only written by startActivity here.
     */
    public static final String INTENT_HINT = "hint";
    public static final String INTENT_QUERY = "intent_query";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_INDEX = "index";

    @Bind(R.id.websearch_header_back)
    ImageButton websearch_header_back;//返回
    @Bind(R.id.searchBar)
    DropDownEditText dropDownEditText;//编辑框
    @Bind(R.id.searchBtn)
    ImageButton searchBtn;//搜索
    @Bind(R.id.hot_word_flowlayout)
    TagFlowLayout hot_word_flowlayout;
    @Bind(R.id.list_extend_word)
    RecyclerView extendRV;//更多热词列表
    @Bind(R.id.search_hot_rl)
    View search_hot_rl;//热词、更多组件
    @Bind(R.id.clearTextBtn)
    ImageButton clearTextBtn;//清空
    @Bind(R.id.search_interest_group)
    View search_interest_group;//推荐组件
    @Bind(R.id.search_interest_tv)
    TextView search_interest_tv;//推荐内容
    @Bind(R.id.search_result_content)
    View search_result_content;//搜索内容页
    @Bind(R.id.search_default_page)
    View search_default_page;//默认内容
    @Bind(R.id.search_change_tv)
    View search_change_tv;//换一批

    /**
     * One adapter serves both history and autocomplete modes; its isHistoryMode flag changes how
     * item clicks are read.
     */
    private DropDownListAdapter dropDownEditTextListAdapter;
    /**
     * Set before a programmatic setText so afterTextChanged skips exactly one change. It then
     * resets itself, so no autocomplete request fires for text the code itself filled in.
     */
    private boolean isUserChange;
    /**
     * Backing list handed to the drop-down adapter, with positions read directly as indexes into
     * it. A click at a position equal to its size deletes all history.
     */
    private List<SearchHistory> matchList = new ArrayList<>();
    //热词列表适配器
    private SearchHotWordAdapter searchHotWordAdapter;

    /**
     * Filled by appComponent.inject in setupActivityComponent.
     */
    @Inject
    SearchPresenter searchPresenter;


    /**
     * 启动当前Activity
     *
     * @param context
     * @param query
     * @param title
     * @param type
     */
    public static void startActivity(Context context, String query, String title, int type) {
        // The query extra makes configViews search immediately on open.
        context.startActivity(new Intent(context, SearchActivity.class).
                putExtra(INTENT_QUERY, query).
                putExtra(INTENT_TITLE, title).
                putExtra(INTENT_INDEX, type));
    }

    /**
     * Opens with only a hint, which is shown in the recommendation line.
     */
    public static void startActivity(Context context, String title) {
        context.startActivity(new Intent(context, SearchActivity.class).
                putExtra(INTENT_HINT, title));
    }

    @Override
    protected void onDestroy() {
        if (searchPresenter != null) {
            // Pairs with attachView in initDatas.
            searchPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 设置编辑框文字，isCustom 为 false 时本次改动不触发联想
     *
     * @param text
     */
    private void setDropDownEditText(String text, boolean isCustom) {
        // With isCustom false the flag is raised, so a suggestion picked at the item click sets
        // the text without starting another autocomplete round.
        if (!isCustom) {
            isUserChange = true;
        }
        dropDownEditText.setText(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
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
        mSwipeBackLayout.setEnableGesture(false);
        super.initDatas();
        // Attached before the hot-word request so showHotWordList has a view to reach.
        searchPresenter.attachView(this);
        searchPresenter.getHotWordList();
    }

    public SQLiteDatabase getDb() {
        return ReaderApplication.getInstance().getDb();
    }

    @Override
    protected List<List<String>> getTabList() {
        return defaultTabList;
    }

    @Override
    public void onBackPressed() {
        // Back closes in three steps: open drop-down, then result page back to the default page,
        // then the activity.
        if (dropDownEditText.isDropDownShowing() && !isFinishing()) {
            dropDownEditText.dismissDropDown();
        } else {
            if (search_result_content.getVisibility() == View.VISIBLE) {
                search_default_page.setVisibility(View.VISIBLE);
                search_result_content.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void configViews() {

        // throttleFirst keeps the first tap and drops repeats within 500 ms. The logic matches
        // onBackPressed, but the last step calls finish directly.
        RxView.clicks(websearch_header_back).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!dropDownEditText.isDropDownShowing()) {
                    if (search_result_content.getVisibility() == View.VISIBLE) {
                        search_default_page.setVisibility(View.VISIBLE);
                        search_result_content.setVisibility(View.GONE);
                    } else {
                        finish();
                    }
                } else {
                    dropDownEditText.dismissDropDown();
                }
            }
        });

        RxView.clicks(searchBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The text is trimmed, so whitespace-only input is ignored. Any open drop-down is
                // closed before the search starts.
                String query = dropDownEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(query)) {
                    if (dropDownEditText.isDropDownShowing() && !isFinishing()) {
                        dropDownEditText.dismissDropDown();
                    }
                    startSearch(query);
                }
            }
        });

        RxView.clicks(clearTextBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Passes true so the flag stays down: afterTextChanged then sees empty text and
                // shows history.
                setDropDownEditText("", true);
            }
        });
        RxView.clicks(search_change_tv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The adapter exists only after showHotWordList has received hot words.
                if (searchHotWordAdapter != null)
                    searchHotWordAdapter.change();
            }
        });
        dropDownEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Both the Search and Done keys submit. Returning false lets the default
                // editor-action handling run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    String query = dropDownEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(query)) {
                        if (dropDownEditText.isDropDownShowing() && !isFinishing()) {
                            dropDownEditText.dismissDropDown();
                        }
                        startSearch(query);
                    }
                }
                return false;
            }
        });
        dropDownEditTextListAdapter = new DropDownListAdapter(SearchActivity.this);
        dropDownEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                if (dropDownEditText.getText().length() > 0) {
                    clearTextBtn.setVisibility(View.VISIBLE);
                } else {
                    clearTextBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Consumes the one-shot flag raised by setDropDownEditText.
                if (isUserChange) {
                    isUserChange = false;
                    return;
                }
                final String data = s.toString().trim();
                // The adapter gets the current key on every user edit, before its list is
                // replaced.
                dropDownEditTextListAdapter.setKey(data);
                if (TextUtils.isEmpty(data)) {
                    showHistory();
                } else {
                    searchPresenter.getAutoCompleteList(data);
                }
            }
        });
        dropDownEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // In history mode, position 0 is the header row added by showHistory and is
                // ignored. For example, with 3 stored rows matchList holds 4 entries: positions
                // 1–3 search that key and position 4 deletes all history.
                if (!dropDownEditTextListAdapter.isHistoryMode() || position != 0) {
                    if (position == matchList.size()) {
                        getEntityDao().deleteAll();
                    } else {
                        setDropDownEditText(matchList.get(position).getKey(), false);
                        startSearch(matchList.get(position).getKey());
                    }

                }
            }
        });
        dropDownEditText.setAdapter(dropDownEditTextListAdapter);
        dropDownEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing an empty field shows history right away.
                if (hasFocus && TextUtils.isEmpty(dropDownEditText.getText().toString().trim())) {
                    showHistory();
                }
            }
        });
        // The focus listener fires only when focus changes, so a click on an already focused empty
        // field is caught here.
        RxView.clicks(dropDownEditText).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (TextUtils.isEmpty(dropDownEditText.getText().toString().trim())) {
                    showHistory();
                }
            }
        });
        //有传入的搜索词则直接搜索
        String query = getIntent().getStringExtra(INTENT_QUERY);
        // An incoming query runs before the hint and hot-word setup below.
        if (!TextUtils.isEmpty(query)) {
            startSearch(query);
        }
        String hint = getIntent().getStringExtra(INTENT_HINT);
        if (!TextUtils.isEmpty(hint)) {
            search_interest_group.setVisibility(View.VISIBLE);
            search_interest_tv.setText(hint);
        } else {
            search_interest_group.setVisibility(View.GONE);
        }

        // The hot panel stays hidden until showHotWordList finds hot words.
        search_hot_rl.setVisibility(View.GONE);
    }

    private void showHistory() {
        // Newest first by descending id, at most 9 rows. The header row is added only when at
        // least one row exists, so an empty history gives an empty list.
        List<SearchHistory> dataList = getEntityDao().queryBuilder().orderDesc(SearchHistoryDao.Properties.Id).limit(9).build().list();
        matchList.clear();
        matchList.addAll(dataList);
        if (matchList.size() > 0) {
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setIs_history(false);
            searchHistory.setValue(getString(R.string.search_history));
            matchList.add(0, searchHistory);
        }
        dropDownEditTextListAdapter.setHistoryMode(true);
        dropDownEditTextListAdapter.setList(matchList);
        dropDownEditTextListAdapter.notifyDataSetChanged();
    }

    public void startSearch(String query) {
        // Hides the keyboard so the result page is not covered.
        if (KeyboardUtils.isKeyboardShowing(SearchActivity.this)) {
            KeyboardUtils.hideKeyboard(SearchActivity.this);
        }
        // Deletes the first stored row with the same key. The new insert then gets a fresh id and
        // sorts first in showHistory.
        List<SearchHistory> dataList = getEntityDao().queryBuilder().where(SearchHistoryDao.Properties.Key.eq(query)).build().list();
        if (dataList != null && dataList.size() != 0) {
            getEntityDao().delete(dataList.get(0));
        }
        // An empty query is not stored but is still tracked and posted.
        if (!TextUtils.isEmpty(query)) {
            SearchHistory insert = new SearchHistory(null, query, "", true);
            getEntityDao().insert(insert);
        }

        AnalyticsTracker.getInstance().put("SEARCH_KEY", query);
        //加载搜索结果页
        EventBus.getDefault().post(new SearchEvent(query));
        // The result page replaces the default page, which back navigation later restores.
        search_default_page.setVisibility(View.GONE);
        search_result_content.setVisibility(View.VISIBLE);


    }

    private SearchHistoryDao getEntityDao() {
        return ReaderApplication.getInstance().getDaoSession().getSearchHistoryDao();
    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void complete() {
    }

    @Override
    public void showHotWordList(HotSearchResult result) {
        // Every level of the response is checked, so a partial response leaves the panels as they
        // are.
        if (result != null && result.data != null && result.data.lists != null) {

            if (result.data.lists.interest != null && result.data.lists.interest.lists != null
                    && result.data.lists.interest.lists.size() > 0) {
                // Only the first recommendation is shown. Tapping it goes through jumpToTarget.
                final HotSearchResult.SearchDetailData data = result.data.lists.interest.lists.get(0);
                //显示推荐
                search_interest_group.setVisibility(View.VISIBLE);
                search_interest_tv.setText(data.title);
                RxView.clicks(search_interest_tv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        jumpToTarget(data);
                    }
                });

            } else if (TextUtils.isEmpty(getIntent().getStringExtra(INTENT_HINT))) {
                // Hidden only when no hint came with the intent, so a passed-in hint stays
                // visible.
                search_interest_group.setVisibility(View.GONE);
            }
            if (result.data.lists.hot != null && result.data.lists.hot.lists != null
                    && result.data.lists.hot.lists.size() > 0) {
                //显示热词
                search_hot_rl.setVisibility(View.VISIBLE);
                // The adapter is kept in a field so the change-batch button and tag clicks can use
                // it.
                searchHotWordAdapter = new SearchHotWordAdapter(result.data.lists.hot.lists);
                hot_word_flowlayout.setAdapter(searchHotWordAdapter);
                hot_word_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // The position indexes the adapter's current list.
                        HotSearchResult.SearchDetailData data = searchHotWordAdapter.getLists().get(position);
                        jumpToTarget(data);
                        return true;
                    }
                });
            } else {
                search_hot_rl.setVisibility(View.GONE);
            }

            //显示更多
            extendRV.setLayoutManager(new GridLayoutManager(mContext, 2));
            // Extra words are laid out in a two-column grid.
            extendRV.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL));
            extendRV.setAdapter(new HotWordsListAdapter(mContext, result.data.lists.extend));
        }
    }

    @Override
    public void showAutoCompleteList(SearchAutoCmpData data) {
        // Suggestions replace the list; when data.data is null the list stays empty. History mode
        // is turned off, so position 0 is a real suggestion.
        matchList.clear();
        if (data.data != null) {
            matchList.addAll(data.data);
        }
        dropDownEditTextListAdapter.setHistoryMode(false);
        dropDownEditTextListAdapter.setList(matchList);
        dropDownEditTextListAdapter.notifyDataSetChanged();

    }

    @Override
    public void showSearchResultList(SearchHotWordsData data) {

    }

    public void jumpToTarget(HotSearchResult.SearchDetailData data) {
        if (data != null) {
            // url_type is a string code that picks the target screen. Any code not listed falls
            // back to searching the item's title.
            switch (data.url_type) {
                case "1":
                    // Adding "" turns the book id into the String the detail screen expects.
                    BookDetailActivity.startActivity(this, data.book_id + "", "", 0);
                    break;
                case "2":
                    WebViewActivity.startActivity(this, data.url);
                    break;
                case "3":
                    RechargeActivity.startActivity(this);
                    break;
                case "4":
                    startActivity(IntentHelper.createIntent(this));
                    break;
                case "5":
                    NoticeCenterActivity.startActivity(this);
                    break;
                case "6":
                    WebViewActivity.startActivity(this, data.book_list);
                    break;
                case "9":
                    AuthorPageActivity.startActivity(mContext,data.author_id,"",0);
                    break;
                case "7":
                    MyPaymentActivity.startMyPaymentActivity(this);
                    break;
                default:
                    startSearch(data.title);
                    break;
            }
        }
    }
}
