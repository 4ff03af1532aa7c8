/*
 * Static helpers over local storage: shared preferences, AppReadFiled values and BookRepository
 * records. One group keeps a comma-separated list of the book ids whose chapter catalog has been
 * saved, which BookInfoManager checks before reading chapters from the repository. Another records
 * the day an urge was made for a book, so isCanUrgeMore refuses a second one on the same day. The
 * rest answer shelf, reading and chapter-file questions about a book; isAddShelf, isRead and
 * isLocalShelf return false on a missing record or an exception.
 */
package com.pelsavo.novel.utils.book;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renlemex.base.util.SmLog;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.UserCollBookbean;
import com.pelsavo.novel.pagereader.db.BookManager;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.utils.other.MyMd5Utils;
import com.pelsavo.novel.utils.time.BookTimeSaveUtils;

import java.io.File;
import java.util.Calendar;

public class BookShelfSaveUtils {
    public static void clear() {

    }


    /**
     * 删除已缓存目录的书籍id
     */
    public static void delCateId(String bookid) {
        // Example: stored "a,b,c" with bookid "b" clears the preference, then appends a and c
        // again, leaving "a,c"; every entry equal to bookid is dropped.
        String id=getCateId();
        MyApplication.getInstance().getSharedPreferences("bookcatchid", Context.MODE_PRIVATE).edit().clear().commit();

        if(!TextUtils.isEmpty(id)){
            String[] ids = id.split(",");
            for (int i = 0; i < ids.length; i++) {
                if(!bookid.equals(ids[i])){
                    saveCateId(ids[i]);
                }
            }
        }
    }
    /**
     * Returns an empty string when nothing has been saved.
     */
    public static String getCateId() {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences("bookcatchid", Context.MODE_PRIVATE);
        return sharedPreferences.getString("id", "");
    }

    /**
     * 存储已缓存目录的书籍id
     * @param bookid
     */
    public static void saveCateId(String bookid) {

        SharedPreferences.Editor editor=MyApplication.getInstance().getSharedPreferences("bookcatchid", Context.MODE_PRIVATE).edit();
        // The first id is stored alone; later ids follow a comma, so "a" then "b" gives "a,b".
        if (TextUtils.isEmpty(getCateId())) {
            editor.putString("id",bookid);
        } else {
            editor.putString("id",getCateId()+","+bookid);
        }
        editor.commit();
    }


    /**
     * 存储今天是否催过更
     */
    public static void saveUrgeMoreDay(String bookId) {
        // The day of the month (1 to 31) is stored under bookId + "urge_more_tag", the full date
        // beside it under bookId + "urge_more_date".
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH);
        AppReadFiled.getInstance().
                saveInt(MyApplication.getInstance(), bookId+"urge_more_tag", day);
        // Year, month and day are packed as year*10000 + month*100 + day, with Calendar's
        // zero-based month shifted by one, so month 3 and day 7 add 307.
        AppReadFiled.getInstance().saveInt(MyApplication.getInstance(), bookId+"urge_more_date",
                now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + day);
    }

    /**
     * 获取今天是否催过更
     */
    public static int getUrgeMoreDay(String bookId) {
        return AppReadFiled.getInstance().
                getInt(MyApplication.getInstance(), bookId+"urge_more_tag");
    }

    /**
     * 今天是否可以催更
     */
    public static boolean isCanUrgeMore(String bookId) {
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH);
        // A stored date of zero or below is treated as absent, so only the day of month decides,
        // and the same day number in a later month also refuses an urge.
        int date = AppReadFiled.getInstance().getInt(MyApplication.getInstance(), bookId+"urge_more_date");
        // Returns false when the stored day and date (if one is stored) match today. A true result
        // stores nothing, so recording an urge is left to saveUrgeMoreDay.
        if (getUrgeMoreDay(bookId) == day && (date <= 0
                || date == now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + day)) {
            // Rewrites both keys, which also fills in the full date for an entry that had only the
            // day.
            saveUrgeMoreDay(bookId);
            return false;
        } else {
            return true;
        }

    }

    /**
     * 章节是否已加载
     * @param bookId
     * @return
     */
    public static boolean isLoaded(String bookId,TxtChapter txtChapter) {
       // With no stored book, the chapter counts as not loaded.
       CollBookBean collBook= BookRepository.getInstance().getCollBook(bookId);
        if(collBook==null){
            return false;
        }
        // For type 2 books every chapter counts as loaded; for others, the file built from book
        // id, chapter time and title must exist.
        if(collBook.getBookType()==2){
            return true;
        }else{
            File file = BookManager.getFileObj(bookId, txtChapter.getTime(), txtChapter.getTitle());
            return file.exists();
        }
    }

    /**
     * 当前书籍是否展示红包提示
     * @return
     */
    public static boolean isShowHbtishi() {
        // Shown only when the flag is exactly 1, isXianjinHb is false and the current uid differs
        // from the old uid.
        int flag=AppReadFiled.getInstance().getInt(MyApplication.getInstance(),"finishxinrenhbtag");
        if(flag!=1){
            return false;
        }
        if(BookTimeSaveUtils.getInstance().isXianjinHb()){
            return false;
        }
        if(UserInfoHelper.getInstance().getUid(MyApplication.getInstance()).equals(UserInfoHelper.getInstance().getOldUid(MyApplication.getInstance()))){
            return false;
        }else{
            return true;
        }
    }

    /**
     * 是否收藏了
     * @return
     */
    public static boolean isAddShelf(String id){
        try {
            // On the shelf means a user-book record whose shelfstate is not 0.
            UserCollBookbean userCollBookbean=BookRepository.getInstance().getUserBookBean(id);
            if(userCollBookbean!=null){
                if(userCollBookbean.getShelfstate()!=0){
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    public static boolean isRead(String id){
        try {
            CollBookBean collBookBean=BookRepository.getInstance().getCollBook(id);
            if(collBookBean!=null){
                SmLog.info("==========33=="+collBookBean.getOpenread());
                // Readable when openread is 2 or when isAddShelf finds the book on the shelf.
                if(collBookBean.getOpenread()==2||isAddShelf(id)){
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 是本地书架书吗
     * @param id
     * @return
     */
    public static boolean isLocalShelf(String id){
        try {
            if(TextUtils.isEmpty(id)){
                return false;
            }
            // The user-book record is looked up by the crc32 of the id, not by the id itself, with
            // the same shelfstate rule as isAddShelf.
            UserCollBookbean userCollBookbean=BookRepository.getInstance().getUserBookBean(MyMd5Utils.crc32(id));
            if(userCollBookbean!=null){
                if(userCollBookbean.getShelfstate()!=0){
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 是有缓存章节的书籍
     * @param bookid
     * @return
     */
    public static boolean isHasCatalog(String bookid) {
        // Only whole entries match, so "12" is not found in "112,123".
        if(TextUtils.isEmpty(getCateId())){
            return false;
        }

        if(TextUtils.isEmpty(bookid)){
            return false;
        }

        for (String id : getCateId().split(",")) {
            if (bookid.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null book counts as a network book; only bookType 2 is treated as local.
     */
    public static boolean isNetBook(CollBookBean collBookBean) {
        if(collBookBean==null){
            return true;
        }
        if(collBookBean.getBookType()==2){

            return false;
        }
        return true;
    }
}
