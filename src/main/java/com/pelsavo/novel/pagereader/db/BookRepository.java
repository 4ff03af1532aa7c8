/*
 * Wraps one greenDAO session over the app's book database and gives each table simple load, save
 * and delete calls, most of them running synchronously on the caller's thread. Books
 * (CollBookBean) are shared by all users. A user's link to a book lives in a UserCollBookbean row
 * keyed by the current uid followed by the book id, so shelf queries first read those marks and
 * then load the books they name. Chapter catalogues can be written on greenDAO's async thread or
 * read through an RxJava Single, and cached chapter texts on disk are removed through FileUtils.
 */
package com.pelsavo.novel.pagereader.db;

import android.database.sqlite.SQLiteDatabase;

import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.BookDownTask;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.LockChapterBean;
import com.pelsavo.novel.bean.book.UserCollBookbean;
import com.pelsavo.novel.bean.book.greendao.BookChapterBeanDao;
import com.pelsavo.novel.bean.book.greendao.CollBookBeanDao;
import com.pelsavo.novel.bean.book.greendao.DaoMaster;
import com.pelsavo.novel.bean.book.greendao.DaoSession;
import com.pelsavo.novel.bean.book.greendao.UserCollBookbeanDao;
import com.pelsavo.novel.bean.book.listen.ListenAudioBean;
import com.renlemex.common.UserInfoHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * The book database (greenDAO, file "NovelReader_DB"): books, their chapter catalogues, the user's
 * shelf, download tasks, unlocked chapters and listening audio.
 */
public class BookRepository {
    private static final String DB_NAME = "NovelReader_DB";
    /**
     * volatile so that threads which skip the lock in getInstance see the instance fully built.
     */
    private static volatile BookRepository sInstance;
    private final DaoSession mSession;

    private BookRepository() {
        // Opened once per process, on the first getInstance call; greenDAO's DevOpenHelper drops
        // and recreates all tables when the schema version changes, so stored rows do not survive
        // such an upgrade.
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(MyApplication.getInstance(), DB_NAME).getWritableDatabase();
        mSession = new DaoMaster(db).newSession();
    }

