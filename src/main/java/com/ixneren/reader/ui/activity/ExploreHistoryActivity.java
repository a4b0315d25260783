/*
 * Lists the books whose detail page was opened, read from the greenDAO OpenHistory table with the
 * latest OpenTime first. onResume reloads the rows into mList and builds the adapter from their
 * names in the same order, so a clicked position indexes mList directly. The clear menu item
 * deletes every stored row and empties both the list and the view.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.presenter.ExploreHistoryPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import test.greenDAO.bean.OpenHistory;
import test.greenDAO.dao.OpenHistoryDao;

/**
 * The books whose detail was opened, newest first (OpenHistory rows); a tap opens the book again,
 * the menu clears the list.
 */
public class ExploreHistoryActivity extends BaseActivity {

    @Inject
    ExploreHistoryPresenter mPresenter;

    @Bind(R.id.lv_list)
    ListView mListView;

    /**
     * Parallel to the adapter's names: entry i is the row shown at position i.
     */
    private final List<OpenHistory> mList = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ExploreHistoryActivity.class));
    }

    /**
     * Looked up through the application's DaoSession on each call, so no DAO reference is kept
     * here.
     */
    private OpenHistoryDao getDao() {
        return ReaderApplication.getInstance().getDaoSession().getOpenHistoryDao();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_list;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("浏览历史");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OpenHistory history = mList.get(position);
                // bid becomes a String by concatenation. The last argument is 0 here, while the
                // finished-books screen passes 1.
                BookDetailActivity.startActivity(mContext, history.getBid() + "", history.getName(), 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so each resume replaces the rows rather than appending to those from the
        // last visit.
        mList.clear();
        // For example, rows with OpenTime 3, 1 and 2 come back in the order 3, 2, 1. The newest
        // open is shown on top.
        mList.addAll(getDao().queryBuilder().orderDesc(OpenHistoryDao.Properties.OpenTime).list());
        List<String> names = new ArrayList<>();
        for (OpenHistory history : mList) {
            names.add(history.getName());
        }
        // A new adapter on each resume picks up rows added while another screen was in front.
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.explore_history, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear) {
            // Removes every OpenHistory row from the database, not just the ones shown. mList is
            // cleared too, so the list stays in step with the now empty view.
            getDao().deleteAll();
            mList.clear();
            mListView.setAdapter(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
