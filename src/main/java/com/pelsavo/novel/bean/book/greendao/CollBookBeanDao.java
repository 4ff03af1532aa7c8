/*
 * Maps CollBookBean objects to rows of the COLL_BOOK_BEAN SQLite table and back, on top of
 * greenDAO's AbstractDao, keyed by the text column _ID. The schema has 42 columns. createTable,
 * the two bindValues overloads, both readEntity variants and the Properties ordinals all assume
 * the same column order: a value bound at parameter n+1 is read back from cursor column offset+n.
 * Text columns may hold NULL and come back as null. Every primitive field goes to an INTEGER NOT
 * NULL column, with booleans stored as 1 or 0. Entities loaded or attached through this DAO
 * receive its DaoSession through attachEntity.
 */
package com.pelsavo.novel.bean.book.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelsavo.novel.bean.book.CollBookBean;


/**
 * The primary key type is String, so greenDAO identifies rows by the _ID text value rather than by
 * SQLite's rowid; every key method below returns that string.
 */
public class CollBookBeanDao extends AbstractDao<CollBookBean, String> {

    /**
     * Same name as the quoted identifier in createTable and dropTable; if the table is renamed,
     * all three must change together.
     */
    public static final String TABLENAME = "COLL_BOOK_BEAN";

    /**
     * Null when the single-argument constructor was used; attachEntity then passes null to each
     * entity it attaches.
     */
    public DaoSession daoSession;

