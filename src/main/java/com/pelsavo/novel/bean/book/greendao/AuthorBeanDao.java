/*
 * Maps AuthorBean to the AUTHOR_BEAN table through greenDAO's AbstractDao, with the author name as
 * a text primary key. createTable and dropTable set up the schema. bindValues writes an entity's
 * four fields into positions 1 to 4 of a statement, and readEntity reads them back from a cursor
 * in the same column order. The key is the author string itself, so updateKeyAfterInsert returns
 * it rather than the SQLite row id, and hasKey is false only when author is null.
 */
package com.pelsavo.novel.bean.book.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelsavo.novel.bean.book.AuthorBean;

/**
 * DAO for table "AUTHOR_BEAN".
 */
public class AuthorBeanDao extends AbstractDao<AuthorBean, String> {

    public static final String TABLENAME = "AUTHOR_BEAN";

    /**
     * Properties of entity AuthorBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the pk flag true makes author the key. The ordinals must match the column
         * order in createTable and the offsets in readEntity.
         */
        public final static Property Author = new Property(0, String.class, "author", true, "AUTHOR");
        public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property Total = new Property(3, String.class, "total", false, "TOTAL");
    }

    public AuthorBeanDao(DaoConfig config) {
        super(config);
    }

    public AuthorBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUTHOR_BEAN\" (" + //
                "\"AUTHOR\" TEXT PRIMARY KEY NOT NULL," + // 0: author
                "\"AVATAR\" TEXT," + // 1: avatar
                "\"DESC\" TEXT," + // 2: desc
                "\"TOTAL\" TEXT );"); // 3: total
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTHOR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuthorBean entity) {
        // Cleared first because the statement may be reused: a null field is skipped rather than
        // bound, and without the clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        String author = entity.getAuthor();
        // A null author is left unbound, so it goes in as NULL and the NOT NULL constraint on
        // AUTHOR rejects the row.
        if (author != null) {
            stmt.bindString(1, author);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }

        String total = entity.getTotal();
        if (total != null) {
            stmt.bindString(4, total);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AuthorBean entity) {
        // Same binding as the DatabaseStatement overload, for the raw SQLite statement; a change
        // to one must be made in both.
        stmt.clearBindings();

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(1, author);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }

        String total = entity.getTotal();
        if (total != null) {
            stmt.bindString(4, total);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in a wider cursor row; column offset+0
        // is AUTHOR, and SQL NULL comes back as Java null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AuthorBean readEntity(Cursor cursor, int offset) {
        // Reads columns in createTable order, turning SQL NULL into Java null for every field
        // since all four columns are TEXT.
        AuthorBean entity = new AuthorBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // author
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatar
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // total
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AuthorBean entity, int offset) {
        // Refills an existing instance instead of allocating a new one, with the same column order
        // and null handling as the constructor path.
        entity.setAuthor(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotal(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(AuthorBean entity, long rowId) {
        // Returns the text key unchanged; rowId is ignored because the table's key is not the
        // SQLite row id.
        return entity.getAuthor();
    }

    @Override
    public String getKey(AuthorBean entity) {
        if (entity != null) {
            return entity.getAuthor();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AuthorBean entity) {
        // Expects a non-null entity, unlike getKey, which returns null for a null entity.
        return entity.getAuthor() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
