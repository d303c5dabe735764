/*
 * Maps Notice objects to the NOTICE table for greenDAO's AbstractDao, in the same shape as
 * HouseDao but with a nullable key. Every column, the _id key included, may be NULL, so each value
 * is bound only when non-null and read back through an isNull check. A Notice with a null id is
 * inserted under a row id SQLite picks, which is then written back into it.
 */
package com.fenvinia.hyt.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTICE", as greenDAO's generator writes it (written by hand here).
 */
public class NoticeDao extends AbstractDao<Notice, Long> {

    public static final String TABLENAME = "NOTICE";

    public static class Properties {
        /**
         * The key column is named _id; its Long type lets a Notice exist without a key before
         * insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NoticeKey = new Property(1, String.class, "noticeKey", false, "NOTICE_KEY");
        public final static Property NoticeStr = new Property(2, String.class, "noticeStr", false, "NOTICE_STR");
    }

    public NoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY without NOT NULL: binding NULL there on insert makes SQLite assign
        // the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NOTICE_KEY\" TEXT," +
                "\"NOTICE_STR\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTICE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Notice entity) {
        // Cleared first so each skipped index binds NULL instead of the previous Notice's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, leaving the key to SQLite; a set id makes an insert write that
        // exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String noticeKey = entity.getNoticeKey();
        if (noticeKey != null) {
            stmt.bindString(2, noticeKey);
        }
        String noticeStr = entity.getNoticeStr();
        if (noticeStr != null) {
            stmt.bindString(3, noticeStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Notice entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String noticeKey = entity.getNoticeKey();
        if (noticeKey != null) {
            stmt.bindString(2, noticeKey);
        }
        String noticeStr = entity.getNoticeStr();
        if (noticeStr != null) {
            stmt.bindString(3, noticeStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Notice readEntity(Cursor cursor, int offset) {
        // Columns at offset, offset + 1 and offset + 2; each is checked for NULL because none is
        // declared NOT NULL.
        return new Notice(
            cursor.isNull(offset) ? null : cursor.getLong(offset),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, Notice entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setNoticeKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNoticeStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Notice entity, long rowId) {
        // For a Notice inserted with a null id into a table whose largest _id is 4, rowId is 5 and
        // becomes its id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Notice entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(Notice entity) {
        // Unlike House, a Notice counts as keyed only once its id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
