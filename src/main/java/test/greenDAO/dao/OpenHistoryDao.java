/*
 * Maps OpenHistory objects to the OPEN_HISTORY table through greenDAO's AbstractDao, using four
 * columns: a nullable Long key, a name, an open time and a bid. Each column's position is shared
 * by the Properties ordinal, the createTable column order, the bind index in bindValues (ordinal
 * plus one) and the cursor offset in both readEntity methods. Inserting with a null id lets SQLite
 * assign the key, which updateKeyAfterInsert copies back into the entity.
 */
package test.greenDAO.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import test.greenDAO.bean.OpenHistory;

/**
 * DAO for table "OPEN_HISTORY".
 */
public class OpenHistoryDao extends AbstractDao<OpenHistory, Long> {

    public static final String TABLENAME = "OPEN_HISTORY";

    /**
     * Properties of entity OpenHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. _id is
         * the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property OpenTime = new Property(2, Long.class, "openTime", false, "OPEN_TIME");
        public final static Property Bid = new Property(3, Long.class, "bid", false, "BID");
    };


    public OpenHistoryDao(DaoConfig config) {
        super(config);
    }

    public OpenHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true produces CREATE TABLE IF NOT EXISTS, which leaves an existing table
        // alone. false fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OPEN_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"OPEN_TIME\" INTEGER," + // 2: openTime
                "\"BID\" INTEGER);"); // 3: bid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPEN_HISTORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OpenHistory entity) {
        // Clears the reused statement so fields skipped as null below bind as NULL instead of
        // keeping the previous entity's values. Indexes are the ordinal plus one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Long openTime = entity.getOpenTime();
        if (openTime != null) {
            stmt.bindLong(3, openTime);
        }

        Long bid = entity.getBid();
        if (bid != null) {
            stmt.bindLong(4, bid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public OpenHistory readEntity(Cursor cursor, int offset) {
        // offset is where these four columns start in the cursor. Each isNull check keeps a NULL
        // column as null, since getLong returns a primitive.
        OpenHistory entity = new OpenHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // openTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // bid
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OpenHistory entity, int offset) {
        // In-place form of the read above. Its offsets must match it exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOpenTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OpenHistory entity, long rowId) {
        // Writes the row id SQLite assigned back to the entity, so later updates and deletes can
        // use it.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(OpenHistory entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
