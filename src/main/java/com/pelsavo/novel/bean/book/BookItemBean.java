/*
 * Describes one book record with identifiers, cover, counts, flags, tags and a few fields the app
 * fills itself. Gson fills it through the implicit no-arg constructor, so the initialised fields
 * nodatatype, showtag and maxlines keep their defaults when the JSON lacks them, while all other
 * fields stay 0, false or null. Many counters and flags are held as Strings, so callers parse or
 * compare text instead of doing arithmetic. Every field is a primitive, a String or an ArrayList
 * of String, so the bean passes through Java serialization.
 */
package com.pelsavo.novel.bean.book;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BookItemBean implements Serializable {

    /**
     * id and s_book_id are independent ints, and nothing here keeps any link between them.
     */
    public int id;
    public int s_book_id;
    public int author_id;//查看作者信息的id
    public String name;
    public String cover;
    /**
     * words, score and popular are Strings, so a sort or sum needs parsing first, and the caller
     * must handle a null or non-numeric value.
     */
    public String words;
    public String score;
    public String popular;
    /**
     * last_chapter_id is a String while id and chapter_count are ints, so comparing it with
     * numeric chapter ids needs a conversion.
     */
    public String last_chapter_id;
    public String last_chapter_name;
    public int chapter_count;//总章节数量
    public int type_id;
    public int rank;
    public int status;
    public String auth_start;
    /**
     * auth_start, auth_end and the fields ending in time are kept as raw Strings; no parsing
     * happens in this bean, so their format is whatever the payload sends.
     */
    public String auth_end;
    public int supplier_id;
    public String attribution;
    public String likes;//真实喜欢数
    /**
     * is_vip, is_last_open and mini_icon hold the codes listed beside them as text, so checks must
     * compare strings, for example "1".equals(is_vip), which also tolerates null.
     */
    public String is_vip;// VIP书籍 1：是 0：否
    public String is_last_open;//最后一章是否公开 0不公开 1公开 2最后一章没更新
    public String mini_icon; //new 新书  pass 推荐  no null 已支持 free 免费
    public String ctime;
    public String rank_text;
    public String status_text;

    public String author;//这个没有，是我自己用
    /**
     * tag stays null when the payload has no tag list, and getTag returns the stored list itself,
     * so edits through it change this bean.
     */
    public ArrayList<String> tag;

    /**
     * The annotation maps the JSON key rec_tag onto the camelCase field; renaming the field keeps
     * parsing working, but changing the annotation value does not.
     */
    @SerializedName("rec_tag")
    public String recTag;//用来显示标签用
    public String added_time;
    public String intro;
    public String keyword;
    public String level;
    /**
     * looking_num, search_hot and synthe_hot are Strings too, so any numeric use must parse them
     * first.
     */
    public String looking_num;
    public String market_time;
    public int net_comment;
    public String new_fans;
    /**
     * nodatatype and showtag start at 0, the same value an uninitialised int would have, so their
     * initialisers only make that default explicit.
     */
    public int nodatatype = 0;//不是从数据库获取
    public String rcm_lang;
    public String search_hot; // 搜索热度
    public String synthe_hot; // 综合热度
    public String short_video;
    public String similar;
    public int state;
    public String utime;
    public int showtag = 0;
    public int numTag;// 本地计算

    /**
     * isvisiable starts false, and its accessors isIsvisiable and setIsvisiable follow JavaBean
     * naming built on the field's spelling.
     */
    public boolean isvisiable;

    public String getAdded_time() {
        return added_time;
    }

    public String getAttribution() {
        return attribution;
    }

    public String getAuth_end() {
        return auth_end;
    }

    public String getAuth_start() {
        return auth_start;
    }

    public String getAuthor() {
        return author;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public String getCover() {
        return cover;
    }

    public String getCtime() {
        return ctime;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getIs_last_open() {
        return is_last_open;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLast_chapter_id() {
        return last_chapter_id;
    }

    public String getLast_chapter_name() {
        return last_chapter_name;
    }

    public String getLevel() {
        return level;
    }

    public String getLikes() {
        return likes;
    }

    public String getLooking_num() {
        return looking_num;
    }

    public String getMarket_time() {
        return market_time;
    }

    /**
     * maxlines is declared among the getters and starts at 3, unlike every other int here; beans
     * built by new, or by Gson without a maxlines key, get 3, while Java deserialization restores
     * whatever value was saved.
     */
    public int maxlines = 3;

    public int getMaxlines() {
        return maxlines;
    }

    public String getMini_icon() {
        return mini_icon;
    }

    public String getName() {
        return name;
    }

    public int getNet_comment() {
        return net_comment;
    }

    public String getNew_fans() {
        return new_fans;
    }

    public int getNodatatype() {
        return nodatatype;
    }

    public int getNumTag() {
        return numTag;
    }

    public String getPopular() {
        return popular;
    }

    public int getRank() {
        return rank;
    }

    public String getRank_text() {
        return rank_text;
    }

    public String getRcm_lang() {
        return rcm_lang;
    }

    public String getRecTag() {
        return recTag;
    }

    public int getS_book_id() {
        return s_book_id;
    }

    public String getScore() {
        return score;
    }

    public String getSearch_hot() {
        return search_hot;
    }

    public String getShort_video() {
        return short_video;
    }

    public int getShowtag() {
        return showtag;
    }

    public String getSimilar() {
        return similar;
    }

    public int getState() {
        return state;
    }

    /**
     * status is an int while status_text is a separate String; the two are not kept in step here,
     * so setting one leaves the other as it was.
     */
    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public String getSynthe_hot() {
        return synthe_hot;
    }

    public ArrayList<String> getTag() {
        return tag;
    }

    public int getType_id() {
        return type_id;
    }

    public String getUtime() {
        return utime;
    }

    public String getWords() {
        return words;
    }

    public boolean isIsvisiable() {
        return isvisiable;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    public void setAuth_end(String auth_end) {
        this.auth_end = auth_end;
    }

    public void setAuth_start(String auth_start) {
        this.auth_start = auth_start;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_last_open(String is_last_open) {
        this.is_last_open = is_last_open;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public void setIsvisiable(boolean isvisiable) {
        this.isvisiable = isvisiable;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLast_chapter_id(String last_chapter_id) {
        this.last_chapter_id = last_chapter_id;
    }

    public void setLast_chapter_name(String last_chapter_name) {
        this.last_chapter_name = last_chapter_name;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setLooking_num(String looking_num) {
        this.looking_num = looking_num;
    }

    public void setMarket_time(String market_time) {
        this.market_time = market_time;
    }

    /**
     * Replaces the default of 3 set at declaration; nothing limits the value, so 0 or negative
     * numbers pass through unchanged.
     */
    public void setMaxlines(int maxlines) {
        this.maxlines = maxlines;
    }

    public void setMini_icon(String mini_icon) {
        this.mini_icon = mini_icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNet_comment(int net_comment) {
        this.net_comment = net_comment;
    }

    public void setNew_fans(String new_fans) {
        this.new_fans = new_fans;
    }

    public void setNodatatype(int nodatatype) {
        this.nodatatype = nodatatype;
    }

    public void setNumTag(int numTag) {
        this.numTag = numTag;
    }

    public void setPopular(String popular) {
        this.popular = popular;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRank_text(String rank_text) {
        this.rank_text = rank_text;
    }

    public void setRcm_lang(String rcm_lang) {
        this.rcm_lang = rcm_lang;
    }

    public void setRecTag(String recTag) {
        this.recTag = recTag;
    }

    public void setS_book_id(int s_book_id) {
        this.s_book_id = s_book_id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSearch_hot(String search_hot) {
        this.search_hot = search_hot;
    }

    public void setShort_video(String short_video) {
        this.short_video = short_video;
    }

    public void setShowtag(int showtag) {
        this.showtag = showtag;
    }

    public void setSimilar(String similar) {
        this.similar = similar;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setSynthe_hot(String synthe_hot) {
        this.synthe_hot = synthe_hot;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * in this bean.
     */
    public void setTag(ArrayList<String> tag) {
        this.tag = tag;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
