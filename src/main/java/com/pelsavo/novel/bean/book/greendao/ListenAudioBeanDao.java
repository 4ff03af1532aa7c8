/*
 * Maps ListenAudioBean objects to the LISTEN_AUDIO_BEAN table, keyed by a text _ID column.
 * Thirteen properties fix the column order, and every step uses the same index: a property's
 * ordinal is its cursor position after the offset, and the ordinal plus one is its bind position
 * in a statement. The master's table helpers call createTable and dropTable, while the session
 * calls bindValues on writes and the readEntity and key methods on reads.
 */
package com.pelsavo.novel.bean.book.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelsavo.novel.bean.book.listen.ListenAudioBean;


/**
 * The key type is String, matching the text primary key rather than a numeric row id.
 */
public class ListenAudioBeanDao extends AbstractDao<ListenAudioBean, String> {

    public static final String TABLENAME = "LISTEN_AUDIO_BEAN";

    /**
     * 属性，此类中存在的所有非关系属性
     */
    public static class Properties {
        /**
         * The first argument is the ordinal used for both cursor and bind positions, and true
         * marks _id as the primary key. Reordering these entries needs the same change in
         * createTable, bindValues and readEntity.
         */
        public final static Property _id =new Property(0,String.class, "_id",true,"_ID");
        public final static Property Sw_time =new Property(1,String.class, "sw_time",false,"SW_TIME");
        public final static Property Tmp_url =new Property(2,String.class, "tmp_url",false,"TMP_URL");
        public final static Property Audio_url =new Property(3,String.class, "audio_url",false,"AUDIO_URL");
        /**
         * The int properties map to INTEGER NOT NULL columns, which is why the read methods take
         * them without a null check.
         */
        public final static Property Status =new Property(4,int.class, "status",false,"STATUS");
        public final static Property Timbre_id =new Property(5,String.class, "timbre_id",false,"TIMBRE_ID");
        public final static Property Title =new Property(6,String.class, "title",false,"TITLE");
        public final static Property Chapter_num =new Property(7,String.class, "chapter_num",false,"CHAPTER_NUM");
        public final static Property BookId =new Property(8,String.class, "bookId",false,"BOOK_ID");
        public final static Property DownPross =new Property(9,int.class, "downPross",false,"DOWN_PROSS");
        public final static Property Downstate =new Property(10,int.class, "downstate",false,"DOWNSTATE");
        public final static Property Size =new Property(11,String.class, "size",false,"SIZE");
        public final static Property Longtime =new Property(12,int.class, "longtime",false,"LONGTIME");

    };

    public ListenAudioBeanDao(DaoConfig config) {
        super(config);
    }

    public ListenAudioBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 如果需要生成表格， 从持有的DAO类调用CreateTable/DropTable方法. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a table that is already present is left as it is, including its
        // old columns.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LISTEN_AUDIO_BEAN\" (" +
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"SW_TIME\" TEXT," + // 1: sw_time
                "\"TMP_URL\" TEXT," + // 2: tmp_url
                "\"AUDIO_URL\" TEXT," + // 3: audio_url
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"TIMBRE_ID\" TEXT," + // 5: timbre_id
                "\"TITLE\" TEXT," + // 6: title
                "\"CHAPTER_NUM\" TEXT," + // 7: chapter_num
                "\"BOOK_ID\" TEXT," + // 8: bookId
                "\"DOWN_PROSS\" INTEGER NOT NULL ," + // 9: downPross
                "\"DOWNSTATE\" INTEGER NOT NULL ," + // 10: downstate
                "\"SIZE\" TEXT," + // 11: size
                "\"LONGTIME\" INTEGER NOT NULL );"); // 12: longtime
    }

    /** 如果需要生成表格， 从持有的DAO类调用CreateTable/DropTable方法. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LISTEN_AUDIO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ListenAudioBean entity) {
        // clearBindings resets every parameter to NULL, so a null string field skipped below is
        // stored as NULL instead of keeping the value bound for the previous entity.
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            // Bind positions start at one: _id is ordinal 0 and goes to position 1, title is
            // ordinal 6 and goes to 7, and longtime is ordinal 12 and goes to 13.
            stmt.bindString(1, _id);
        }
 
        String sw_time = entity.getSw_time();
        if (sw_time != null) {
            stmt.bindString(2, sw_time);
        }
 
        String tmp_url = entity.getTmp_url();
        if (tmp_url != null) {
            stmt.bindString(3, tmp_url);
        }
 
        String audio_url = entity.getAudio_url();
        if (audio_url != null) {
            stmt.bindString(4, audio_url);
        }
        // The primitive int fields are widened with bindLong and bound without a check, matching
        // their NOT NULL columns, so a status of 0 is stored as 0.
        stmt.bindLong(5, entity.getStatus());
 
        String timbre_id = entity.getTimbre_id();
        if (timbre_id != null) {
            stmt.bindString(6, timbre_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String chapter_num = entity.getChapter_num();
        if (chapter_num != null) {
            stmt.bindString(8, chapter_num);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(9, bookId);
        }
        stmt.bindLong(10, entity.getDownPross());
        stmt.bindLong(11, entity.getDownstate());
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(12, size);
        }
        stmt.bindLong(13, entity.getLongtime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ListenAudioBean entity) {
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String sw_time = entity.getSw_time();
        if (sw_time != null) {
            stmt.bindString(2, sw_time);
        }
 
        String tmp_url = entity.getTmp_url();
        if (tmp_url != null) {
            stmt.bindString(3, tmp_url);
        }
 
        String audio_url = entity.getAudio_url();
        if (audio_url != null) {
            stmt.bindString(4, audio_url);
        }
        stmt.bindLong(5, entity.getStatus());
 
        String timbre_id = entity.getTimbre_id();
        if (timbre_id != null) {
            stmt.bindString(6, timbre_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String chapter_num = entity.getChapter_num();
        if (chapter_num != null) {
            stmt.bindString(8, chapter_num);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(9, bookId);
        }
        stmt.bindLong(10, entity.getDownPross());
        stmt.bindLong(11, entity.getDownstate());
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(12, size);
        }
        stmt.bindLong(13, entity.getLongtime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, for callers that need the key without building an
        // entity; a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override    
    public ListenAudioBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so with an offset of 3 the title
        // is read from column 9 and longtime from column 15.
        ListenAudioBean entity = new ListenAudioBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sw_time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tmp_url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // audio_url
            cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // timbre_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // chapter_num
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bookId
            cursor.getInt(offset + 9), // downPross
            cursor.getInt(offset + 10), // downstate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // size
            cursor.getInt(offset + 12) // longtime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ListenAudioBean entity, int offset) {
        // Refreshes an existing object in place, using the same column order as the constructor
        // call, so an object already held in the identity cache gets the stored values.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSw_time(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTmp_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAudio_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setTimbre_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChapter_num(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBookId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDownPross(cursor.getInt(offset + 9));
        entity.setDownstate(cursor.getInt(offset + 10));
        entity.setSize(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLongtime(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(ListenAudioBean entity, long rowId) {
        // The database row id is ignored because the key is the text _id set before the insert, so
        // the entity's own value is returned.
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ListenAudioBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ListenAudioBean entity) {
        // Only a null _id counts as a missing key.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // true lets the session update and refresh these rows in place.
        return true;
    }
    

}
