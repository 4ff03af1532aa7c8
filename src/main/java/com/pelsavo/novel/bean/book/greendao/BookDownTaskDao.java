/*
 * Maps BookDownTask to the BOOK_DOWN_TASK table through greenDAO, keyed by the book id, so at most
 * one row exists per book. The two counts and the state are NOT NULL integers bound from
 * primitives on every write, while the key is bound only when non-null. bindValues and readEntity
 * share one column order: BOOK_ID, then CATECOUNT, HAVE_DOWNCOUNT and DOWN_STATE. A new column
 * must go in the same place in createTable, both bindValues overloads, both readEntity methods and
 * Properties.
 */
package com.pelsavo.novel.bean.book.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelsavo.novel.bean.book.BookDownTask;

/**
 * DAO for table "BOOK_DOWN_TASK".
 */
public class BookDownTaskDao extends AbstractDao<BookDownTask, String> {

    public static final String TABLENAME = "BOOK_DOWN_TASK";

    /**
     * Properties of entity BookDownTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The pk flag makes bookId the key, so a second plain insert for the same book fails on
         * the primary key, while insertOrReplace overwrites the existing row.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property Catecount = new Property(1, int.class, "catecount", false, "CATECOUNT");
        public final static Property HaveDowncount = new Property(2, int.class, "haveDowncount", false, "HAVE_DOWNCOUNT");
        public final static Property DownState = new Property(3, int.class, "downState", false, "DOWN_STATE");
    }

    public BookDownTaskDao(DaoConfig config) {
        super(config);
    }

    public BookDownTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true SQLite skips the CREATE when the table already exists; with false
        // it fails in that case.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_DOWN_TASK\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: bookId
                "\"CATECOUNT\" INTEGER NOT NULL," + // 1: catecount
                "\"HAVE_DOWNCOUNT\" INTEGER NOT NULL," + // 2: haveDowncount
                "\"DOWN_STATE\" INTEGER NOT NULL );"); // 3: downState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_DOWN_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookDownTask entity) {
        // Reset first so a null bookId leaves position 1 as NULL, which the NOT NULL key then
        // rejects, rather than reusing an earlier entity's id.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        // The three ints are always bound, since primitives have no null case.
        stmt.bindLong(2, entity.getCatecount());
        stmt.bindLong(3, entity.getHaveDowncount());
        stmt.bindLong(4, entity.getDownState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookDownTask entity) {
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, entity.getCatecount());
        stmt.bindLong(3, entity.getHaveDowncount());
        stmt.bindLong(4, entity.getDownState());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns at offset; a NULL key comes back
        // as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookDownTask readEntity(Cursor cursor, int offset) {
        // Column order here must match createTable; offsets 1 to 3 are read as ints with no null
        // check.
        BookDownTask entity = new BookDownTask( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
                cursor.getInt(offset + 1), // catecount
                cursor.getInt(offset + 2), // haveDowncount
                cursor.getInt(offset + 3) // downState
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookDownTask entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCatecount(cursor.getInt(offset + 1));
        entity.setHaveDowncount(cursor.getInt(offset + 2));
        entity.setDownState(cursor.getInt(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(BookDownTask entity, long rowId) {
        // Returns bookId unchanged because the key is text; the SQLite rowId is not used.
        return entity.getBookId();
    }

    @Override
    public String getKey(BookDownTask entity) {
        if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookDownTask entity) {
        // Expects a non-null entity; only bookId decides whether the task has a key.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
