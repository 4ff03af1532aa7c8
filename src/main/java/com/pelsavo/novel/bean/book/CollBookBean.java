/*
 * Holds one shelved book as a record that moves through three channels. Gson fills it from JSON,
 * with @SerializedName mapping the keys id, read_last_time, tag, read_last_chapter and
 * detail_banner onto _id, lastRead, tags, read_chapter and top_banner. Android parcels it field by
 * field between components, and greenDAO attaches it to a DaoSession for row operations and
 * chapter loading. The chapter list is either set in memory by setBookChapters or loaded lazily by
 * _id once a session is attached. equals and hashCode rest on _id alone.
 */
package com.pelsavo.novel.bean.book;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.greendao.BookChapterBeanDao;
import com.pelsavo.novel.bean.book.greendao.CollBookBeanDao;
import com.pelsavo.novel.bean.book.greendao.DaoSession;
import com.pelsavo.novel.pagereader.utils.StringUtils;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * des:收藏的书籍
 */
public class CollBookBean implements Parcelable {

    /**
     * Chapter cache, where null means not loaded yet. It is neither parceled nor a constructor
     * argument, so copies start with null. resetBookChapterList clears it so the next
     * getBookChapterList call queries the database again.
     */
    public List<BookChapterBean> bookChapterList;


    public void setRead_chapter(int read_chapter) {
        this.read_chapter = read_chapter;
    }

    /**
     * Synchronized on this, the same monitor getBookChapterList holds while installing a loaded
     * list, so a clear cannot interleave with that check-and-assign step.
     */
    public synchronized void resetBookChapterList() {
        bookChapterList = null;
    }

    /**
     * Gson reads this from the JSON key id. It is the key for the chapter query in
     * getBookChapterList, the value setBookChapters writes into every chapter, and the sole input
     * to equals and hashCode. Changing it on a bean already held in a HashSet or HashMap leaves
     * the bean filed under its old hash.
     */
    public @SerializedName("id")
    String _id;

    public String name;

    public String cover;

    public String intro;

    public String short_video;

    public String looking_num;

    public String words;

    public String score;

    public String synthe_hot;

    public String author;

    /**
     * rank, author_id and chapter_count are strings in this class, so they arrive as text and are
     * never parsed here.
     */
    public String rank;


    public String author_id;

    public String status_text;

    public String last_chapter_name;

    public String chapter_count;

    public String updated;

    public void setListenState(int listenState) {
        this.listenState = listenState;
    }

