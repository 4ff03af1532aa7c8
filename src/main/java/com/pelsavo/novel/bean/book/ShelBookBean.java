/*
 * Holds one shelf-list entry as public fields with matching getters and setters, filled by callers
 * and read by the shelf screens. Identity rests on id alone: equals and hashCode both read only
 * that field, so list and set operations treat entries with the same id as one book whatever their
 * other fields hold.
 */
package com.pelsavo.novel.bean.book;

import com.pelsavo.novel.bean.adver.DrawAdBean;
import com.bytedance.novel.pangolin.data.NovelInfo;

/**
 * One entry of the shelf list: a book from the server's shelf or the local shelf (show_type
 * BookShelfUtils.SHOW_BOOK), or an ad or other tile of the shelf grid.
 */
public class ShelBookBean {
    /**
     * The only field equals and hashCode read. Changing it while the entry is held in a HashSet or
     * as a HashMap key strands it in the bucket of its old hash, so contains and remove stop
     * finding it.
     */
    public String id;
    public String name;
    public String cover;
    public String author;
    public String words;
    public String chapter_count;
    public String status_text;
    public String tag;
    public String read_words;
    public String read_prop;
    public int read_last_chapter;
    public String read_last_chapter_page;
    public long read_last_time;
    public int msgcount;
    /**
     * Ignored by equality, so a book entry and a tile of another show_type that carry the same id
     * compare equal, and one can stand for the other in contains or indexOf.
     */
    public int show_type;
    public int reward_type;
    public String task_id;
    public boolean isvisiable;
    /**
     * Also outside equality: two entries that differ only in their ad or recommend data still
     * count as the same when their ids match.
     */
    public DrawAdBean drawAdBean;
    /** A recommend slot (show_type 4): the SDK novel shown in it. */
    public NovelInfo novelInfo;
    public int bookType;
    public int listenState;
    public String adtitle;
    public int adtype;

    /**
     * Leaves every field at its Java default: strings and objects null, numbers 0 and isvisiable
     * false. Such an entry has no id and equals only itself.
     */
    public ShelBookBean() {
    }

    /**
     * Sets only show_type and leaves id null, so unless setId is called the entry equals no other
     * instance.
     */
    public ShelBookBean(int show_type) {
        this.show_type = show_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(String chapter_count) {
        this.chapter_count = chapter_count;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRead_words() {
        return read_words;
    }

    public void setRead_words(String read_words) {
        this.read_words = read_words;
    }

    public String getRead_prop() {
        return read_prop;
    }

    public void setRead_prop(String read_prop) {
        this.read_prop = read_prop;
    }

    public int getRead_last_chapter() {
        return read_last_chapter;
    }

    public void setRead_last_chapter(int read_last_chapter) {
        this.read_last_chapter = read_last_chapter;
    }

    public String getRead_last_chapter_page() {
        return read_last_chapter_page;
    }

    public void setRead_last_chapter_page(String read_last_chapter_page) {
        this.read_last_chapter_page = read_last_chapter_page;
    }

    public long getRead_last_time() {
        return read_last_time;
    }

    public void setRead_last_time(long read_last_time) {
        this.read_last_time = read_last_time;
    }

    public int getMsgcount() {
        return msgcount;
    }

    public void setMsgcount(int msgcount) {
        this.msgcount = msgcount;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public int getReward_type() {
        return reward_type;
    }

    public void setReward_type(int reward_type) {
        this.reward_type = reward_type;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public boolean isIsvisiable() {
        return isvisiable;
    }

    public void setIsvisiable(boolean isvisiable) {
        this.isvisiable = isvisiable;
    }

    public DrawAdBean getDrawAdBean() {
        return drawAdBean;
    }

    public void setDrawAdBean(DrawAdBean drawAdBean) {
        this.drawAdBean = drawAdBean;
    }

    public NovelInfo getNovelInfo() {
        return novelInfo;
    }

    public void setNovelInfo(NovelInfo novelInfo) {
        this.novelInfo = novelInfo;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getListenState() {
        return listenState;
    }

    public void setListenState(int listenState) {
        this.listenState = listenState;
    }

    public String getAdtitle() {
        return adtitle;
    }

    public void setAdtitle(String adtitle) {
        this.adtitle = adtitle;
    }

    public int getAdtype() {
        return adtype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    /** The same book: entries with the same id are equal; a tile without an id equals only itself. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // id.equals(null) is false for a String, so an entry with an id never matches one without.
        // For example, ids "12" and "12" match, "12" and null do not, and two nulls match only
        // through the identity check above.
        return o instanceof ShelBookBean && id != null && id.equals(((ShelBookBean) o).id);
    }

    @Override
    public int hashCode() {
        // Keeps hashCode in line with equals: equal entries share an id and so a hash. Every
        // id-less entry hashes to 0, so they share a bucket but still compare unequal.
        return id == null ? 0 : id.hashCode();
    }
}
