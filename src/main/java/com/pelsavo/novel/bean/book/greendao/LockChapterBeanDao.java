/*
 * Maps LockChapterBean objects to rows of a two-column SQLite table through the greenDAO
 * AbstractDao callbacks, keyed by the book id string. The static createTable and dropTable methods
 * manage the schema. bindValues writes an entity into a prepared statement by 1-based parameter
 * index, and readEntity reads one back from a cursor starting at an offset. The CREATE column
 * order, the bind indices, the cursor offsets and the Properties ordinals must all stay in step.
 * The key is the stored bookId itself, so the SQLite row id is never used as the key.
 */
package com.pelsavo.novel.bean.book.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelsavo.novel.bean.book.LockChapterBean;


public class LockChapterBeanDao extends AbstractDao<LockChapterBean, String> {

    public static final String TABLENAME = "LOCK_CHAPTER_BEAN";

    public LockChapterBeanDao(DaoConfig config) {
        super(config);
    }

    public LockChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling this on a
     * database that already has the table does nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCK_CHAPTER_BEAN\" (" +
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"CHAPTERNUM\" INTEGER NOT NULL );"); // 1: chapternum
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCK_CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LockChapterBean entity) {
        // The statement may be reused across entities, so old bindings are cleared first;
        // otherwise a null bookId would leave the previous entity's id bound at index 1 instead of
        // NULL.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        // chapternum is a primitive int, so it is always bound, which fits the NOT NULL column.
        stmt.bindLong(2, entity.getChapternum());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LockChapterBean entity) {
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, entity.getChapternum());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public LockChapterBean readEntity(Cursor cursor, int offset) {
        // Column offset+0 holds bookId and offset+1 holds chapternum, matching the Properties
        // ordinals 0 and 1.
        LockChapterBean entity = new LockChapterBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
                cursor.getInt(offset + 1) // chapternum
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LockChapterBean entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapternum(cursor.getInt(offset + 1));
    }

    @Override
    public final String updateKeyAfterInsert(LockChapterBean entity, long rowId) {
        // The row id is ignored because the key is the text primary key already on the entity.
        return entity.getBookId();
    }

    @Override
    public String getKey(LockChapterBean entity) {
        if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LockChapterBean entity) {
        // Unlike getKey, this calls a method on entity without a null check, so callers must pass
        // a non-null entity.
        return entity.getBookId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity LockChapterBean.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks bookId as the primary key; ordinals 0 and 1 are the cursor offsets
         * used by readEntity.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property Chapternum = new Property(1, int.class, "chapternum", false, "CHAPTERNUM");
    }

}