    public int getListenState() {
        return listenState;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    /**
     * Filled from the JSON key read_last_time and parceled as a long.
     */
    public @SerializedName("read_last_time")
    long lastRead;

    /**
     * Starts true, and the no-argument constructor keeps that value. A bean built that way, or by
     * Gson from JSON lacking this key, reports an update until setIsUpdate or setUpdate clears it;
     * both setters write this same field.
     */
    public boolean isUpdate = true;

    /**
     * Stored as given. getLastChapter converts it on every read, so the getter can return
     * different text from what setLastChapter stored.
     */
    public String lastChapter;

    /**
     * setIsLocal and setLocal both write this field, and getIsLocal and isLocal both read it.
     */
    public boolean isLocal = false;

    @SerializedName("tag")
    public String tags;

    public String rcm_lang;

    public int update_time;

    public int shelfstate;

    public int openread;

    public String hanveReadNumber;

    public String read_words;

    /**
     * Filled from the JSON key read_last_chapter and left at 0 when the key is absent.
     */
    @SerializedName("read_last_chapter")
    public int read_chapter=0;

    public int pageposi=0;

    public String read_last_chapter_page;

    public String read_prop;

    public int is_bookrack;

    /**
     * selecttype defaults to 1 rather than 0 for beans made by the no-argument constructor; the
     * full and parcel constructors overwrite it.
     */
    public int selecttype=1;

    public int msgcount=0;

    public int status=0;

    public String listen_num;
    public String rank_name;
    public String keep_rate;
    /**
     * Filled from the JSON key detail_banner.
     */
    @SerializedName("detail_banner")
    public String top_banner;
    public String score_name;

    public int bookType = 0;

    public int listenState= 0;

    public void setIs_bookrack(int is_bookrack) {
        this.is_bookrack = is_bookrack;
    }

    public CollBookBean() {
    }

    /**
     * Assigns every field except the chapter cache and the DAO references, so a bean built here is
     * detached. Parameters are positional and many are Strings. top_banner comes before keep_rate
     * here, although it is declared after it, so a swapped pair still compiles.
     */
    public CollBookBean(String _id, String name, String cover, String intro,
                        String short_video, String looking_num, String words, String score,
                        String synthe_hot, String author, String rank, String author_id,
                        String status_text, String last_chapter_name, String chapter_count,
                        String updated, long lastRead, boolean isUpdate, String lastChapter,
                        boolean isLocal, String tags, String rcm_lang, int update_time,
                        int shelfstate, int openread, String hanveReadNumber, String read_words,
                        int read_chapter, int pageposi, String read_last_chapter_page,
                        String read_prop, int is_bookrack, int selecttype, int msgcount,
                        int status, String listen_num, String rank_name, String top_banner,
                        String keep_rate, String score_name, int bookType, int listenState) {
        this._id = _id;
        this.name = name;
        this.cover = cover;
        this.intro = intro;
        this.short_video = short_video;
        this.looking_num = looking_num;
        this.words = words;
        this.score = score;
        this.synthe_hot = synthe_hot;
        this.author = author;
        this.rank = rank;
        this.author_id = author_id;
        this.status_text = status_text;
        this.last_chapter_name = last_chapter_name;
        this.chapter_count = chapter_count;
        this.updated = updated;
        this.lastRead = lastRead;
        this.isUpdate = isUpdate;
        this.lastChapter = lastChapter;
        this.isLocal = isLocal;
        this.tags = tags;
        this.rcm_lang = rcm_lang;
        this.update_time = update_time;
        this.shelfstate = shelfstate;
        this.openread = openread;
        this.hanveReadNumber = hanveReadNumber;
        this.read_words = read_words;
        this.read_chapter = read_chapter;
        this.pageposi = pageposi;
        this.read_last_chapter_page = read_last_chapter_page;
        this.read_prop = read_prop;
        this.is_bookrack = is_bookrack;
        this.selecttype = selecttype;
        this.msgcount = msgcount;
        this.status = status;
        this.listen_num = listen_num;
        this.rank_name = rank_name;
        this.top_banner = top_banner;
        this.keep_rate = keep_rate;
        this.score_name = score_name;
        this.bookType = bookType;
        this.listenState = listenState;
    }

    /**
     * Lazy greenDAO to-many load. When the cache is null it needs an attached session, or it
     * throws DaoException, and then queries chapters by _id. The query runs outside the lock, and
     * its result is installed only if the cache is still null, so two racing threads may both
     * query but only the first list is kept. An empty result is a non-null list, so it is cached
     * and not re-queried until resetBookChapterList.
     */
    public List<BookChapterBean> getBookChapterList() {
        if (bookChapterList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BookChapterBeanDao targetDao = daoSession.getBookChapterBeanDao();
            List<BookChapterBean> bookChapterListNew = targetDao._queryCollBookBean_BookChapterList(_id);
            synchronized (this) {
                if (bookChapterList == null) {
                    bookChapterList = bookChapterListNew;
                }
            }
        }
        return bookChapterList;
    }

    /**
     * Each call passes the raw lastChapter and the application instance to StringUtils.convertCC
     * and returns that result instead of the stored field.
     */
    public String getLastChapter() {
        return StringUtils.convertCC(lastChapter, MyApplication.getInstance());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.intro);
        dest.writeString(this.short_video);
        dest.writeString(this.looking_num);
        dest.writeString(this.words);
        dest.writeString(this.score);
        dest.writeString(this.synthe_hot);
        dest.writeString(this.author);
        dest.writeString(this.rank);
        dest.writeString(this.author_id);
        dest.writeString(this.status_text);
        dest.writeString(this.last_chapter_name);
        dest.writeString(this.chapter_count);
        dest.writeString(this.updated);
        dest.writeLong(this.lastRead);
        dest.writeByte(this.isUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.lastChapter);
        dest.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
        dest.writeString(this.tags);
        dest.writeString(this.rcm_lang);
        dest.writeInt(this.update_time);
        dest.writeInt(this.shelfstate);
        dest.writeInt(this.openread);
        dest.writeString(this.hanveReadNumber);
        dest.writeString(this.read_words);
        dest.writeInt(this.read_chapter);
        dest.writeInt(this.pageposi);
        dest.writeString(this.read_last_chapter_page);
        dest.writeString(this.read_prop);
        dest.writeInt(this.is_bookrack);
        dest.writeInt(this.selecttype);
        dest.writeInt(this.msgcount);
        dest.writeInt(this.status);
        dest.writeString(this.listen_num);
        dest.writeString(this.rank_name);
        dest.writeString(this.top_banner);
        dest.writeString(this.keep_rate);
        dest.writeString(this.score_name);
        dest.writeInt(this.bookType);
        dest.writeInt(this.listenState);
    }

