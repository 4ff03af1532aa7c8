/*
 * Maps BookChapterBean to the BOOK_CHAPTER_BEAN table through greenDAO, keyed by a text chapter
 * id, and serves the chapter list of a CollBookBean by book id. bindValues fills seven statement
 * positions in the order createTable declares the columns, and readEntity reads them back at the
 * same offsets. TIME and STATE are NOT NULL integers bound from primitives on every write, while
 * the five text columns are bound only when non-null. _queryCollBookBean_BookChapterList builds
 * its BOOK_ID query once, caches it in a field, and runs a per-thread copy with the book id bound
 * on each call.
 */
package com.pelsavo.novel.bean.book.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import com.pelsavo.novel.bean.book.BookChapterBean;

/**
 * DAO for table "BOOK_CHAPTER_BEAN".
 */
public class BookChapterBeanDao extends AbstractDao<BookChapterBean, String> {

    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";

    /**
     * Properties of entity BookChapterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Chapter_num = new Property(2, String.class, "chapter_num", false, "CHAPTER_NUM");
        /**
         * time and state are primitives, matching the NOT NULL integer columns; the other columns
         * are TEXT and nullable, apart from ID.
         */
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property State = new Property(5, int.class, "state", false, "STATE");
        public final static Property BookId = new Property(6, String.class, "bookId", false, "BOOK_ID");
    }
    /**
     * Built lazily on the first relationship lookup and reused afterwards; creation is guarded by
     * the lock on this DAO.
     */
    private Query<BookChapterBean> collBookBean_BookChapterListQuery;

    public BookChapterBeanDao(DaoConfig config) {
        super(config);
    }

    public BookChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true an existing table is left as it is; with false, creating over it
        // fails.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CHAPTER_NUM\" TEXT," + // 2: chapter_num
                "\"TIME\" INTEGER NOT NULL," + // 3: time
                "\"URL\" TEXT," + // 4: url
                "\"STATE\" INTEGER NOT NULL," + // 5: state
                "\"BOOK_ID\" TEXT );"); // 6: bookId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapterBean entity) {
        // Cleared first so a null text field, which is skipped, becomes NULL rather than keeping a
        // value bound for an earlier entity.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String chapter_num = entity.getChapter_num();
        if (chapter_num != null) {
            stmt.bindString(3, chapter_num);
        }
        // Bound unconditionally: getTime returns a primitive long, so there is no null case, and
        // the column is NOT NULL.
        stmt.bindLong(4, entity.getTime());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
        // getState is an int widened to long for bindLong; like TIME it is always bound.
        stmt.bindLong(6, entity.getState());

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(7, bookId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapterBean entity) {
        // Mirrors the DatabaseStatement overload position for position; both must change together
        // when a column is added.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String chapter_num = entity.getChapter_num();
        if (chapter_num != null) {
            stmt.bindString(3, chapter_num);
        }
        stmt.bindLong(4, entity.getTime());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
        stmt.bindLong(6, entity.getState());

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(7, bookId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookChapterBean readEntity(Cursor cursor, int offset) {
        // Reads columns 0 to 6 in createTable order. TIME and STATE use getLong and getInt with no
        // null check, since their columns are NOT NULL.
        BookChapterBean entity = new BookChapterBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapter_num
                cursor.getLong(offset + 3), // time
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
                cursor.getInt(offset + 5), // state
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // bookId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookChapterBean entity, int offset) {
        // Overwrites every field of an existing instance with the same offsets and null handling
        // as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapter_num(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setState(cursor.getInt(offset + 5));
        entity.setBookId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(BookChapterBean entity, long rowId) {
        // rowId is ignored: the text ID column is the key, so the entity's own id is returned.
        return entity.getId();
    }

    @Override
    public String getKey(BookChapterBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookChapterBean entity) {
        // Requires a non-null entity; a chapter with a null id has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "bookChapterList" to-many relationship of CollBookBean. */
    public List<BookChapterBean> _queryCollBookBean_BookChapterList(String bookId) {
        // The lock stops two threads from each building the cached query on first use, and the
        // null check inside it keeps later calls from rebuilding it.
        synchronized (this) {
            if (collBookBean_BookChapterListQuery == null) {
                QueryBuilder<BookChapterBean> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0 for the book id; the real value is set
                // per call below.
                queryBuilder.where(Properties.BookId.eq(null));
                collBookBean_BookChapterListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy owned by the calling thread, so setting the parameter here
        // does not race with other threads using the same cached query.
        Query<BookChapterBean> query = collBookBean_BookChapterListQuery.forCurrentThread();
        query.setParameter(0, bookId);
        // Runs the query now and returns every chapter whose BOOK_ID equals bookId; the query sets
        // no ORDER BY.
        return query.list();
    }

}