    /**
     * Leaves daoSession null, so entities attached by this instance get no session.
     */
    public CollBookBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so attachEntity can pass it to every entity this DAO loads or inserts.
     */
    public CollBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call on a database that already has the table is a no-op
        // instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the index of each value: for example LAST_READ is the 17th
        // column, so bindValues binds it at parameter 17 and readEntity reads it from offset + 16.
        // The NOT NULL integer columns match primitive fields that are always bound, so inserts
        // never violate those constraints.
        db.execSQL("CREATE TABLE " + constraint + "\"COLL_BOOK_BEAN\" (" +
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"NAME\" TEXT," + // 1: name
                "\"COVER\" TEXT," + // 2: cover
                "\"INTRO\" TEXT," + // 3: intro
                "\"SHORT_VIDEO\" TEXT," + // 4: short_video
                "\"LOOKING_NUM\" TEXT," + // 5: looking_num
                "\"WORDS\" TEXT," + // 6: words
                "\"SCORE\" TEXT," + // 7: score
                "\"SYNTHE_HOT\" TEXT," + // 8: synthe_hot
                "\"AUTHOR\" TEXT," + // 9: author
                "\"RANK\" TEXT," + // 10: rank
                "\"AUTHOR_ID\" TEXT," + // 11: author_id
                "\"STATUS_TEXT\" TEXT," + // 12: status_text
                "\"LAST_CHAPTER_NAME\" TEXT," + // 13: last_chapter_name
                "\"CHAPTER_COUNT\" TEXT," + // 14: chapter_count
                "\"UPDATED\" TEXT," + // 15: updated
                "\"LAST_READ\" INTEGER NOT NULL ," + // 16: lastRead
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 17: isUpdate
                "\"LAST_CHAPTER\" TEXT," + // 18: lastChapter
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 19: isLocal
                "\"TAGS\" TEXT," + // 20: tags
                "\"RCM_LANG\" TEXT," + // 21: rcm_lang
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 22: update_time
                "\"SHELFSTATE\" INTEGER NOT NULL ," + // 23: shelfstate
                "\"OPENREAD\" INTEGER NOT NULL ," + // 24: openread
                "\"HANVE_READ_NUMBER\" TEXT," + // 25: hanveReadNumber
                "\"READ_WORDS\" TEXT," + // 26: read_words
                "\"READ_CHAPTER\" INTEGER NOT NULL ," + // 27: read_chapter
                "\"PAGEPOSI\" INTEGER NOT NULL ," + // 28: pageposi
                "\"READ_LAST_CHAPTER_PAGE\" TEXT," + // 29: read_last_chapter_page
                "\"READ_PROP\" TEXT," + // 30: read_prop
                "\"IS_BOOKRACK\" INTEGER NOT NULL ," + // 31: is_bookrack
                "\"SELECTTYPE\" INTEGER NOT NULL ," + // 32: selecttype
                "\"MSGCOUNT\" INTEGER NOT NULL ," + // 33: msgcount
                "\"STATUS\" INTEGER NOT NULL ," + // 34: status
                "\"LISTEN_NUM\" TEXT," + // 35: listen_num
                "\"RANK_NAME\" TEXT," + // 36: rank_name
                "\"TOP_BANNER\" TEXT," + // 37: top_banner
                "\"KEEP_RATE\" TEXT," + // 38: keep_rate
                "\"SCORE_NAME\" TEXT," + // 39: score_name
                "\"BOOK_TYPE\" INTEGER NOT NULL ," + // 40: bookType
                "\"LISTEN_STATE\" INTEGER NOT NULL );"); // 41: listenState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail, so pass true
        // where the table may not yet exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLL_BOOK_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's Database abstraction;
     * it must bind exactly as the SQLiteStatement overload below does, since both write the same
     * row layout.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, CollBookBean entity) {
        // A null string field is skipped rather than bound, so clearing first is what makes it SQL
        // NULL; without this, a statement reused for the next entity would keep the previous
        // entity's value at that position.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, one above the cursor index and Properties ordinal of the
        // same column, so _id, ordinal 0, binds at parameter 1.
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(4, intro);
        }
 
        String short_video = entity.getShort_video();
        if (short_video != null) {
            stmt.bindString(5, short_video);
        }
 
        String looking_num = entity.getLooking_num();
        if (looking_num != null) {
            stmt.bindString(6, looking_num);
        }
 
        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(7, words);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(8, score);
        }
 
        String synthe_hot = entity.getSynthe_hot();
        if (synthe_hot != null) {
            stmt.bindString(9, synthe_hot);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(10, author);
        }
 
        String rank = entity.getRank();
        if (rank != null) {
            stmt.bindString(11, rank);
        }
 
        String author_id = entity.getAuthor_id();
        if (author_id != null) {
            stmt.bindString(12, author_id);
        }
 
        String status_text = entity.getStatus_text();
        if (status_text != null) {
            stmt.bindString(13, status_text);
        }
 
        String last_chapter_name = entity.getLast_chapter_name();
        if (last_chapter_name != null) {
            stmt.bindString(14, last_chapter_name);
        }
 
        String chapter_count = entity.getChapter_count();
        if (chapter_count != null) {
            stmt.bindString(15, chapter_count);
        }
 
        // The last of the 16 leading text columns; parameter 16 corresponds to cursor column
        // offset + 15.
        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(16, updated);
        }
        // Primitive long, always bound, which satisfies LAST_READ's NOT NULL constraint.
        stmt.bindLong(17, entity.getLastRead());
        // Stored as 1 or 0 because SQLite has no boolean type; readEntity turns any non-zero value
        // back into true.
        stmt.bindLong(18, entity.getIsUpdate() ? 1L: 0L);
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(19, lastChapter);
        }
        // Same 1/0 encoding as IS_UPDATE.
        stmt.bindLong(20, entity.getIsLocal() ? 1L: 0L);
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(21, tags);
        }
 
        String rcm_lang = entity.getRcm_lang();
        if (rcm_lang != null) {
            stmt.bindString(22, rcm_lang);
        }
        // These int fields are widened to long for binding; readEntity reads them back with
        // getInt.
        stmt.bindLong(23, entity.getUpdate_time());
        stmt.bindLong(24, entity.getShelfstate());
        stmt.bindLong(25, entity.getOpenread());
 
        String hanveReadNumber = entity.getHanveReadNumber();
        if (hanveReadNumber != null) {
            stmt.bindString(26, hanveReadNumber);
        }
 
        String read_words = entity.getRead_words();
        if (read_words != null) {
            stmt.bindString(27, read_words);
        }
        // READ_CHAPTER and PAGEPOSI sit between two text columns, so their parameter numbers, 28
        // and 29, come from the schema order rather than from any grouping by type.
        stmt.bindLong(28, entity.getRead_chapter());
        stmt.bindLong(29, entity.getPageposi());
 
        String read_last_chapter_page = entity.getRead_last_chapter_page();
        if (read_last_chapter_page != null) {
            stmt.bindString(30, read_last_chapter_page);
        }
 
        String read_prop = entity.getRead_prop();
        if (read_prop != null) {
            stmt.bindString(31, read_prop);
        }
        // Four consecutive NOT NULL integers at parameters 32 to 35.
        stmt.bindLong(32, entity.getIs_bookrack());
        stmt.bindLong(33, entity.getSelecttype());
        stmt.bindLong(34, entity.getMsgcount());
        stmt.bindLong(35, entity.getStatus());
 
        String listen_num = entity.getListen_num();
        if (listen_num != null) {
            stmt.bindString(36, listen_num);
        }
 
        String rank_name = entity.getRank_name();
        if (rank_name != null) {
            stmt.bindString(37, rank_name);
        }
 
        String top_banner = entity.getTop_banner();
        if (top_banner != null) {
            stmt.bindString(38, top_banner);
        }
 
        String keep_rate = entity.getKeep_rate();
        if (keep_rate != null) {
            stmt.bindString(39, keep_rate);
        }
 
        String score_name = entity.getScore_name();
        if (score_name != null) {
            stmt.bindString(40, score_name);
        }
        // The final two parameters, 41 and 42, match the last two schema columns, BOOK_TYPE and
        // LISTEN_STATE; a new column must be appended here, in createTable, in both readEntity
        // methods and in Properties at the matching position.
        stmt.bindLong(41, entity.getBookType());
        stmt.bindLong(42, entity.getListenState());
    }

    /**
     * Same binding as the DatabaseStatement overload, written against Android's SQLiteStatement
     * directly; any change to one overload has to be mirrored in the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, CollBookBean entity) {
        // Resets every parameter to NULL so the skipped null strings below are stored as NULL.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(4, intro);
        }
 
        String short_video = entity.getShort_video();
        if (short_video != null) {
            stmt.bindString(5, short_video);
        }
 
        String looking_num = entity.getLooking_num();
        if (looking_num != null) {
            stmt.bindString(6, looking_num);
        }
 
        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(7, words);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(8, score);
        }
 
        String synthe_hot = entity.getSynthe_hot();
        if (synthe_hot != null) {
            stmt.bindString(9, synthe_hot);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(10, author);
        }
 
        String rank = entity.getRank();
        if (rank != null) {
            stmt.bindString(11, rank);
        }
 
        String author_id = entity.getAuthor_id();
        if (author_id != null) {
            stmt.bindString(12, author_id);
        }
 
        String status_text = entity.getStatus_text();
        if (status_text != null) {
            stmt.bindString(13, status_text);
        }
 
        String last_chapter_name = entity.getLast_chapter_name();
        if (last_chapter_name != null) {
            stmt.bindString(14, last_chapter_name);
        }
 
        String chapter_count = entity.getChapter_count();
        if (chapter_count != null) {
            stmt.bindString(15, chapter_count);
        }
 
        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(16, updated);
        }
        // LAST_READ binds at 17, matching readEntity's offset + 16.
        stmt.bindLong(17, entity.getLastRead());
        // true becomes 1 and false becomes 0.
        stmt.bindLong(18, entity.getIsUpdate() ? 1L: 0L);
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(19, lastChapter);
        }
        stmt.bindLong(20, entity.getIsLocal() ? 1L: 0L);
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(21, tags);
        }
 
        String rcm_lang = entity.getRcm_lang();
        if (rcm_lang != null) {
            stmt.bindString(22, rcm_lang);
        }
        stmt.bindLong(23, entity.getUpdate_time());
        stmt.bindLong(24, entity.getShelfstate());
        stmt.bindLong(25, entity.getOpenread());
 
        String hanveReadNumber = entity.getHanveReadNumber();
        if (hanveReadNumber != null) {
            stmt.bindString(26, hanveReadNumber);
        }
 
        String read_words = entity.getRead_words();
        if (read_words != null) {
            stmt.bindString(27, read_words);
        }
        stmt.bindLong(28, entity.getRead_chapter());
        stmt.bindLong(29, entity.getPageposi());
 
        String read_last_chapter_page = entity.getRead_last_chapter_page();
        if (read_last_chapter_page != null) {
            stmt.bindString(30, read_last_chapter_page);
        }
 
        String read_prop = entity.getRead_prop();
        if (read_prop != null) {
            stmt.bindString(31, read_prop);
        }
        stmt.bindLong(32, entity.getIs_bookrack());
        stmt.bindLong(33, entity.getSelecttype());
        stmt.bindLong(34, entity.getMsgcount());
        // STATUS at parameter 35 is the integer column and is separate from the STATUS_TEXT string
        // bound at 13.
        stmt.bindLong(35, entity.getStatus());
 
        String listen_num = entity.getListen_num();
        if (listen_num != null) {
            stmt.bindString(36, listen_num);
        }
 
        String rank_name = entity.getRank_name();
        if (rank_name != null) {
            stmt.bindString(37, rank_name);
        }
 
        String top_banner = entity.getTop_banner();
        if (top_banner != null) {
            stmt.bindString(38, top_banner);
        }
 
        String keep_rate = entity.getKeep_rate();
        if (keep_rate != null) {
            stmt.bindString(39, keep_rate);
        }
 
        String score_name = entity.getScore_name();
        if (score_name != null) {
            stmt.bindString(40, score_name);
        }
        stmt.bindLong(41, entity.getBookType());
        // Last binding; 42 parameters in total, one per column.
        stmt.bindLong(42, entity.getListenState());
    }

    /**
     * Called by the base class when an entity is tied to this DAO; after the base bookkeeping it
     * hands the entity this DAO's session.
     */
    @Override
    public final void attachEntity(CollBookBean entity) {
        super.attachEntity(entity);
        // Runs after super.attachEntity, so the entity gets the session only once the base class
        // has attached it.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key from a row whose columns start at offset; a NULL _ID gives a null
     * key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset + 0 keeps the same pattern as readEntity; with offset 5, as in a joined query
        // where this table's columns start at column 5, the key comes from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row, reading each column at offset plus its schema index
     * and passing the values in schema order to the 42-argument constructor.
     */
    @Override
    public CollBookBean readEntity(Cursor cursor, int offset) {
        // Text columns are checked with isNull first so that SQL NULL becomes Java null rather
        // than whatever getString returns for NULL.
        CollBookBean entity = new CollBookBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // intro
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // short_video
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // looking_num
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // words
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // score
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // synthe_hot
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // author
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // rank
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // author_id
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // status_text
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // last_chapter_name
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // chapter_count
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // updated
            cursor.getLong(offset + 16), // lastRead
            cursor.getShort(offset + 17) != 0, // isUpdate
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // lastChapter
            cursor.getShort(offset + 19) != 0, // isLocal
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // tags
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // rcm_lang
            cursor.getInt(offset + 22), // update_time
            cursor.getInt(offset + 23), // shelfstate
            cursor.getInt(offset + 24), // openread
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // hanveReadNumber
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // read_words
            cursor.getInt(offset + 27), // read_chapter
            cursor.getInt(offset + 28), // pageposi
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // read_last_chapter_page
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // read_prop
            cursor.getInt(offset + 31), // is_bookrack
            cursor.getInt(offset + 32), // selecttype
            cursor.getInt(offset + 33), // msgcount
            cursor.getInt(offset + 34), // status
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // listen_num
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // rank_name
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // top_banner
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // keep_rate
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // score_name
            cursor.getInt(offset + 40), // bookType
            cursor.getInt(offset + 41) // listenState
        );
        // The entity is returned unattached; giving it the session is up to attachEntity.
        return entity;
    }
     
    /**
     * Overwrites an existing entity's fields from a cursor row instead of allocating a new one,
     * using the same column offsets as the constructor-based readEntity, so the two must change
     * together.
     */
    @Override
    public void readEntity(Cursor cursor, CollBookBean entity, int offset) {
        // The key is overwritten too, so after this call the entity's _id is whatever the row
        // holds, null included.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIntro(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShort_video(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLooking_num(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWords(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScore(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSynthe_hot(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAuthor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRank(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAuthor_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus_text(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLast_chapter_name(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setChapter_count(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUpdated(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Primitive columns are read without an isNull check because the schema declares them NOT
        // NULL.
        entity.setLastRead(cursor.getLong(offset + 16));
        // Same non-zero-is-true rule as the other readEntity.
        entity.setIsUpdate(cursor.getShort(offset + 17) != 0);
        entity.setLastChapter(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsLocal(cursor.getShort(offset + 19) != 0);
        entity.setTags(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRcm_lang(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUpdate_time(cursor.getInt(offset + 22));
        entity.setShelfstate(cursor.getInt(offset + 23));
        entity.setOpenread(cursor.getInt(offset + 24));
        entity.setHanveReadNumber(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRead_words(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRead_chapter(cursor.getInt(offset + 27));
        entity.setPageposi(cursor.getInt(offset + 28));
        entity.setRead_last_chapter_page(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setRead_prop(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIs_bookrack(cursor.getInt(offset + 31));
        entity.setSelecttype(cursor.getInt(offset + 32));
        entity.setMsgcount(cursor.getInt(offset + 33));
        entity.setStatus(cursor.getInt(offset + 34));
        entity.setListen_num(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setRank_name(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setTop_banner(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setKeep_rate(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setScore_name(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setBookType(cursor.getInt(offset + 40));
        // Last column, index 41; 42 setters in all, one per column.
        entity.setListenState(cursor.getInt(offset + 41));
     }
    
    /**
     * Returns the entity's own _id and ignores rowId, because a TEXT primary key is not SQLite's
     * rowid alias, so the caller must set _id before inserting.
     */
    @Override
    public final String updateKeyAfterInsert(CollBookBean entity, long rowId) {
        return entity.get_id();
    }
    
    /**
     * Null-tolerant: a null entity yields a null key instead of an exception.
     */
    @Override
    public String getKey(CollBookBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Precondition: entity must be non-null, since get_id is called without a check, unlike
     * getKey.
     */
    @Override
    public boolean hasKey(CollBookBean entity) {
        // Only a null _id counts as "no key"; an empty string still counts as having one.
        return entity.get_id() != null;
    }

    /**
     * Returns true: every column has a setter, which the in-place readEntity relies on.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity CollBookBean, one per table column. */
    public static class Properties {
        /**
         * The only Property flagged as primary key (true), matching _ID TEXT PRIMARY KEY in
         * createTable.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Cover = new Property(2, String.class, "cover", false, "COVER");
        public final static Property Intro = new Property(3, String.class, "intro", false, "INTRO");
        public final static Property Short_video = new Property(4, String.class, "short_video", false, "SHORT_VIDEO");
        public final static Property Looking_num = new Property(5, String.class, "looking_num", false, "LOOKING_NUM");
        public final static Property Words = new Property(6, String.class, "words", false, "WORDS");
        public final static Property Score = new Property(7, String.class, "score", false, "SCORE");
        public final static Property Synthe_hot = new Property(8, String.class, "synthe_hot", false, "SYNTHE_HOT");
        public final static Property Author = new Property(9, String.class, "author", false, "AUTHOR");
        public final static Property Rank = new Property(10, String.class, "rank", false, "RANK");
        public final static Property Author_id = new Property(11, String.class, "author_id", false, "AUTHOR_ID");
        public final static Property Status_text = new Property(12, String.class, "status_text", false, "STATUS_TEXT");
        public final static Property Last_chapter_name = new Property(13, String.class, "last_chapter_name", false, "LAST_CHAPTER_NAME");
        public final static Property Chapter_count = new Property(14, String.class, "chapter_count", false, "CHAPTER_COUNT");
        public final static Property Updated = new Property(15, String.class, "updated", false, "UPDATED");
        /**
         * The first non-String property; its long type matches getLong in readEntity and bindLong
         * in bindValues.
         */
        public final static Property LastRead = new Property(16, long.class, "lastRead", false, "LAST_READ");
        /**
         * Declared boolean even though the column is INTEGER; the 1/0 conversion happens in
         * bindValues and readEntity.
         */
        public final static Property IsUpdate = new Property(17, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property LastChapter = new Property(18, String.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property IsLocal = new Property(19, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property Tags = new Property(20, String.class, "tags", false, "TAGS");
        public final static Property Rcm_lang = new Property(21, String.class, "rcm_lang", false, "RCM_LANG");
        /**
         * Declared int while its column is INTEGER NOT NULL, so values written through this DAO
         * stay within int range when read back with getInt.
         */
        public final static Property Update_time = new Property(22, int.class, "update_time", false, "UPDATE_TIME");
        public final static Property Shelfstate = new Property(23, int.class, "shelfstate", false, "SHELFSTATE");
        public final static Property Openread = new Property(24, int.class, "openread", false, "OPENREAD");
        public final static Property HanveReadNumber = new Property(25, String.class, "hanveReadNumber", false, "HANVE_READ_NUMBER");
        public final static Property Read_words = new Property(26, String.class, "read_words", false, "READ_WORDS");
        public final static Property Read_chapter = new Property(27, int.class, "read_chapter", false, "READ_CHAPTER");
        public final static Property Pageposi = new Property(28, int.class, "pageposi", false, "PAGEPOSI");
        public final static Property Read_last_chapter_page = new Property(29, String.class, "read_last_chapter_page", false, "READ_LAST_CHAPTER_PAGE");
        public final static Property Read_prop = new Property(30, String.class, "read_prop", false, "READ_PROP");
        public final static Property Is_bookrack = new Property(31, int.class, "is_bookrack", false, "IS_BOOKRACK");
        public final static Property Selecttype = new Property(32, int.class, "selecttype", false, "SELECTTYPE");
        public final static Property Msgcount = new Property(33, int.class, "msgcount", false, "MSGCOUNT");
        public final static Property Status = new Property(34, int.class, "status", false, "STATUS");
        public final static Property Listen_num = new Property(35, String.class, "listen_num", false, "LISTEN_NUM");
        public final static Property Rank_name = new Property(36, String.class, "rank_name", false, "RANK_NAME");
        public final static Property Top_banner = new Property(37, String.class, "top_banner", false, "TOP_BANNER");
        public final static Property Keep_rate = new Property(38, String.class, "keep_rate", false, "KEEP_RATE");
        public final static Property Score_name = new Property(39, String.class, "score_name", false, "SCORE_NAME");
        public final static Property BookType = new Property(40, int.class, "bookType", false, "BOOK_TYPE");
        /**
         * Ordinal 41, the last column; the ordinals 0 through 41 have no gaps and must stay in
         * step with the schema order.
         */
        public final static Property ListenState = new Property(41, int.class, "listenState", false, "LISTEN_STATE");
    }

}