    /**
     * Mirrors writeToParcel exactly; each boolean comes back true for any nonzero byte.
     */
    public CollBookBean(Parcel in) {
        this._id = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
        this.intro = in.readString();
        this.short_video = in.readString();
        this.looking_num = in.readString();
        this.words = in.readString();
        this.score = in.readString();
        this.synthe_hot = in.readString();
        this.author = in.readString();
        this.rank = in.readString();
        this.author_id = in.readString();
        this.status_text = in.readString();
        this.last_chapter_name = in.readString();
        this.chapter_count = in.readString();
        this.updated = in.readString();
        this.lastRead = in.readLong();
        this.isUpdate = in.readByte() != 0;
        this.lastChapter = in.readString();
        this.isLocal = in.readByte() != 0;
        this.tags = in.readString();
        this.rcm_lang = in.readString();
        this.update_time = in.readInt();
        this.shelfstate = in.readInt();
        this.openread = in.readInt();
        this.hanveReadNumber = in.readString();
        this.read_words = in.readString();
        this.read_chapter = in.readInt();
        this.pageposi = in.readInt();
        this.read_last_chapter_page = in.readString();
        this.read_prop = in.readString();
        this.is_bookrack = in.readInt();
        this.selecttype = in.readInt();
        this.msgcount = in.readInt();
        this.status = in.readInt();
        this.listen_num = in.readString();
        this.rank_name = in.readString();
        this.top_banner = in.readString();
        this.keep_rate = in.readString();
        this.score_name = in.readString();
        this.bookType = in.readInt();
        this.listenState = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild beans from a Parcel; newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<CollBookBean> CREATOR = new Creator<CollBookBean>() {
        @Override
        public CollBookBean createFromParcel(Parcel source) {
            return new CollBookBean(source);
        }

        @Override
        public CollBookBean[] newArray(int size) {
            return new CollBookBean[size];
        }
    };

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two beans with the same _id are equal even if their reading progress or other fields
        // differ, so List.contains, indexOf and remove match a shelf entry by id alone.
        if (obj == null) return false;
        CollBookBean book = (CollBookBean) obj;
        // hashCode is also derived from _id, so hash-based collections treat equal books as the
        // same key.
        return (this._id.equals(book._id));
    }

    @Override
    public int hashCode() {
        // A null _id hashes to 0, so all beans without an id share one bucket.
        return _id != null ? _id.hashCode() : 0;
    }

    public void setIsUpdate(boolean update) {
        isUpdate = update;
    }

