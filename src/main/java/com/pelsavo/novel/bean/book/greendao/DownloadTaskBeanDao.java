/*
 * Maps DownloadTaskBean to the DOWNLOAD_TASK_BEAN table through greenDAO, keyed by the task name
 * rather than the book id. The book id is an ordinary nullable column, so several tasks can point
 * at one book, and a lookup by book needs a query on BOOK_ID. bindValues writes positions 1 to 3
 * in createTable's column order, and readEntity reads them back at the same offsets. STATUS is a
 * NOT NULL integer bound from a primitive on every write.
 */
package com.pelsavo.novel.bean.book.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelsavo.novel.pagereader.db.DownloadTaskBean;

/**
 * DAO for table "DOWNLOAD_TASK_BEAN".
 */
public class DownloadTaskBeanDao extends AbstractDao<DownloadTaskBean, String> {

    public static final String TABLENAME = "DOWNLOAD_TASK_BEAN";

    /**
     * Properties of entity DownloadTaskBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the pk flag: the task name is the identity, and two tasks with the same
         * name are one row.
         */
        public final static Property TaskName = new Property(0, String.class, "taskName", true, "TASK_NAME");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
    }

    public DownloadTaskBeanDao(DaoConfig config) {
        super(config);
    }

    public DownloadTaskBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Besides the key, the only constraint is NOT NULL on STATUS; BOOK_ID accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_TASK_BEAN\" (" + //
                "\"TASK_NAME\" TEXT PRIMARY KEY NOT NULL," + // 0: taskName
                "\"BOOK_ID\" TEXT," + // 1: bookId
                "\"STATUS\" INTEGER NOT NULL );"); // 2: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_TASK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadTaskBean entity) {
        // Cleared first so a skipped null taskName or bookId binds as NULL and not as a prior
        // task's value.
        stmt.clearBindings();

        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(1, taskName);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        // status is an int, so it is always bound and is never NULL.
        stmt.bindLong(3, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadTaskBean entity) {
        stmt.clearBindings();

        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(1, taskName);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        stmt.bindLong(3, entity.getStatus());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DownloadTaskBean readEntity(Cursor cursor, int offset) {
        // Rebuilds the task from offsets 0 to 2. A NULL taskName or bookId becomes Java null, and
        // STATUS is read with getInt.
        DownloadTaskBean entity = new DownloadTaskBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // taskName
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
                cursor.getInt(offset + 2) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadTaskBean entity, int offset) {
        entity.setTaskName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(DownloadTaskBean entity, long rowId) {
        // The name is the key, so it is returned as it is and rowId is unused.
        return entity.getTaskName();
    }

    @Override
    public String getKey(DownloadTaskBean entity) {
        if (entity != null) {
            return entity.getTaskName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadTaskBean entity) {
        // Needs a non-null entity; a task without a name has no key.
        return entity.getTaskName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
