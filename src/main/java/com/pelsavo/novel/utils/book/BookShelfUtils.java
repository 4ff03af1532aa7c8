/*
 * Converts between the stored book record (CollBookBean), the shelf display item (ShelBookBean)
 * and the reader's chapter object (TxtChapter). saveOneDefault and changeCollBook prepare a
 * CollBookBean in place before BookInfoManager saves it. getCollBook builds a book from a shelf
 * item and stores it, and getShellfBook builds a display item from a stored book. The two counters
 * report how many shelf items carry the ad or partner show type.
 */
package com.pelsavo.novel.utils.book;

import android.text.TextUtils;

import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.ShelBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.view.TxtChapter;

import java.util.ArrayList;

public class BookShelfUtils {


    /**
     * Values for ShelBookBean show_type: SHOW_AD and SHOW_HE_ZUO_BOOK are counted below,
     * getShellfBook always sets SHOW_BOOK, and SHOW_ADD_BOOK is not read in this class.
     */
    public static final int SHOW_BOOK = 1;
    public static final int SHOW_AD = 2;//横
    public static final int SHOW_ADD_BOOK = 5;//加书按钮
    public static final int SHOW_HE_ZUO_BOOK = 4;


    /**
     * Resets progress to nothing read and chapter 1; shelfstate ends as 1 only when is_bookrack is
     * 1, otherwise 0. An empty read_words becomes "0", while a present value is kept. The argument
     * is changed in place, and saving is left to the caller.
     */
    public static void saveOneDefault(CollBookBean collBookBean) {
        collBookBean.setShelfstate(0);
        collBookBean.setOpenread(3);
        collBookBean.setLastRead(System.currentTimeMillis());
        collBookBean.setHanveReadNumber(0 + "");
        collBookBean.setLastChapter(1 + "");
        if(collBookBean.getIs_bookrack()==1){
            collBookBean.setShelfstate(1);
        }
        if (TextUtils.isEmpty(collBookBean.getRead_words())) {
            collBookBean.setRead_words("0");
        }
    }


    /**
     * Copies the server-side display fields from collBookBeanNew into collBookBean in place;
     * reading progress such as read_words and lastChapter is left untouched.
     */
    public static void changeCollBook(CollBookBean collBookBeanNew, CollBookBean
            collBookBean) {
        collBookBean.setIntro(collBookBeanNew.getIntro());
        collBookBean.setShort_video(collBookBeanNew.getShort_video());
        collBookBean.setScore(collBookBeanNew.getScore());
        collBookBean.setSynthe_hot(collBookBeanNew.getSynthe_hot());
        collBookBean.setAuthor(collBookBeanNew.getAuthor());
        collBookBean.setRank(collBookBeanNew.getRank());
        collBookBean.setAuthor_id(collBookBeanNew.getAuthor_id());
        collBookBean.setLast_chapter_name(collBookBeanNew.getLast_chapter_name());
        collBookBean.setRcm_lang(collBookBeanNew.getRcm_lang());
        collBookBean.setUpdate_time(collBookBeanNew.getUpdate_time());
        collBookBean.setName(collBookBeanNew.getName());
        collBookBean.setCover(collBookBeanNew.getCover());
        collBookBean.setStatus_text(collBookBeanNew.getStatus_text());
        collBookBean.setChapter_count(collBookBeanNew.getChapter_count());
        collBookBean.setTags(collBookBeanNew.getTags());
        collBookBean.setWords(collBookBeanNew.getWords());
        collBookBean.setStatus(collBookBeanNew.getStatus());
        collBookBean.setListen_num(collBookBeanNew.getListen_num());
        collBookBean.setRank_name(collBookBeanNew.getRank_name());
        collBookBean.setTop_banner(collBookBeanNew.getTop_banner());
        collBookBean.setKeep_rate(collBookBeanNew.getKeep_rate());
        collBookBean.setRank_name(collBookBeanNew.getRank_name());
        // openread 2 is kept; any other value, for example 1, becomes 3.
        if (collBookBean.getOpenread() != 2) {
            collBookBean.setOpenread(3);
        }
        // Every merge sets lastRead to the current time in milliseconds.
        collBookBean.setLastRead(System.currentTimeMillis());
    }