    public long getLastRead() {
        return lastRead;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getIsUpdate() {
        return this.isUpdate;
    }

    public boolean getIsLocal() {
        return this.isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public String get_id() {
        return this._id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntro() {
        return this.intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getShort_video() {
        return this.short_video;
    }

    public void setShort_video(String short_video) {
        this.short_video = short_video;
    }

    public String getLooking_num() {
        return this.looking_num;
    }

    public void setLooking_num(String looking_num) {
        this.looking_num = looking_num;
    }

    public String getWords() {
        return this.words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getScore() {
        return this.score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSynthe_hot() {
        return this.synthe_hot;
    }

    public void setSynthe_hot(String synthe_hot) {
        this.synthe_hot = synthe_hot;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getRank() {
        return this.rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getAuthor_id() {
        return this.author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getStatus_text() {
        return this.status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getLast_chapter_name() {
        return this.last_chapter_name;
    }

    public void setLast_chapter_name(String last_chapter_name) {
        this.last_chapter_name = last_chapter_name;
    }

    public String getChapter_count() {
        return this.chapter_count;
    }

    public void setChapter_count(String chapter_count) {
        this.chapter_count = chapter_count;
    }

    public String getUpdated() {
        return this.updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getTags() {
        return this.tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }


    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public void setLastRead(long lastRead) {
        this.lastRead = lastRead;
    }


    public String getRcm_lang() {
        return this.rcm_lang;
    }

    public void setRcm_lang(String rcm_lang) {
        this.rcm_lang = rcm_lang;
    }

    public int getUpdate_time() {
        return this.update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public int getShelfstate() {
        return this.shelfstate;
    }

    public void setShelfstate(int shelfstate) {
        this.shelfstate = shelfstate;
    }

    public int getOpenread() {
        return this.openread;
    }

    public void setOpenread(int openread) {
        this.openread = openread;
    }

    public String getHanveReadNumber() {
        return this.hanveReadNumber;
    }

    public void setHanveReadNumber(String hanveReadNumber) {
        this.hanveReadNumber = hanveReadNumber;
    }

    public String getRead_words() {
        return this.read_words;
    }

    public void setRead_words(String read_words) {
        this.read_words = read_words;
    }

    public int getRead_chapter() {
        return this.read_chapter;
    }

    public int getPageposi() {
        return this.pageposi;
    }

    public void setPageposi(int pageposi) {
        this.pageposi = pageposi;
    }

    public String getRead_last_chapter_page() {
        return this.read_last_chapter_page;
    }

    public void setRead_last_chapter_page(String read_last_chapter_page) {
        this.read_last_chapter_page = read_last_chapter_page;
    }

    public String getRead_prop() {
        return this.read_prop;
    }

    public void setRead_prop(String read_prop) {
        this.read_prop = read_prop;
    }

    public int getIs_bookrack() {
        return this.is_bookrack;
    }

    public int getSelecttype() {
        return this.selecttype;
    }

    public void setSelecttype(int selecttype) {
        this.selecttype = selecttype;
    }

    public int getMsgcount() {
        return this.msgcount;
    }

    public void setMsgcount(int msgcount) {
        this.msgcount = msgcount;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getListen_num() {
        return this.listen_num;
    }

    public void setListen_num(String listen_num) {
        this.listen_num = listen_num;
    }

    public String getRank_name() {
        return this.rank_name;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }

    public String getKeep_rate() {
        return this.keep_rate;
    }

    public void setKeep_rate(String keep_rate) {
        this.keep_rate = keep_rate;
    }

    public String getTop_banner() {
        return this.top_banner;
    }

    public void setTop_banner(String top_banner) {
        this.top_banner = top_banner;
    }

    public String getScore_name() {
        return this.score_name;
    }

    public void setScore_name(String score_name) {
        this.score_name = score_name;
    }

    /**
     * Both are transient, so Java serialization skips them, and so does Gson by default.
     * __setDaoSession fills them.
     */
    public transient DaoSession daoSession;
    public transient CollBookBeanDao myDao;

    /**
     * Replaces the cache and then writes this bean's _id into each chapter's book id, linking the
     * chapters to this book; nothing is written to the database. The field is assigned before the
     * loop, so a null list is stored first and the loop then throws NullPointerException.
     */
    public void setBookChapters(List<BookChapterBean> bookChapterList) {
        this.bookChapterList=bookChapterList;
        for (BookChapterBean bookChapterBean : bookChapterList) {
            bookChapterBean.setBookId(get_id());
        }
    }

    public List<BookChapterBean> getBookChapters() {
        // A detached bean returns the in-memory cache, which may be null. An attached bean goes
        // through getBookChapterList, which still returns a list set by setBookChapters because it
        // queries only when the cache is null.
        boolean flag = daoSession != null;
        if (!flag)
            return bookChapterList;
        else
            return getBookChapterList();
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is non-null only after __setDaoSession with a non-null session, so this throws on
        // a detached or unparceled bean.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the persisted fields from the database row, overwriting unsaved changes held in
        // this bean.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values to the stored row.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears myDao as well, so delete, refresh and update throw afterwards, and
        // getBookChapterList throws whenever its cache is null.
        myDao = daoSession != null ? daoSession.getCollBookBeanDao() : null;
    }
}
