/*
 * Lets the user browse device folders and pick files to add to the bookshelf as local books.
 * configViews starts at external storage, or the system root when it is not mounted, asks for read
 * permission and asks the presenter to list that folder. The presenter answers through
 * showDirectory, showError and complete. Taps on folders descend, the previous button and Back
 * climb, and taps on files toggle a selection kept in hashMap and list. The add button writes one
 * BookShelf row per selected non-empty file, posts a bookshelf refresh event, clears the selection
 * and lists the current folder again.
 */
package com.ixneren.reader.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.ui.adapter.LocalBookAdapter;
import com.ixneren.reader.ui.contract.ImportLocalBookContract;
import com.ixneren.reader.ui.presenter.ImportLocalBookPresenter;
import com.ixneren.reader.utils.PermissionHelper;
import com.ixneren.reader.utils.LogUtils;
import com.ixneren.reader.utils.TextStyler;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

public class ImportLocalBook extends BaseActivity implements ImportLocalBookContract.View {

    @Inject
    ImportLocalBookPresenter mPresenter;

    @Bind(R.id.lv_local)
    ListView listView;
    @Bind(R.id.tv_dir_local)
    TextView dirPath;
    @Bind(R.id.tv_previous)
    TextView tv_previous;
    @Bind(R.id.btn_local_add)
    Button btn_local_add;

    /**
     * Folder currently listed; every navigation step replaces it and relists it, and the add
     * button relists it after importing.
     */
    private File rootDir;
    /**
     * Selected files keyed by their list position as a string (row 3 gives "3"), each value being
     * that row's data map; list holds the same keys in the order they were picked. The two always
     * change together, so the add loop can index list up to hashMap.size().
     */
    private Map<String, Map<String, Object>> hashMap = new HashMap<>();
    private List<String> list = new ArrayList<>();
    private LocalBookAdapter localBookAdapter;