    public static BookRepository getInstance() {
        if (sInstance == null) {
            synchronized (BookRepository.class) {
                if (sInstance == null) {
                    sInstance = new BookRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Read again on each call, so marks always follow whichever user is signed in at that moment.
     */
    private String uid() {
        return UserInfoHelper.getInstance().getUid(MyApplication.getInstance());
    }

    public CollBookBean getCollBook(String bookId) {
        return mSession.getCollBookBeanDao().load(bookId);
    }

    public void saveNewCollBook(CollBookBean bean) {
        // Same insertOrReplace as updateCollBook: a stored row with the same _id is overwritten
        // whole.
        mSession.getCollBookBeanDao().insertOrReplace(bean);
    }

    public void updateCollBook(CollBookBean bean) {
        mSession.getCollBookBeanDao().insertOrReplace(bean);
    }

    public void deleteCollBook(CollBookBean bean) {
        mSession.getCollBookBeanDao().delete(bean);
    }

    /** Books the user has opened to read (openread 2), the latest read first. */
    public List<CollBookBean> getHistoryBooks() {
        return mSession.getCollBookBeanDao().queryBuilder()
                .where(CollBookBeanDao.Properties.Openread.eq(2))
                .orderDesc(CollBookBeanDao.Properties.LastRead)
                .list();
    }

    /** The current user's shelf, the latest read first. */
    public List<CollBookBean> getForUidCollBooks() {
        // Marks with shelfstate 0 belong to books that were only read, not shelved, so they are
        // left out.
        List<UserCollBookbean> marks = mSession.getUserCollBookbeanDao().queryBuilder()
                .where(UserCollBookbeanDao.Properties.Uid.eq(uid()),
                        UserCollBookbeanDao.Properties.Shelfstate.notEq(0))
                .list();
        List<String> ids = new ArrayList<>();
        for (UserCollBookbean mark : marks) {
            ids.add(mark.getBookId());
        }
        // The marked books are loaded by id in one IN query; a mark whose book row is gone simply
        // drops out of the result.
        return mSession.getCollBookBeanDao().queryBuilder()
                .where(CollBookBeanDao.Properties._id.in(ids))
                .orderDesc(CollBookBeanDao.Properties.LastRead)
                .list();
    }

    /** Marks the book as the current user's: shelfstate 1 on the shelf, 0 read only. */
    public boolean saveUserBook(CollBookBean bean, int shelfstate) {
        // Without an id there is no key to build, so nothing is stored and false tells the caller.
        if (bean == null || bean.get_id() == null) {
            return false;
        }
        String uid = uid();
        // The key is uid + book id, e.g. uid "7" and book "42" give "742"; calling again for the
        // same book overwrites its shelfstate.
        mSession.getUserCollBookbeanDao().insertOrReplace(
                new UserCollBookbean(uid + bean.get_id(), uid, bean.get_id(), shelfstate));
        return true;
    }

    public UserCollBookbean getUserBookBean(String bookId) {
        // Same key as saveUserBook; null when the current user has no mark for the book.
        return mSession.getUserCollBookbeanDao().load(uid() + bookId);
    }

    public void delUserBookBean(String bookId) {
        mSession.getUserCollBookbeanDao().deleteByKey(uid() + bookId);
    }

    /** Stores a book's catalogue on a background thread; chapters get the book's id. */
    public void saveBookChaptersWithAsync(List<BookChapterBean> chapters, String bookId) {
        // The list is copied because the loop runs later on greenDAO's async thread, so later
        // changes to the caller's list do not reach the write; the method returns before the rows
        // are stored.
        final List<BookChapterBean> copy = new ArrayList<>(chapters);
        mSession.startAsyncSession().runInTx(() -> {
            for (BookChapterBean chapter : copy) {
                chapter.setBookId(bookId);
                if (chapter.getId() == null) {
                    // A chapter without an id gets the book id followed by its chapter number,
                    // e.g. book "42", chapter "3" gives "423".
                    chapter.setId(bookId + chapter.getChapter_num());
                }
            }
            // The whole catalogue is written in one transaction, and rows with equal ids are
            // replaced.
            mSession.getBookChapterBeanDao().insertOrReplaceInTx(copy);
        });
    }

    public void updataBookChapter(BookChapterBean chapter) {
        mSession.getBookChapterBeanDao().insertOrReplace(chapter);
    }

    public Single<List<BookChapterBean>> getBookChaptersInRx(String bookId) {
        // Nothing runs until subscription; the query then runs on the subscriber's scheduler, in
        // the order the database returns.
        return Single.fromCallable(() -> mSession.getBookChapterBeanDao().queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId))
                .list());
    }

    /** The text address of a chapter, by its book and chapter number, from the stored catalogue. */
    public String getBookChapterUrl(String bookId, int chapterNum) {
        // chapter_num is stored as text, so the number is compared as its decimal string.
        List<BookChapterBean> list = mSession.getBookChapterBeanDao().queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId),
                        BookChapterBeanDao.Properties.Chapter_num.eq(String.valueOf(chapterNum)))
                .limit(1)
                .list();
        // null when the catalogue has no such chapter.
        return list.isEmpty() ? null : list.get(0).getUrl();
    }

    public void deleteBookChapter(String bookId) {
        // Deleted with one SQL DELETE; entities already loaded in this session are not detached
        // from it.
        mSession.getBookChapterBeanDao().queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /** Deletes the cached chapter texts of a book. */
    public void deleteTxtBook(String bookId) {
        // Removes the book's folder under BOOK_CACHE_PATH with every file in it; database rows are
        // not touched.
        FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + bookId + File.separator);
    }

    public BookDownTask getBookDownTask(String bookId) {
        return mSession.getBookDownTaskDao().load(bookId);
    }

    public void saveNewDown(BookDownTask task) {
        mSession.getBookDownTaskDao().insertOrReplace(task);
    }

    public void delNewDown(BookDownTask task) {
        mSession.getBookDownTaskDao().delete(task);
    }

    public void saveLockChapterBeans(LockChapterBean bean) {
        mSession.getLockChapterBeanDao().insertOrReplace(bean);
    }

    /** Whether the chapter stored under this key has been unlocked. */
    public boolean getLockChapterBeans(String key) {
        // Only presence counts: any stored row under the key reads as unlocked.
        return mSession.getLockChapterBeanDao().load(key) != null;
    }

    public ListenAudioBean getListenAudioBean(String audioId) {
        return mSession.getListenAudioBeanDao().load(audioId);
    }

    public List<ListenAudioBean> getListenAudioBeans() {
        return mSession.getListenAudioBeanDao().loadAll();
    }

    public void saveListenAudioBean(ListenAudioBean bean) {
        mSession.getListenAudioBeanDao().insertOrReplace(bean);
    }

    public void updataListenAudioBean(ListenAudioBean bean) {
        mSession.getListenAudioBeanDao().insertOrReplace(bean);
    }
}