    /**
     * 获取但章节阅读器数据
     *
     * @param data
     * @return
     */
    public static TxtChapter getTxtChapter(BookChapterBean data) {
        // Copies book id, title, chapter number, state, time and url one to one; no other
        // TxtChapter field is set here.
        TxtChapter txtChapter = new TxtChapter();
        txtChapter.setBookId(data.getBookId());
        txtChapter.setTitle(data.getTitle());
        txtChapter.setChapter_num(data.getChapter_num());
        txtChapter.setState(data.getState());
        txtChapter.setTime(data.getTime());
        txtChapter.setUrl(data.getUrl());
        return txtChapter;
    }


    /**
     * 制造并调整书籍信息
     *
     * @param data
     */
    public static CollBookBean getCollBook(ShelBookBean data) {
        CollBookBean collBookBean = new CollBookBean();
        // A shelf item becomes a book already on the shelf (shelfstate 1) with openread 1 and
        // progress at chapter 1, while the read chapter, page and proportion are still copied from
        // the item below.
        collBookBean.setOpenread(1);
        collBookBean.setHanveReadNumber(0 + "");
        collBookBean.setLastChapter(1 + "");
        collBookBean.setShelfstate(1);
        if (TextUtils.isEmpty(data.getRead_words())) {
            collBookBean.setRead_words("0");
        } else {
            collBookBean.setRead_words(data.getRead_words());
        }
        collBookBean.set_id(data.getId());
        collBookBean.setRead_chapter(data.getRead_last_chapter());
        // read_last_time is in seconds and lastRead in milliseconds, so 90 becomes 90000; the long
        // literal makes the product a long.
        collBookBean.setLastRead(data.getRead_last_time()*1000L);
        collBookBean.setRead_last_chapter_page(data.getRead_last_chapter_page());
        collBookBean.setRead_prop(data.getRead_prop());
        collBookBean.setAuthor(data.getAuthor());
        collBookBean.setName(data.getName());
        collBookBean.setCover(data.getCover());
        collBookBean.setWords(data.getWords());
        collBookBean.setChapter_count(data.getChapter_count());
        collBookBean.setStatus_text(data.getStatus_text());
        collBookBean.setTags(data.getTag());
        SmLog.info("新zeng本地信息");
        // Saves both the book and a user-book record with 1, so the returned book is already
        // persisted.
        BookRepository.getInstance().saveNewCollBook(collBookBean);
        BookRepository.getInstance().saveUserBook(collBookBean,1);
        return collBookBean;
    }

    /**
     * 计算书架广告数量
     *
     * @param coll_books
     * @return
     */
    public static int getShelfAdCount(ArrayList<ShelBookBean> coll_books) {
        // Counts the items whose show_type is SHOW_AD; an empty list gives 0.
        int number = 0;
        for (int i = 0; i < coll_books.size(); i++) {
            if (coll_books.get(i).getShow_type() == SHOW_AD) {
                number = number + 1;
            }
        }
        return number;
    }

    /**
     * 计算合作书籍数量
     *
     * @param coll_books
     * @return
     */
    public static int getHeZuoBookCount(ArrayList<ShelBookBean> coll_books) {
        // The same count for SHOW_HE_ZUO_BOOK.
        int number = 0;
        for (int i = 0; i < coll_books.size(); i++) {
            if (coll_books.get(i).getShow_type() == SHOW_HE_ZUO_BOOK) {
                number = number + 1;
            }
        }
        return number;
    }

    /**
     * 获取书本详情 显示类
     *
     * @param data
     * @return
     */
    public static ShelBookBean getShellfBook(CollBookBean data) {
        // Builds a display item marked SHOW_BOOK from a stored book, carrying its type and listen
        // state along with progress; nothing is saved here.
        ShelBookBean shelBookBean = new ShelBookBean();
        shelBookBean.setId(data.get_id());
        shelBookBean.setRead_last_time(data.getLastRead());
        shelBookBean.setRead_last_chapter(data.getRead_chapter());
        shelBookBean.setRead_last_chapter_page(data.getRead_last_chapter_page());
        shelBookBean.setRead_words(data.getRead_words());
        shelBookBean.setAuthor(data.getAuthor());
        shelBookBean.setRead_prop(data.getRead_prop());
        shelBookBean.setName(data.getName());
        shelBookBean.setCover(data.getCover());
        shelBookBean.setWords(data.getWords());
        shelBookBean.setChapter_count(data.getChapter_count());
        shelBookBean.setStatus_text(data.getStatus_text());
        shelBookBean.setTag(data.getTags());
        shelBookBean.setShow_type(BookShelfUtils.SHOW_BOOK);
        shelBookBean.setBookType(data.getBookType());
        shelBookBean.setListenState(data.getListenState());
        return shelBookBean;
    }
}