    /**
     * Row data shared with the adapter; showDirectory refills this same instance in place so the
     * adapter keeps seeing it.
     */
    private ArrayList<HashMap<String, Object>> mData = new ArrayList<>();


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ImportLocalBook.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {

        return R.layout.local_book;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {


        TextStyler.setTint(mContext, btn_local_add, TextStyler.getColor(mContext, R.attr.appBg), TextStyler.getColor(mContext, R.attr.tmAppBg));

        // External storage is the start folder when mounted; otherwise the system root directory
        // is used.
        if (Environment.getExternalStorageState().equals((Environment.MEDIA_MOUNTED))) {
            //默认定位到SD卡
            rootDir = Environment.getExternalStorageDirectory();
        } else {
            rootDir = Environment.getRootDirectory();
        }
        localBookAdapter = new LocalBookAdapter(mData);
        listView.setAdapter(localBookAdapter);
        // Listing waits for the read-storage permission result; on refusal only a log line is
        // written and the list stays empty. The showDialog here is closed by hideDialog in
        // showError or complete.
        PermissionHelper.requestPermission(this, new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean isSuccess) {
                if (isSuccess) {
                    showDialog();
                    mPresenter.getDirectory(rootDir);
                    // Positions from the old listing mean nothing in the new one, so the selection
                    // is dropped whenever a folder is listed.
                    hashMap.clear();
                    list.clear();
                } else {
                    LogUtils.log(TAG, "拒绝权限将无法使用导入图书功能！");
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each row's map holds the File under "file"; folders open in place and existing
                // files toggle their selection.
                HashMap<String, Object> map = (HashMap<String, Object>) parent.getItemAtPosition(position);
                // rootDir only ever holds a folder: the one on screen.
                File file = (File) map.get("file");
                if (file.isDirectory()) {
                    rootDir = file;
                    mPresenter.getDirectory(rootDir);
                    hashMap.clear();
                    list.clear();
                } else if (file.exists()) {
                    // Rows whose tv_local_import view is visible ignore taps and can't be
                    // selected.
                    if (view.findViewById(R.id.tv_local_import).getVisibility() != View.VISIBLE) {
                        CheckBox check = (CheckBox) view.findViewById(R.id.cb_local_check);
                        boolean wasChecked = check.isChecked();
                        check.setChecked(!wasChecked);
                        // wasChecked is the state before the tap: false adds the row's key to both
                        // collections, true removes it from both.
                        if (!wasChecked) {
                            hashMap.put(position + "", map);
                            list.add(position + "");
                        } else {
                            hashMap.remove(position + "");
                            list.remove(position + "");
                        }
                        ((HashMap<String, Object>) localBookAdapter.getItem(position)).put("checked", !wasChecked);
                    }

                }
            }
        });

        // Clicks within 100 ms of an accepted one are dropped.
        RxView.clicks(tv_previous).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                previousDir();
            }
        });

        // A second tap within two seconds of an accepted one is dropped, so a quick double tap
        // does not insert the same files twice.
        RxView.clicks(btn_local_add).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (hashMap.size() != 0) {
                    StringBuilder builder = new StringBuilder();

                    // Iterates in selection order; the name of each file that is missing or has
                    // zero length is gathered for one log line instead of being inserted.
                    for (int i = 0; i < hashMap.size(); i++) {
                        String filePath = hashMap.get(list.get(i)).get("file").toString();
                        String bookName = hashMap.get(list.get(i)).get("name").toString();
                        File file = new File(filePath);
                        if (file.exists() && file.length() != 0) {

                            BookShelfDao bookShelfDao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();

                            // Each accepted file gets a new row with a null id and its own path
                            // and name; the other fields are the same fixed values for every local
                            // book.
                            BookShelf bookShelf = new BookShelf();
                            bookShelf.setId(null);
                            bookShelf.setBookid(1L);
                            bookShelf.setBookname(bookName);
                            bookShelf.setAuthor("本地图书");
                            bookShelf.setCover("");
                            bookShelf.setLastReaderTime(0L);
                            bookShelf.setChapterid(0L);
                            bookShelf.setLastReadChapteridName("第1章");
                            bookShelf.setProgress(0);
                            bookShelf.setAddShelfTime(System.currentTimeMillis());
                            bookShelf.setLastUpdateChatperId(0L);
                            bookShelf.setLastUpdateChatperName("");
                            bookShelf.setIsLocalBook(true);
                            bookShelf.setFilePath(filePath);
                            bookShelf.setUpdate(true);
                            bookShelf.setIntro("");
                            bookShelf.setUid("0");
                            bookShelf.setCategory1("");
                            bookShelf.setCategory1_name("");
                            bookShelf.setCategory2("");
                            bookShelf.setCategory2_name("");
                            bookShelf.setComefrom("");
                            bookShelf.setData_type(5);
                            bookShelf.setAd_url("");
                            bookShelf.setAd_type(0);
                            bookShelf.setSet_top_time(0L);
                            bookShelf.setPriority(5);
                            bookShelf.setLast_update_chapter_time(0L);

                            bookShelfDao.insert(bookShelf);
                        } else {
                            builder.append(bookName);
                            builder.append(",");
                        }
                    }
                    // Drops the trailing comma, so missing files a and b are logged as "a,b"
                    // followed by the message.
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                        LogUtils.log(TAG,builder + "不存在或内容为空，无法导入！,请重新选择");
                    }

                    //书架刷新
                    EventBus.getDefault().post(new RefreshBookshelfEvent("fresh"));

                    hashMap.clear();
                    list.clear();

                    // rootDir is the folder on screen, so it is listed again.
                    mPresenter.getDirectory(rootDir);
                } else {
                    LogUtils.log(TAG,"请选择文件");
                }

            }
        });
    }


    /**
     * Moves rootDir to its parent and relists it, stopping at the top of external storage or when
     * there is no parent; any exception only logs the same at-top message.
     */
    private void previousDir() {
        try {
            if (rootDir != null) {
                if (Environment.getExternalStorageDirectory().equals(rootDir)) {
                    LogUtils.log(TAG,"已经到根目录了");
                } else {
                    rootDir = rootDir.getParentFile();
                    if (rootDir == null) {
                        LogUtils.log(TAG,"已经到根目录了");
                    } else {
                        mPresenter.getDirectory(rootDir);
                        hashMap.clear();
                        list.clear();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log(TAG,"已经到根目录了");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // result stays true when previousDir handles the key, so the activity is not closed.
        boolean result = true;
        int length = rootDir != null ? rootDir.getAbsolutePath().length() : 0;
        // Back leaves the screen at "/" (a path of length 1), at the top of external storage or
        // when no folder is set; anywhere else it goes up one level and the key is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && rootDir != null && length > 1
                && !Environment.getExternalStorageDirectory().equals(rootDir)) {
            previousDir();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;

    }


    @Override
    public void showDirectory(ArrayList<HashMap<String, Object>> list, File absolutePath) {
        // The null checks skip the refill if the adapter has not been set up, but the path label
        // is still updated.
        if (mData != null && localBookAdapter != null) {
            mData.clear();
            mData.addAll(list);
            localBookAdapter.notifyDataSetChanged();
        }
        dirPath.setText(absolutePath.getAbsolutePath());
    }

    @Override
    public void showError(Exception e) {

        hideDialog();
    }


    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Releases the view attached in initDatas.
            mPresenter.detachView();
        }
    }
}
