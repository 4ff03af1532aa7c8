/*
 * Maps UserCollBookbean objects to a four-column SQLite table through the greenDAO AbstractDao
 * callbacks, keyed by the entity's _id string. The static createTable and dropTable methods manage
 * the schema. The two bindValues overloads write uid, bookId and shelfstate by parameter index,
 * and the readEntity overloads read them back from a cursor at an offset. Column order, bind
 * indices, cursor offsets and Properties ordinals all follow the same 0 to 3 sequence, so adding
 * or moving a column means changing every one of them together.
 */
package com.pelsavo.novel.bean.book.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelsavo.novel.bean.book.UserCollBookbean;


/**
 * DAO for table "USER_COLL_BOOKBEAN".
 */
public class UserCollBookbeanDao extends AbstractDao<UserCollBookbean, String> {

    public static final String TABLENAME = "USER_COLL_BOOKBEAN";

    /**
     * Properties of entity UserCollBookbean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is both the cursor offset added in readEntity and the bind index minus one in
         * bindValues; only _id carries the primary-key flag.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property BookId = new Property(2, String.class, "bookId", false, "BOOK_ID");
        public final static Property Shelfstate = new Property(3, int.class, "shelfstate", false, "SHELFSTATE");
    }


    public UserCollBookbeanDao(DaoConfig config) {
        super(config);
    }

    public UserCollBookbeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UID and BOOK_ID may be NULL, which matches the null checks in bindValues; SHELFSTATE is
        // NOT NULL and is bound from a primitive int.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_COLL_BOOKBEAN\" (" +
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"UID\" TEXT," + // 1: uid
                "\"BOOK_ID\" TEXT," + // 2: bookId
                "\"SHELFSTATE\" INTEGER NOT NULL );"); // 3: shelfstate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_COLL_BOOKBEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserCollBookbean entity) {
        // Clearing first means any null string field stays NULL rather than keeping a value bound
        // for an earlier entity.
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
        // shelfstate goes to index 4, one past its ordinal 3.
        stmt.bindLong(4, entity.getShelfstate());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserCollBookbean entity) {
        // Same bindings as the DatabaseStatement overload; the two must be changed together or
        // rows written through different statement types will differ.
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
        stmt.bindLong(4, entity.getShelfstate());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserCollBookbean readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a cursor row: with offset 2,
        // _id comes from column 2, uid from 3, bookId from 4 and shelfstate from 5.
        UserCollBookbean entity = new UserCollBookbean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookId
                cursor.getInt(offset + 3) // shelfstate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserCollBookbean entity, int offset) {
        // Refills an existing instance in place, column by column, in the same order as the
        // constructor call above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShelfstate(cursor.getInt(offset + 3));
    }

    @Override
    public final String updateKeyAfterInsert(UserCollBookbean entity, long rowId) {
        // The row id is ignored; the entity's _id is returned as the key.
        return entity.get_id();
    }

    @Override
    public String getKey(UserCollBookbean entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserCollBookbean entity) {
        // Unlike getKey, this expects a non-null entity, since it calls get_id directly.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
