/*
 * Helpers that turn reader state and numeric codes into strings for event reporting. appEventShow
 * works on a new background thread and reports the ids of visible books that are not yet in a
 * shared id list. It adds each reported id to that list, so an id is sent at most once for as long
 * as the list is kept. The other methods are plain mappings from page mode, reading position and
 * screen or source codes to labels or numbers. Unknown codes fall back to a default such as "0",
 * "other" or an empty string.
 */
package com.pelsavo.novel.utils.book;

import android.text.TextUtils;

import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.utils.other.NumberUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import java.util.ArrayList;

public class EventUtils {

    /**
     * Returns at once; the work runs on a new thread. type and page are passed on to
     * AppEventHttpUtils.eventBook with a fixed first argument of 2. Only bookid[0] is used, and
     * any further varargs are ignored.
     */
    public static void appEventShow(int type, final ArrayList<BookItemBean> bookItemBeans,
                                    final ArrayList<String> ids,
                                    final int page, String... bookid) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {

                    String bookids = "";
                    // Holding the lock on ids makes the contains-then-add step atomic for threads
                    // that share the same list, so two concurrent calls cannot both report one id.
                    synchronized (ids) {
                    for (int i = 0; i < bookItemBeans.size(); i++) {
                        BookItemBean b = bookItemBeans.get(i);
                        String key = "" + b.getId();
                        // Only visible items count. Example: visible ids 5, 7, 5 with an empty ids
                        // list build "5,7", and ids becomes ["5", "7"] because the second 5 is
                        // already present.
                        if (b.isIsvisiable()) {
                            if (!ids.contains(key)) {
                                if (TextUtils.isEmpty(bookids)) {
                                    bookids = "" + b.getId();
                                } else {
                                    bookids = bookids + "," + b.getId();
                                }
                                ids.add("" + b.getId());
                            }
                        }
                    }
                    }
                    // No event is sent when no new visible id was found.
                    if (!TextUtils.isEmpty(bookids)) {
                        // A null or empty varargs array selects the eventBook overload that takes
                        // no book id.
                        if (bookid == null || bookid.length <= 0) {
                            AppEventHttpUtils.eventBook(2, type, bookids, page + "");
                        } else {
                            AppEventHttpUtils.eventBook(2, type, bookids, page + "", bookid[0]);
                        }
                    }
                } catch (Exception e) {
                    // Any exception on the worker thread is printed and dropped, so the caller
                    // never learns of it.
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Codes for the current page mode are SLIDE 1, SCROLL 2, NONE 3 and COVER 4; any other mode
     * leaves the default "0".
     */
    public static String getPageModeIndex() {
        String index = "0";
        switch (ReadSettingManager.getInstance().getPageMode()) {
            case SLIDE:
                index = "1";
                break;
            case SCROLL:
                index = "2";
                break;
            case NONE:
                index = "3";
                break;
            case COVER:
                index = "4";
                break;
        }
        return index;
    }

    /**
     * Overall reading progress as a percentage, formatted by NumberUtils.formatTwoDecimals.
     * Chapters before the current one give chapterPos / chapterCount * 100, and the current
     * chapter adds its share scaled by page position. The result is "0" when the loader or its
     * book is null, or when the chapter count is not positive.
     */
    public static String getProStr(PageLoader pageLoader) {
        String prostr = "0";
        if (pageLoader != null) {
            CollBookBean collBean = pageLoader.getCollBook();
            if (collBean != null) {
                try {
                    // The chapter count is stored as text. A non-numeric value throws
                    // NumberFormatException, which is caught below, and "0" is returned.
                    int chaptercount = Integer.parseInt(collBean.getChapter_count());
                    if (chaptercount <= 0) {
                        return prostr;
                    }
                    double pro1 = (double) chaptercount;
                    double pro2 = pageLoader.getChapterPos();
                    // Example: 10 chapters, chapter pos 3, page pos 1 of 4 pages. The finished
                    // chapters give 3 / 10 * 100 = 30, the current chapter adds 0.1 * 2 / 4 * 100
                    // = 5, and the total is 35.
                    double progress = (pro2 / pro1) * 100;
                    double every = (1.0f / Double.parseDouble(chaptercount + ""));
                    double curpos = Double.parseDouble((pageLoader.getPagePos() + 1) + "");
                    double pagecount = Double.parseDouble(pageLoader.mCurPageList.size() + "");
                    // An empty page list adds nothing, which keeps curpos / 0 from turning the
                    // result infinite.
                    double percent = pagecount > 0 ? every * curpos / pagecount * 100 : 0;
                    progress = progress + percent;
                    prostr = NumberUtils.formatTwoDecimals(progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return prostr;
    }

    /**
     * Source codes 0 to 30 map to fixed labels; any other code, including negatives, gives
     * "other".
     */
    public static String getFromPosition(int from) {
        String reason = "";
        switch (from) {
            case 0:
                reason = "bookshelf";
                break;
            case 1:
                reason = "auto_jump";
                break;
            case 2:
                reason = "file_import";
                break;
            case 3:
                reason = "history";
                break;
            case 4:
                reason = "guess";
                break;
            case 5:
                reason = "home_book_list";
                break;
            case 6:
                reason = "home_tab";
                break;
            case 7:
                reason = "category_tag";
                break;
            case 8:
                reason = "author_list";
                break;
            case 9:
                reason = "home_hot_selection";
                break;
            case 10:
                reason = "popup";
                break;
            case 11:
                reason = "home_banner";
                break;
            case 12:
                reason = "book_end_tj";
                break;
            case 13:
                reason = "listen_book_tj";
                break;
            case 14:
                reason = "open_book_from_push";
                break;
            case 15:
                reason = "ad_open";
                break;
            case 16:
                reason = "link_open";
                break;
            case 17:
                reason = "h5_open";
                break;
            case 18:
                reason = "boutique";
                break;
            case 19:
                reason = "chapter_end_tj";
                break;
            case 20:
                reason = "book_details_tj";
                break;
            case 21:
                reason = "home_tj";
                break;
            case 22:
                reason = "home_ranking_list";
                break;
            case 23:
                reason = "home_today_read_list";
                break;
            case 24:
                reason = "last_time_read";
                break;
            case 25:
                reason = "float_dialog";
                break;
            case 26:
                reason = "classify_rank";
                break;
            case 27:
                reason = "mine_page";
                break;
            case 28:
                reason = "read_out_dialog";
                break;
            case 29:
                reason = "read_out_abnormal";
                break;
            case 30:
                reason = "search_book_url";
                break;
            default:
                reason = "other";
                break;
        }
        return reason;
    }

    /**
     * Codes 1 to 4 map to home, welfare, shelf and read; any other code, including 0, gives
     * "other".
     */
    public static String getFloatPosition(int position) {
        String reason = "";
        switch (position) {
            case 1:
                reason = "home";
                break;
            case 2:
                reason = "welfare";
                break;
            case 3:
                reason = "shelf";
                break;
            case 4:
                reason = "read";
                break;
            default:
                reason = "other";
                break;
        }
        return reason;
    }

    /**
     * Code 3 returns an empty string rather than "other", so callers get no label for it.
     */
    public static String getClickPosition(int position) {
        String reason = "";
        switch (position) {
            case 3:
                reason = "";
                break;
            case 1:
                reason = "shelf_game";
                break;
            case 2:
                reason = "mine_game";
                break;
            default:
                reason = "other";
                break;
        }
        return reason;
    }

    /**
     * Codes 1 to 3 map to banner slot labels; everything else gives "other".
     */
    public static String getBannerPosition(int position) {
        String reason = "";
        switch (position) {
            case 1:
                reason = "home_banner";
                break;
            case 2:
                reason = "home_center_banner";
                break;
            case 3:
                reason = "class_banner";
                break;
            default:
                reason = "other";
                break;
        }
        return reason;
    }
}
