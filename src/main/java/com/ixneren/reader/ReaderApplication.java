package com.ixneren.reader;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.component.DaggerAppComponent;
import com.ixneren.reader.module.AppModule;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.utils.UserManager;
import com.path.android.jobqueue.JobManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.DaoMaster;
import test.greenDAO.dao.DaoSession;

/**
 * The application: holds the dependency graph, the database session, the background job queue
 * and the download progress shared between screens and services.
 */
public class ReaderApplication extends Application {

    private static ReaderApplication sInstance;
    private static Handler sMainHandler;

    /** Per book id: chapter id to 1 once that chapter's download has finished, else 0. */
    public static Map<String, HashMap<String, Integer>> readProgressMap = new ConcurrentHashMap<>();
    /** Per book id: the id of the directory's last chapter when the download started. */
    public static Map<String, Long> timestampMap = new ConcurrentHashMap<>();
    /** Per book id: the number of chapters read. */
    public static HashMap<String, Integer> totalReadChaptersMap = new HashMap<>();

    private AppComponent appComponent;
    private SQLiteDatabase db;
    private DaoSession daoSession;
    private JobManager jobManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sMainHandler = new Handler(Looper.getMainLooper());
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .bookApiModule(new BookApiModule())
                .build();
    }

    public static ReaderApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    public static Handler getMainHandler() {
        return sMainHandler;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            db = new DaoMaster.DevOpenHelper(this, "reader-db", null).getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
        }
        return daoSession;
    }

    public SQLiteDatabase getDb() {
        getDaoSession();
        return db;
    }

    public synchronized JobManager getJobManager() {
        if (jobManager == null) {
            jobManager = new JobManager(this);
        }
        return jobManager;
    }

    /** The logged-in user's access token, or null. */
    public String getToken() {
        return UserManager.getInstance().getUserLoginModel().data.access_token;
    }

    public boolean isLogined() {
        return UserManager.getInstance().isLogined();
    }

    /**
     * Removes the shelf rows that came from an account, keeping the imported local books.
     */
    public void clearNonLocalBookShelf() {
        List<BookShelf> remove = new ArrayList<>();
        for (BookShelf book : getDaoSession().getBookShelfDao().loadAll()) {
            if (!Boolean.TRUE.equals(book.getIsLocalBook())) {
                remove.add(book);
            }
        }
        getDaoSession().getBookShelfDao().deleteInTx(remove);
    }
}
