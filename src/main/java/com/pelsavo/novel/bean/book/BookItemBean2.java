/*
 * A plain data holder for one book entry. Each value sits in a public field and has a getter and
 * setter that read or write that same field, so direct field access and accessor calls always see
 * the same value. Nothing is computed, validated or converted here: numeric-looking values such as
 * popular, score, words and likes are kept as the strings supplied, while chapter_count, rank and
 * author_id are ints. Because it implements Serializable and no field is transient, Java
 * serialization writes every instance field.
 */
package com.pelsavo.novel.bean.book;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default serial form is computed from the class shape.
 * Adding, removing or retyping a field makes instances serialized before the change fail to
 * deserialize with the new class.
 */
public class BookItemBean2 implements Serializable {
    /**
     * s_book_id and id are separate int fields with their own accessors. Setting one leaves the
     * other untouched, and both read 0 until assigned.
     */
    public int s_book_id;
    /**
     * showtag and nodatatype are given 0, the same as the int default, so a new instance reports 0
     * for both until a caller sets another value through the field or its setter.
     */
    public int showtag = 0;
    public int nodatatype = 0;
    /**
     * String fields like this one stay null until assigned, and their getters return that null
     * unchanged, so callers that format or display them must handle null.
     */
    public String cover; //封面
    public String intro;
    public String name;
    /**
     * chapter_count is an int, so an unset value reads as 0 and cannot be told apart from a real
     * zero.
     */
    public int chapter_count;
    public String status_text;
    public String rank_text;
    /**
     * popular, score and words hold text rather than numbers. Any comparison or arithmetic on them
     * needs parsing by the caller, since this class never checks that they are numeric.
     */
    public String popular; //人气值
    public int id;
    public String tag;
    public String score;
    public String words; //字数

    /**
     * rank is an int and is stored apart from the string rank_text; setting one never changes the
     * other.
     */
    public int rank;
    /**
     * status and state are distinct int fields with separate accessors, and writing one never
     * updates the other.
     */
    public int status; //连载状态
    public int net_comment; //书评数量
    public int state; //作品状态
    public String search_hot; //搜索热度
    public String synthe_hot; //综合热度
    public String last_chapter_name; //最新章节名称
    public String last_chapter_id; // 最新章节ID
    public String added_time; //添加时间
    public String ctime; //作品创建(添加)时间
    public String short_video; //小视频封面图
    public String similar; //相近作品
    public String author; //作者名称
    public int author_id; //作者id
    public String new_fans; //新增粉丝
    public String likes;
    /**
     * supplier_id, author_id and type_id are ints, so an unset id reads as 0.
     */
    public int supplier_id; //供应商ID
    public String mini_icon; //小图标
    public String level; //作品等级
    public String keyword; //标记
    public int type_id; //父分类id
    public String attribution; // 归属地
    public String rcm_lang; //书籍语言
    public String market_time; //上架时间
    public String utime; //作品修改时间
    public String auth_start; // 授权开始时间
    public String auth_end; //  授权截至时间
    /**
     * is_last_open and is_vip are strings, not booleans. Whatever text is set is returned
     * unchanged, and its truth value depends on how callers read that text.
     */
    public String is_last_open; // 已删除的作品是否隐藏数据
    public String is_vip; // 章节是否vip
    public String looking_num;//在看人数

    /**
     * maxlines is the only field whose initializer differs from the Java default: a new instance
     * reports 3 until setMaxlines changes it.
     */
    public int maxlines = 3;

    public int getShowtag() {
        return showtag;
    }

    public void setShowtag(int showtag) {
        this.showtag = showtag;
    }

    public int getNodatatype() {
        return nodatatype;
    }

    public void setNodatatype(int nodatatype) {
        this.nodatatype = nodatatype;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getRank_text() {
        return rank_text;
    }

    public void setRank_text(String rank_text) {
        this.rank_text = rank_text;
    }

    public String getPopular() {
        return popular;
    }

    public void setPopular(String popular) {
        this.popular = popular;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNet_comment() {
        return net_comment;
    }

    public void setNet_comment(int net_comment) {
        this.net_comment = net_comment;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSearch_hot() {
        return search_hot;
    }

    public void setSearch_hot(String search_hot) {
        this.search_hot = search_hot;
    }

    public String getSynthe_hot() {
        return synthe_hot;
    }

    public void setSynthe_hot(String synthe_hot) {
        this.synthe_hot = synthe_hot;
    }

    public String getLast_chapter_name() {
        return last_chapter_name;
    }

    public void setLast_chapter_name(String last_chapter_name) {
        this.last_chapter_name = last_chapter_name;
    }

    public String getLast_chapter_id() {
        return last_chapter_id;
    }

    public void setLast_chapter_id(String last_chapter_id) {
        this.last_chapter_id = last_chapter_id;
    }

    public String getAdded_time() {
        return added_time;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getShort_video() {
        return short_video;
    }

    public void setShort_video(String short_video) {
        this.short_video = short_video;
    }

    public String getSimilar() {
        return similar;
    }

    public void setSimilar(String similar) {
        this.similar = similar;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public String getNew_fans() {
        return new_fans;
    }

    public void setNew_fans(String new_fans) {
        this.new_fans = new_fans;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getMini_icon() {
        return mini_icon;
    }

    public void setMini_icon(String mini_icon) {
        this.mini_icon = mini_icon;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getAttribution() {
        return attribution;
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    public String getRcm_lang() {
        return rcm_lang;
    }

    public void setRcm_lang(String rcm_lang) {
        this.rcm_lang = rcm_lang;
    }

    public String getMarket_time() {
        return market_time;
    }

    public void setMarket_time(String market_time) {
        this.market_time = market_time;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getAuth_start() {
        return auth_start;
    }

    public void setAuth_start(String auth_start) {
        this.auth_start = auth_start;
    }

    public String getAuth_end() {
        return auth_end;
    }

    public void setAuth_end(String auth_end) {
        this.auth_end = auth_end;
    }

    public String getIs_last_open() {
        return is_last_open;
    }

    public void setIs_last_open(String is_last_open) {
        this.is_last_open = is_last_open;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getLooking_num() {
        return looking_num;
    }

    public void setLooking_num(String looking_num) {
        this.looking_num = looking_num;
    }

    public int getS_book_id() {
        return s_book_id;
    }

    public void setS_book_id(int s_book_id) {
        this.s_book_id = s_book_id;
    }

    public int getMaxlines() {
        return maxlines;
    }

    /**
     * Any int is accepted, including zero or negative values. No bounds are applied, so a caller
     * that uses this as a line limit gets exactly what was stored.
     */
    public void setMaxlines(int maxlines) {
        this.maxlines = maxlines;
    }
}
