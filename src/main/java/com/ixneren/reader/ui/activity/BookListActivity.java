/*
 * Lists the book store's special lists from BookListPresenter, one two-line row each with title
 * and intro. The presenter is attached in initDatas, asked for the lists in configViews and
 * detached in onDestroy. showBookList builds the rows and sets a new SimpleAdapter on every call.
 */
package com.ixneren.reader.ui.activity;

import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BookListResult;
import com.ixneren.reader.ui.contract.BookListContract;
import com.ixneren.reader.ui.presenter.BookListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The book store's special lists: the title and intro of each list.
 */
public class BookListActivity extends BaseActivity implements BookListContract.View {

    @Inject
    BookListPresenter mPresenter;

    @Bind(R.id.lv_book_list)
    ListView lv_book_list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_list;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("书单");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // The request follows attachView in initDatas, since the result comes back through this
        // view.
        mPresenter.getBookList();
    }

    @Override
    public void showBookList(BookListResult result) {
        // A null result or null data yields an empty list and an empty adapter instead of an
        // exception.
        List<Map<String, String>> rows = new ArrayList<>();
        if (result != null && result.data != null) {
            for (BookListResult.DataBean list : result.data) {
                Map<String, String> row = new HashMap<>();
                // The keys "title" and "intro" must match the from array passed to SimpleAdapter
                // below, or the rows show nothing.
                row.put("title", list.title);
                row.put("intro", list.intro);
                rows.add(row);
            }
        }
        // from and to pair by position: "title" fills text1 and "intro" fills text2 of the
        // platform's two-line item.
        lv_book_list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "intro"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    /**
     * Errors and completion are ignored, so a failed load leaves the list as it was.
     */
    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
