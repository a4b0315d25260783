/*
 * Maps BookShelf objects to rows of the BOOK_SHELF SQLite table for greenDAO's AbstractDao base
 * class, which supplies insert, load, update and query and calls back into the methods here. Each
 * of the 29 fields has one fixed position that must agree in five places: the Properties ordinals,
 * the column order in createTable, the 1-based bind indexes in bindValues, the 0-based cursor
 * offsets in both readEntity methods, and the argument order of the BookShelf constructor. The
 * primary key is a nullable Long. An entity inserted with a null id gets its row id written back
 * through updateKeyAfterInsert, and getKey then returns it.
 */
package test.greenDAO.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import test.greenDAO.bean.BookShelf;

/**
 * DAO for table "BOOK_SHELF".
 */
public class BookShelfDao extends AbstractDao<BookShelf, Long> {

    /**
     * Unquoted table name. The SQL in createTable and dropTable writes the same name inside double
     * quotes, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "BOOK_SHELF";

    /**
     * Properties of entity BookShelf.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal (the column position and readEntity offset), Java type,
         * entity field name, whether it is the primary key, and the column name. The key column is
         * named _id, which is the row-id name Android's CursorAdapter expects.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bookid = new Property(1, Long.class, "bookid", false, "BOOKID");
        public final static Property Bookname = new Property(2, String.class, "bookname", false, "BOOKNAME");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property Chapterid = new Property(5, Long.class, "chapterid", false, "CHAPTERID");
        public final static Property LastReadChapteridName = new Property(6, String.class, "lastReadChapteridName", false, "LAST_READ_CHAPTERID_NAME");
        public final static Property Progress = new Property(7, Integer.class, "progress", false, "PROGRESS");
        public final static Property LastReaderTime = new Property(8, Long.class, "lastReaderTime", false, "LAST_READER_TIME");
        public final static Property AddShelfTime = new Property(9, Long.class, "addShelfTime", false, "ADD_SHELF_TIME");
        public final static Property LastUpdateChatperId = new Property(10, Long.class, "lastUpdateChatperId", false, "LAST_UPDATE_CHATPER_ID");
        public final static Property LastUpdateChatperName = new Property(11, String.class, "lastUpdateChatperName", false, "LAST_UPDATE_CHATPER_NAME");
        /**
         * Booleans are stored in INTEGER columns as 1 or 0. See bindValues and readEntity for the
         * conversion in each direction.
         */
        public final static Property IsLocalBook = new Property(12, Boolean.class, "isLocalBook", false, "IS_LOCAL_BOOK");
        public final static Property FilePath = new Property(13, String.class, "filePath", false, "FILE_PATH");
        /**
         * UPDATE is an SQL keyword, so createTable double-quotes every column name. Any
         * hand-written SQL that uses this column needs the quotes too.
         */
        public final static Property Update = new Property(14, Boolean.class, "update", false, "UPDATE");
        public final static Property Intro = new Property(15, String.class, "intro", false, "INTRO");
        public final static Property Uid = new Property(16, String.class, "uid", false, "UID");
        public final static Property Category1 = new Property(17, String.class, "category1", false, "CATEGORY1");
        public final static Property Category1_name = new Property(18, String.class, "category1_name", false, "CATEGORY1_NAME");
        public final static Property Category2 = new Property(19, String.class, "category2", false, "CATEGORY2");
        public final static Property Category2_name = new Property(20, String.class, "category2_name", false, "CATEGORY2_NAME");
        public final static Property Comefrom = new Property(21, String.class, "comefrom", false, "COMEFROM");
        public final static Property Data_type = new Property(22, Integer.class, "data_type", false, "DATA_TYPE");
        public final static Property Ad_url = new Property(23, String.class, "ad_url", false, "AD_URL");
        public final static Property Ad_type = new Property(24, Integer.class, "ad_type", false, "AD_TYPE");
        public final static Property Set_top_time = new Property(25, Long.class, "set_top_time", false, "SET_TOP_TIME");
        public final static Property Priority = new Property(26, Integer.class, "priority", false, "PRIORITY");
        public final static Property Last_update_chapter_time = new Property(27, Long.class, "last_update_chapter_time", false, "LAST_UPDATE_CHAPTER_TIME");
        /**
         * Ordinal 28 is the last one. A new column would take ordinal 29, bind index 30 and cursor
         * offset offset + 29.
         */
        public final static Property Book_status = new Property(28, String.class, "book_status", false, "BOOK_STATUS");
    };


    /**
     * Builds the DAO without a session. DaoSession below always uses the two-argument form.
     */
    public BookShelfDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used by DaoSession, which passes its own cloned config so this DAO works inside that
     * session's identity scope.
     */
    public BookShelfDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "BOOK_SHELF"
        // (...), which does nothing when the table exists. With false it fails if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting NULL there makes SQLite pick a
        // new row id that is never reused from deleted rows. No other column has NOT NULL or a
        // default, so any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_SHELF\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOKID\" INTEGER," + // 1: bookid
                "\"BOOKNAME\" TEXT," + // 2: bookname
                "\"AUTHOR\" TEXT," + // 3: author
                "\"COVER\" TEXT," + // 4: cover
                "\"CHAPTERID\" INTEGER," + // 5: chapterid
                "\"LAST_READ_CHAPTERID_NAME\" TEXT," + // 6: lastReadChapteridName
                "\"PROGRESS\" INTEGER," + // 7: progress
                "\"LAST_READER_TIME\" INTEGER," + // 8: lastReaderTime
                "\"ADD_SHELF_TIME\" INTEGER," + // 9: addShelfTime
                "\"LAST_UPDATE_CHATPER_ID\" INTEGER," + // 10: lastUpdateChatperId
                "\"LAST_UPDATE_CHATPER_NAME\" TEXT," + // 11: lastUpdateChatperName
                "\"IS_LOCAL_BOOK\" INTEGER," + // 12: isLocalBook
                "\"FILE_PATH\" TEXT," + // 13: filePath
                "\"UPDATE\" INTEGER," + // 14: update
                "\"INTRO\" TEXT," + // 15: intro
                "\"UID\" TEXT," + // 16: uid
                "\"CATEGORY1\" TEXT," + // 17: category1
                "\"CATEGORY1_NAME\" TEXT," + // 18: category1_name
                "\"CATEGORY2\" TEXT," + // 19: category2
                "\"CATEGORY2_NAME\" TEXT," + // 20: category2_name
                "\"COMEFROM\" TEXT," + // 21: comefrom
                "\"DATA_TYPE\" INTEGER," + // 22: data_type
                "\"AD_URL\" TEXT," + // 23: ad_url
                "\"AD_TYPE\" INTEGER," + // 24: ad_type
                "\"SET_TOP_TIME\" INTEGER," + // 25: set_top_time
                "\"PRIORITY\" INTEGER," + // 26: priority
                "\"LAST_UPDATE_CHAPTER_TIME\" INTEGER," + // 27: last_update_chapter_time
                "\"BOOK_STATUS\" TEXT);"); // 28: book_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS "BOOK_SHELF". With false,
        // dropping a missing table raises an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_SHELF\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BookShelf entity) {
        // The compiled statement is reused across entities, and a null field below is skipped
        // rather than bound. Clearing first makes every skipped slot read as SQL NULL; without it,
        // the previous entity's value in that slot would be written again.
        stmt.clearBindings();

        // Bind indexes are 1-based, so each is the Property ordinal plus one. A null id leaves
        // slot 1 as NULL, which lets the AUTOINCREMENT key assign the id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindLong(2, bookid);
        }

        String bookname = entity.getBookname();
        if (bookname != null) {
            stmt.bindString(3, bookname);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }

        Long chapterid = entity.getChapterid();
        if (chapterid != null) {
            stmt.bindLong(6, chapterid);
        }

        String lastReadChapteridName = entity.getLastReadChapteridName();
        if (lastReadChapteridName != null) {
            stmt.bindString(7, lastReadChapteridName);
        }

        // Integer fields go through bindLong by widening; the column is INTEGER either way.
        Integer progress = entity.getProgress();
        if (progress != null) {
            stmt.bindLong(8, progress);
        }

        Long lastReaderTime = entity.getLastReaderTime();
        if (lastReaderTime != null) {
            stmt.bindLong(9, lastReaderTime);
        }

        Long addShelfTime = entity.getAddShelfTime();
        if (addShelfTime != null) {
            stmt.bindLong(10, addShelfTime);
        }

        Long lastUpdateChatperId = entity.getLastUpdateChatperId();
        if (lastUpdateChatperId != null) {
            stmt.bindLong(11, lastUpdateChatperId);
        }

        String lastUpdateChatperName = entity.getLastUpdateChatperName();
        if (lastUpdateChatperName != null) {
            stmt.bindString(12, lastUpdateChatperName);
        }

        Boolean isLocalBook = entity.getIsLocalBook();
        if (isLocalBook != null) {
            // true is stored as 1 and false as 0. A null Boolean stays NULL, so the column has
            // three states.
            stmt.bindLong(13, isLocalBook ? 1L: 0L);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(14, filePath);
        }

        Boolean update = entity.getUpdate();
        if (update != null) {
            stmt.bindLong(15, update ? 1L: 0L);
        }

        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(16, intro);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(17, uid);
        }

        String category1 = entity.getCategory1();
        if (category1 != null) {
            stmt.bindString(18, category1);
        }

        String category1_name = entity.getCategory1_name();
        if (category1_name != null) {
            stmt.bindString(19, category1_name);
        }

        String category2 = entity.getCategory2();
        if (category2 != null) {
            stmt.bindString(20, category2);
        }

        String category2_name = entity.getCategory2_name();
        if (category2_name != null) {
            stmt.bindString(21, category2_name);
        }

        String comefrom = entity.getComefrom();
        if (comefrom != null) {
            stmt.bindString(22, comefrom);
        }

        Integer data_type = entity.getData_type();
        if (data_type != null) {
            stmt.bindLong(23, data_type);
        }

        String ad_url = entity.getAd_url();
        if (ad_url != null) {
            stmt.bindString(24, ad_url);
        }

        Integer ad_type = entity.getAd_type();
        if (ad_type != null) {
            stmt.bindLong(25, ad_type);
        }

        Long set_top_time = entity.getSet_top_time();
        if (set_top_time != null) {
            stmt.bindLong(26, set_top_time);
        }

        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(27, priority);
        }

        Long last_update_chapter_time = entity.getLast_update_chapter_time();
        if (last_update_chapter_time != null) {
            stmt.bindLong(28, last_update_chapter_time);
        }

        String book_status = entity.getBook_status();
        if (book_status != null) {
            // Slot 29 matches ordinal 28, the last column in createTable.
            stmt.bindString(29, book_status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, so the base class can check its identity
        // scope before building a whole object. A NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BookShelf readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the same code can read a
        // row whose first columns belong to something else; with offset 3, bookname is read from
        // column 5. Each column is checked with isNull first because the typed getters return
        // primitives and cannot give null. Booleans are decoded as getShort(...) != 0, so any
        // nonzero stored value reads as true. Arguments must follow the BookShelf constructor's
        // parameter order.
        BookShelf entity = new BookShelf( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // bookid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // chapterid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastReadChapteridName
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // progress
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // lastReaderTime
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // addShelfTime
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // lastUpdateChatperId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastUpdateChatperName
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isLocalBook
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // filePath
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // update
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // intro
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // uid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // category1
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // category1_name
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // category2
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // category2_name
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // comefrom
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // data_type
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ad_url
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // ad_type
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // set_top_time
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // priority
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // last_update_chapter_time
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // book_status
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookShelf entity, int offset) {
        // Fills an existing entity in place instead of allocating one, for the cases where the
        // base class reuses a loaded object. Offsets and conversions must stay identical to the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBookname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChapterid(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setLastReadChapteridName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProgress(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLastReaderTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setAddShelfTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setLastUpdateChatperId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setLastUpdateChatperName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Same 0/1 decoding as the other readEntity. A NULL column sets the field to null, not
        // false.
        entity.setIsLocalBook(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setFilePath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUpdate(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIntro(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCategory1(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCategory1_name(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCategory2(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCategory2_name(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setComefrom(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setData_type(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setAd_url(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAd_type(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setSet_top_time(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setPriority(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setLast_update_chapter_time(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setBook_status(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BookShelf entity, long rowId) {
        // Receives the row id SQLite assigned on insert. Writing it into the entity lets later
        // update or delete calls find the row by its key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BookShelf entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true because BookShelf has a setter for every column, which the in-place readEntity
        // relies on.
        return true;
    }

}
