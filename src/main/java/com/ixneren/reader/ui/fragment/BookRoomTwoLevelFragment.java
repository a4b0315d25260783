/*
 * Shows a paged list of books for one category and rebuilds the request parameters from the
 * category id, the site and the drop-down filter choices. A GetCategoryIdEvent sets the category
 * and site and builds the drop-down menu once. Every filter choice is stored in selectedMap and
 * triggers onRefresh, which rebuilds body from scratch at page 1 and passes it to the presenter.
 * onLoadMore reuses that body and only advances the page. The EventBus subscription is registered
 * in initDatas and removed in onDestroyView.
 */
package com.ixneren.reader.ui.fragment;

import butterknife.Bind;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.b.a;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.support.GetCategoryIdEvent;
import com.ixneren.reader.support.SelectionEvent;
import com.ixneren.reader.ui.adapter.BookRoomTwoLevelListAdapter;
import com.ixneren.reader.ui.adapter.DropMenuAdapter;
import com.ixneren.reader.ui.contract.BookRoomTwoLevelContract;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter;
import com.ixneren.reader.utils.PreferenceKeys;
import com.ixneren.reader.view.search.filter.FilterSelection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookRoomTwoLevelFragment extends BaseRVFragment<BookRoomTwoLevelPresenter, CategoryBookList.CategoryBook>
        implements a, BookRoomTwoLevelContract.View {
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    private int site;
    private final int publishSite = 1;
    /**
     * Shared by onRefresh and onLoadMore; load-more overwrites only "page", so the filters from
     * the last refresh carry over to later pages.
     */
    Map<String, String> body = new HashMap<>();
    /**
     * Used only when column 0 has no selection; a SelectionEvent replaces it.
     */
    private String sort = "3";
    private String categoryId = "";
    private int pageId = 1;
    /**
     * 选中的筛选项
     */
    private Map<Integer, String> selectedMap = new HashMap<>();
    /**
     * Stays null until the first GetCategoryIdEvent, and that null check ensures the menu is built
     * only once.
     */
    private List<CategoryList.CategoryTwoLevel> child_node;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookroom_twolevel;
    }

    @Override
    protected void setupActivityComponent(AppComponent mAppComponent) {
        mAppComponent.inject(this);
    }


    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void configViews() {
        initAdapter(BookRoomTwoLevelListAdapter.class, true, true);
    }

    @Override
    public void showBookList(CategoryBookList data) {
        mAdapter.addAll(data.data);

    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clearing body drops parameters left from an earlier selection, such as a book_free value
        // after "全部" is chosen.
        pageId = 1;
        mAdapter.clear();
        body.clear();
        body.put("app_key", "YOUR_APP_KEY");
        body.put("category_1", categoryId);
        body.put("page", pageId + "");
        body.put("site", site + "");
        // Column 0 holds a sort title that PreferenceKeys.sortTypeMap maps to the sort_type value;
        // with no selection, the sort field is sent instead.
        String sortType = selectedMap.get(0);//排序
        if (sortType != null) {
            body.put("sort_type", PreferenceKeys.sortTypeMap.get(sortType));
        } else {
            body.put("sort_type", sort);
        }
        //是否付費
        String ifFile = selectedMap.get(1);
        if (ifFile != null) {
            if (!ifFile.equals("全部")) {
                body.put("book_free", PreferenceKeys.bookFreeMap.get(ifFile));
            }
        }

        //   分類、狀態、字數
        String category = selectedMap.get(2);
        if (category != null) {
            // Column 2 must hold at least three comma-separated fields (category name, status,
            // word count), and "-1" means a field was not chosen. For example, "-1,X,-1" sends
            // only book_status.
            String[] categorys = category.split(",");
            if (!categorys[0].equals("-1")) {
                // The category name is matched against child_node names to get its id; if no name
                // matches, category_2 is left out.
                for (CategoryList.CategoryTwoLevel level : child_node) {
                    if (level.name.equals(categorys[0])) {
                        body.put("category_2", level.id + "");
                        break;
                    }
                }
            }
            if (!categorys[1].equals("-1")) {
                body.put("book_status", PreferenceKeys.bookStatusMap.get(categorys[1]));
            }
            if (!categorys[2].equals("-1")) {
                body.put("word_count", PreferenceKeys.wordCountMap.get(categorys[2]));
            }
        }
        // This runs after the status filter, so on the publish site book_status is always "3" and
        // replaces any chosen status.
        if (site == publishSite) {
            body.put("book_status", 3 + "");
        }
        mPresenter.getBookList(body);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        pageId++;
        body.put("page", pageId + "");
        mPresenter.getBookList(body);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCategoryList(SelectionEvent event) {
        // The new sort takes effect only while column 0 has no selection, because a stored
        // column-0 title wins in onRefresh.
        mRecyclerView.setRefreshing(true);
        sort = event.sort;
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCategoryId(GetCategoryIdEvent event) {
        mRecyclerView.setRefreshing(true);
        categoryId = event.key;
        site = event.site;
        // Later events still change categoryId and site, but they keep the first child_node list
        // and menu. The last adapter argument is false only on the publish site.
        if (child_node == null) {
            String[] categoryTitle = {"按月点击", "全部", "筛选"};
            child_node = new ArrayList<>();
            if (event.child_node != null)
                child_node.addAll(event.child_node);
            mDropDownMenu.setMenuAdapter(new DropMenuAdapter(mContext, categoryTitle, child_node, this, event.site == publishSite ? false : true));
        }
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // Columns other than 2 first pass FilterSelection's stored position and title to the menu.
        // Every column then closes the menu, stores its title under its position and refreshes.
        if (position != 2) {
            mDropDownMenu.e(FilterSelection.getInstance().position, FilterSelection.getInstance().positionTitle);
        }
        mDropDownMenu.close();
        selectedMap.put(position, positionTitle);
        onRefresh();

    }
}
