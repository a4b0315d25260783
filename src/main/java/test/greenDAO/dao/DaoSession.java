/*
 * Holds one DAO per entity for a single session, each built on a cloned copy of the DaoMaster's
 * config, so the session keeps its own identity scope of cached entities. The constructor clones
 * and scopes the three configs, creates the DAOs on them, and then registers each DAO under its
 * entity class. That registration lets the base session route entity-level calls to the right DAO.
 */
package test.greenDAO.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.OpenHistory;
import test.greenDAO.bean.SearchHistory;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bookShelfDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig openHistoryDaoConfig;

    private final BookShelfDao bookShelfDao;
    private final SearchHistoryDao searchHistoryDao;
    private final OpenHistoryDao openHistoryDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If DaoMaster did not register the DAO class, get returns null and clone throws a
        // NullPointerException. Cloning keeps this session's identity scope from being shared with
        // other sessions.
        bookShelfDaoConfig = daoConfigMap.get(BookShelfDao.class).clone();
        bookShelfDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        openHistoryDaoConfig = daoConfigMap.get(OpenHistoryDao.class).clone();
        openHistoryDaoConfig.initIdentityScope(type);

        bookShelfDao = new BookShelfDao(bookShelfDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        openHistoryDao = new OpenHistoryDao(openHistoryDaoConfig, this);

        registerDao(BookShelf.class, bookShelfDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(OpenHistory.class, openHistoryDao);
    }

    public BookShelfDao getBookShelfDao() {
        return bookShelfDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public OpenHistoryDao getOpenHistoryDao() {
        return openHistoryDao;
    }

}
