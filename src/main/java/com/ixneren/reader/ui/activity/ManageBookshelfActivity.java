/*
 * Lets the user pick bookshelf entries and delete them, both from local storage and, for a
 * logged-in user, from the server first. The presenter loads the shelf into mList and the adapter
 * via showBookshelf. The menu item and fullSelect fill or empty mDeleteList. The delete button
 * confirms and then takes one of two paths. With a uid above zero, the ids are sent to the
 * presenter, and its onFinishdeleteBookshelf callback runs the local removal. Otherwise
 * removeBookshelfFromLocal runs at once. It removes the database rows, list items and files, then
 * posts a refresh event.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.ui.adapter.ManageBookshelfListAdapter;
import com.ixneren.reader.ui.contract.ManageBookshelfContract;
import com.ixneren.reader.ui.presenter.ManageBookshelfPresenter;
import com.ixneren.reader.utils.AssetReader;
import com.ixneren.reader.utils.LogUtils;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.UserManager;
import com.ixneren.reader.view.CommonDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

public class ManageBookshelfActivity extends BaseRVActivity<BookShelf>implements ManageBookshelfContract.View {
    @Bind(R.id.tv_delete)
    TextView tv_delete;
    @Inject
    ManageBookshelfPresenter mPresenter;
    MenuItem mMenuItem;
    /**
     * mList mirrors what the adapter shows, and mDeleteList holds the current selection. Both are
     * exposed through getHasList and getDeleteList, so removals must keep them and the adapter in
     * step.
     */
    List<BookShelf> mList = new ArrayList<>();
    List<BookShelf> mDeleteList = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context,ManageBookshelfActivity.class);
        context.startActivity(intent);
    }

    public void setFullString(String data){
        if (mMenuItem != null)
            mMenuItem.setTitle(data);
    }

    /**
     * Works as a select-all toggle. With nothing selected, or only part selected, it selects every
     * book and sets the title to "取消". With every book selected, it clears the selection and sets
     * "全选". For example, with 5 books and 2 selected, all 5 become selected and the button reads
     * "删除(5)". It does nothing when the shelf is empty.
     */
    public void fullSelect() {
        if (mList.size() != 0) {
            if (mDeleteList.size() > 0) {
                // Only the counts are compared, so "all selected" means the selection is as large
                // as the shelf.
                if (mDeleteList.size() == mList.size()) {
                    setFullString("全选");
                    mDeleteList.clear();
                } else {
                    mDeleteList.clear();
                    mDeleteList.addAll(mList);
                    setFullString("取消");
                }
            } else {
                setFullString("取消");
                mDeleteList.addAll(mList);
            }
            if (mDeleteList.size() > 0) {
                setDeleteBtnString("删除(" + mDeleteList.size() + ")");
            } else {
                setDeleteBtnString("删除");
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public List<BookShelf> getDeleteList() {
        return mDeleteList;
    }

    public List<BookShelf> getHasList() {
        return mList;
    }

    @OnClick(R.id.tv_delete)
    public void deleteBook(){
        if (mDeleteList.size() != 0) {
            // The dialog names only the first selected book plus the total count.
            new CommonDialog.DialogBuilder(mContext).setMessage(mDeleteList.get(0).getBookname()+"等"+mDeleteList.size()+"本图书").setPositiveButton("删除所选图书",  new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // A positive uid takes the server path, and local rows are removed only after
                    // the presenter reports success. Otherwise the deletion is purely local.
                    if (UserManager.getInstance().getUserInfo().data.uid > 0){ //调用删除书架接口保持本地和远端书架保持一致
                        removeBookshelfFromServer();
                    }else{
                        //删除书架
                        removeBookshelfFromLocal();
                    }
                }
            }).setNegativeButton("取消", new  DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            }).create().show();
        }
    }

    /**
     * Joins the selected ids with commas and drops the trailing comma, so ids 12 and 34 become
     * "12,34". An empty selection sends no request.
     */
    private void removeBookshelfFromServer() {
        StringBuilder sb = new StringBuilder();
        for (BookShelf bs:mDeleteList)
            sb.append(bs.getBookid()+",");
        if (sb.length() >0) {
            int index = sb.lastIndexOf(",");
            sb.deleteCharAt(index);
            mPresenter.deleteBookshelf(sb.toString());
        }
    }

    private void removeBookshelfFromLocal() {
        // The database rows go in one transaction before the loop. The loop still iterates
        // mDeleteList, so that list may only be cleared afterwards.
        getBookshelfDao().deleteInTx(mDeleteList);
        mList.removeAll(mDeleteList);
        String del_ids = "";
        for (BookShelf book:mDeleteList){
            mAdapter.remove(book);
            // Books with data_type 4 have their id appended to the comma-separated
            // "SP_Delete_BookIDS" preference. An existing "7" plus id 9 becomes "7,9", and an
            // empty preference simply becomes "9".
            if (book.getData_type() == 4){
                del_ids = PreferenceUtils.getInstance().getString("SP_Delete_BookIDS") ;
                if (TextUtils.isEmpty(del_ids)) {
                    PreferenceUtils.getInstance().putString("SP_Delete_BookIDS", book.getBookid() + "");
                }else {
                    del_ids = del_ids + "," +book.getBookid();
                    PreferenceUtils.getInstance().putString("SP_Delete_BookIDS", del_ids);
                }
            }
            // A failed file deletion is only printed, and the loop goes on with the remaining
            // books.
            try {
                AssetReader.deleteFileOrDirectory(new File(book.getFilePath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mDeleteList.clear();
        tv_delete.setText("删除");
        // The menu title is reset only when the shelf is now empty. Otherwise it keeps whatever
        // fullSelect last set.
        if (mList.size() == 0)
           setFullString("全选");
        LogUtils.i(TAG, "删除完成");
        // Tells other subscribers that the shelf contents changed so they can reload.
        EventBus.getDefault().post(new RefreshBookshelfEvent("fresh"));
    }

    public void setDeleteBtnString(String data){
        tv_delete.setText(data);
    }

    private BookShelfDao getBookshelfDao() {
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_bookshelf;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.explore_history, menu);
        mMenuItem = menu.findItem(R.id.action_clear);
        setFullString("全选");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)    {
        switch (item.getItemId()) {
            case R.id.action_clear:
                fullSelect();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("管理书架");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null){
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void configViews() {
        // The adapter must exist before getBookshelf, because showBookshelf adds the results to
        // it.
        initAdapter(ManageBookshelfListAdapter.class, false, false);
        mPresenter.getBookshelf();
    }

    @Override
    public void onFinishdeleteBookshelf(){
        removeBookshelfFromLocal();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showBookshelf(List<BookShelf> data) {
        // Data is accepted only while mList is empty, so a repeated delivery does not duplicate
        // entries.
        if (mList.size() == 0) {
            mList.addAll(data);
            mAdapter.addAll(mList);
        }
    }

    @Override
    public void showError(Exception e) {
        // A failure leaves mDeleteList, mList and the adapter untouched, because local removal
        // runs only on success.
        LogUtils.i(TAG, "删除失败！");
    }
}
