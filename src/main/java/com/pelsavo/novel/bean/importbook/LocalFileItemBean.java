/*
 * Describes one local file found for import: its path, name, size and time as longs, display time
 * text, pinyin, a class type, an int type, and two flags, isaddShelf and isselect, held on the
 * item itself. equals and hashCode both go through _id, so lists and hash sets match entries by
 * _id alone.
 */
package com.pelsavo.novel.bean.importbook;

public class LocalFileItemBean {
    public String _id;
    public String path;//路径
    public String name;//文件名称
    public long size;//文件大小
    public long time;//文件时间
    public String timestr;//时间
    public String pinyin;//拼音
    public String classtype;
    public int type;//文件类型
    /**
     * Both flags start false, the same as a boolean's default, so a fresh item has neither flag
     * set until a setter changes it.
     */
    public boolean isaddShelf=false;
    public boolean isselect=false;

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public boolean isIsaddShelf() {
        return isaddShelf;
    }

    public void setIsaddShelf(boolean isaddShelf) {
        this.isaddShelf = isaddShelf;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }


    public String getPinyin() {
        return pinyin;
    }

    public String getClasstype() {
        return classtype;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setClasstype(String classtype) {
        this.classtype = classtype;
    }

    /**
     * Equality depends only on _id. hashCode also depends only on _id, so hash-based collections
     * treat equal entries as the same.
     */
    @Override
    public boolean equals(Object obj) {
        // A null argument returns false before the cast below is reached.
        if (obj==null)return false;
        LocalFileItemBean objs= (LocalFileItemBean) obj;
        // Compared with String.equals, so two items whose _id texts match are equal even if path,
        // name or size differ; for example items with _id "7" at two different paths match, and
        // List.contains or remove finds either one given the other.
        return this._id.equals(objs._id);
    }

    @Override
    public int hashCode() {
        // A null _id hashes to 0, otherwise the String's own hash is used, so items with equal _id
        // land in the same HashSet bucket.
        return _id == null ? 0 : _id.hashCode();
    }

    public String getTimestr() {
        return timestr;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
