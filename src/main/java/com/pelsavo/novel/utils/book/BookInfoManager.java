/*
 * Loads one book's details and chapter catalog for the reader, detail and listen screens, keeping
 * the result in a single shared instance. loadBookInfo is the entry point: it replays data already
 * held in memory, or reads the stored book and its cached catalog from BookRepository, or falls
 * back to the network, and these paths continue into getBookDetail or loadChapterList.
 * getBookDetail with isLocal true compares the server copy with the stored one and can start a
 * catalog refetch, while loadChapterList pages through loadCategory until the last page. Results
 * reach callers through OnLoadCallBack, and before each success callback the chapter list is
 * turned into txtChapters and pushed to the listening player.
 */
package com.pelsavo.novel.utils.book;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.PageOutBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.RxUtils;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.utils.listen.PlayAppHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 书本获取管理类
 */

public class BookInfoManager {
    /**
     * onLoadedInfo reports a first or cached load, onUpdateInfo a catalog refetched after
     * getBookDetail saw a change, and onLoadedInfoFail a failed first load; failures during a
     * background refresh are not reported.
     */
    public interface OnLoadCallBack {
        void onLoadedInfo(CollBookBean collBookBean, ArrayList<BookChapterBean> bookChapterBeans);

        void onUpdateInfo(CollBookBean collBookBean, ArrayList<BookChapterBean> bookChapterBeans);

        void onLoadedInfoFail();
    }

    /**
     * Values for fromPosition; in this class only BOOK_DETAIL is tested, in getBookDetail, to
     * apply shelf defaults to a newly fetched book.
     */
    public static final int BOOK_DETAIL = 1;

    public static final int BOOK_READ = 2;

    public static final int BOOK_LISTEN = 3;

    /**
     * Created lazily by getInstance, so every caller shares the fields below.
     */
    public static BookInfoManager manager;

    //当前书本信息
    public CollBookBean collBookBean;
    //当前书本id
    public String nowBookId;
    //默认显示的那个页面
    public int fromPosition = 0;
    //书本章节信息
    public ArrayList<BookChapterBean> bookChapterBeans = new ArrayList<>();
    //翻页用章节信息
    public ArrayList<TxtChapter> txtChapters = new ArrayList<>();

    /**
     * Next catalog page to request; loadChapterList resets it to 1 and loadCategory increments it
     * after each non-final page.
     */
    public int page = 1;
    /**
     * Lets only one catalog paging run be active: cleared when loadChapterList starts, set again
     * on a request error, on the last page, or on an empty non-final page.
     */
    public boolean isCanLoad = true;

    public static BookInfoManager getInstance() {
        if (manager == null) {
            manager = new BookInfoManager();
        }
        return manager;
    }

    public BookInfoManager() {
    }

    /**
     * 选择进入哪个模块
     * @param fromPosition
     * @param bookid
     * @param readBookBeanOnLoadCallBack
     */
    public void checkBookInfo(int fromPosition, String bookid,OnLoadCallBack readBookBeanOnLoadCallBack) {
        // Does nothing until loadBookInfo has set nowBookId, then reloads only for a different id;
        // after release the id is an empty string, so any non-null id reloads.
        if(bookid==null||nowBookId==null){
            return;
        }
        if (!bookid.equals(nowBookId)) {
            loadBookInfo(fromPosition,bookid,readBookBeanOnLoadCallBack);
        }
    }

    public ArrayList<BookChapterBean> getBookChapterBeans() {
        return bookChapterBeans;
    }

    /**
     * 获取书本详情
     *
     * @param book_id
     */
    public void getBookDetail(boolean isLocal, String book_id,
                              final OnLoadCallBack callBack) {
        // isLocal true is a background refresh of a stored book: errors stay silent and the server
        // copy is merged into the stored one. isLocal false is a first load: the response becomes
        // collBookBean and the catalog is fetched afterwards.
        HashMap<String, String> map = new HashMap<>();
        map.put("book_id", book_id);
        SmLog.info("BookInfoManager============开始获取书本详情");
        HttpCall.create()
                .get(map, HttpContents.BASE_URL,
                        HttpContents.BOOKDEATIAL_URL,
                        new TypeToken<ComBaseBean<CollBookBean>>() {
                        }, new HttpCallLinster() {
                            @Override
                            public void errorMsg(String msg) {
                                if (!isLocal) {
                                    MyApplication.getInstance().showToast(msg);
                                    if (callBack != null) {
                                        callBack.onLoadedInfoFail();
                                    }
                                }
                            }

                            @Override
                            public void success(ComBaseBean comBaseBean) {
                                try {
                                    CollBookBean data = (CollBookBean) comBaseBean.getData();
                                    if (isLocal) {
                                        // The stored copy is the merge target, so the reading
                                        // progress kept on it survives the refresh.
                                        CollBookBean collBookBean1 = BookRepository.getInstance().getCollBook(data.get_id());
                                        int chapcount = 0;
                                        try {
                                            // If chapter_count cannot be parsed, chapcount stays
                                            // 0, so any non-empty chapter list counts as changed.
                                            chapcount = Integer.parseInt(data.getChapter_count());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Example: a server count of "120" while 118 chapters are
                                        // held triggers a refetch, as does a newer update_time.
                                        if (collBookBean1.getUpdate_time() < data.getUpdate_time()||bookChapterBeans.size()!=chapcount) {
                                            //章节有更新
                                            SmLog.info("BookInfoManager============存在章节更新");
                                            // isUpdate true swaps in a new list and ends in
                                            // onUpdateInfo rather than onLoadedInfo.
                                            loadChapterList(true, callBack);
                                        }
                                        BookShelfUtils.changeCollBook(data, collBookBean1);
                                        collBookBean = collBookBean1;
                                        BookRepository.getInstance().updateCollBook(collBookBean1);
                                    } else {
                                        collBookBean = data;
                                        if (fromPosition == BOOK_DETAIL) {
                                            // Only a book opened with fromPosition BOOK_DETAIL
                                            // gets shelf defaults; the value is the field stored
                                            // by the latest loadBookInfo call.
                                            BookShelfUtils.saveOneDefault(data);
                                        }
                                        BookRepository.getInstance().saveNewCollBook(data);
                                        loadChapterList(false, callBack);
                                    }
                                } catch (Exception e) {
                                    // Any failure while handling the response is logged; on a
                                    // first load it also reaches onLoadedInfoFail.
                                    e.printStackTrace();
                                    if (!isLocal && callBack != null) {
                                        callBack.onLoadedInfoFail();
                                    }
                                }
                            }

                            @Override
                            public void complete() {
                            }
                        });
    }

    public CollBookBean getCollBookBean() {
        return collBookBean;
    }

    public ArrayList<TxtChapter> getTxtChapters() {
        return txtChapters;
    }

    /**
     * 获取书本详情
     */
    public void loadBookInfo(int fromPosition, String bookId, OnLoadCallBack callBack) {
        // Stored before any branch so getBookDetail, which can run later from a response, reads
        // this call's value.
        this.fromPosition = fromPosition;
        // The shortcut needs the same id, a held book, a non-empty chapter list and a network
        // book; a local book (type 2) always takes the repository path.
        if (!TextUtils.isEmpty(nowBookId) && nowBookId.equals(bookId) && collBookBean != null && bookChapterBeans != null && bookChapterBeans.size() > 0 && BookShelfSaveUtils.isNetBook(collBookBean)) {
            //同一本书
            if (callBack != null) {
                // Replays the held data first, then refreshes in the background; with a null
                // callback this branch runs nothing.
                updateListenData();
                callBack.onLoadedInfo(collBookBean, bookChapterBeans);
                SmLog.info("BookInfoManager============同一本书，回调上次数据");
                getBookDetail(true, collBookBean.get_id(), callBack);
            }
        } else {
            SmLog.info("BookInfoManager============不同的书或没获取过数据，重新获取");
            // Set before any request because loadChapterList reads nowBookId to choose the book.
            nowBookId = bookId;
            collBookBean = BookRepository.getInstance().getCollBook(bookId);
            // Without a stored book, the first-load detail request runs and itself continues into
            // loadChapterList.
            if (collBookBean == null) {
                //直接走详情
                getBookDetail(false, bookId, callBack);
            } else {

                // Cleared before the asynchronous read so the previous book's chapters are not
                // kept.
                bookChapterBeans.clear();
                if (BookShelfSaveUtils.isHasCatalog(bookId)) {
                    //有缓存过章节目录，先直接读取本地
                    Disposable disposable = BookRepository.getInstance().getBookChaptersInRx(collBookBean.get_id())
                            .compose(RxUtils::toSimpleSingle)
                            .subscribe((value, throwable) -> {
                                // collBookBean can be reassigned by a later loadBookInfo before
                                // this query returns; if it became null, the user is asked to
                                // reopen the book.
                                if (collBookBean == null) {
                                    ToastUtils.getInstance().show(MyApplication.getInstance(), "请退出重新打开书籍");
                                    return;
                                }
                                if (value != null) {
                                    bookChapterBeans.clear();
                                    bookChapterBeans.addAll(value);
                                    // For a local book (type 2), chapter_count is replaced with
                                    // the number of chapters actually read from the repository.
                                    if (!BookShelfSaveUtils.isNetBook(collBookBean)) {
                                        collBookBean.setChapter_count(bookChapterBeans.size() + "");
                                    }

                                }
                                // A non-empty cache is reported at once and then checked against
                                // the server; an empty one falls back to a full network load.
                                if (bookChapterBeans.size() > 0) {
                                    if (callBack != null) {
                                        // txtChapters and the player are updated first so both are
                                        // ready when the callback runs.
                                        changeList(bookChapterBeans);
                                        updateListenData();
                                        SmLog.info("BookInfoManager============回调本地缓存数据");
                                        callBack.onLoadedInfo(collBookBean, bookChapterBeans);
                                    }
                                    getBookDetail(true, collBookBean.get_id(), callBack);

                                } else {
                                    SmLog.info("BookInfoManager============章节缓存获取不到");
                                    loadChapterList(false, callBack);
                                }
                            });
                    CompositeDisposable compositeDisposable = new CompositeDisposable();
                    compositeDisposable.add(disposable);
                } else {
                    SmLog.info("BookInfoManager============没缓存过目录");
                    loadChapterList(false, callBack);
                }
            }

        }
    }

    //获取章节
    public void loadCategory(boolean isUpdate, String bookid, OnLoadCallBack callBack) {
        // Only the first page starts from an empty list; later pages append to it.
        if (page == 1) {
            bookChapterBeans.clear();
        }
        HashMap<String, String> p = new HashMap<>();
        p.put("book_id", bookid);
        // Example: 2,500 chapters at 1,000 per page are fetched as pages 1, 2 and 3, each next
        // request made from the previous success.
        p.put("size", "1000");
        p.put("page", page + "");
        HttpCall.create().get(p, HttpContents.BASE_URL,
                HttpContents.CHAPTERDIR_URL,
                new TypeToken<ComBaseBean<PageOutBean>>() {
                }, new HttpCallLinster() {
                    @Override
                    public void errorMsg(String msg) {
                        SmLog.info("BookInfoManager============" + msg);
                        // isCanLoad is reopened so a later loadChapterList can retry; only a first
                        // load reports the failure.
                        isCanLoad = true;
                        if (!isUpdate) {
                            if (callBack != null) {
                                callBack.onLoadedInfoFail();
                            }
                        }
                    }

                    @Override
                    public void success(ComBaseBean comBaseBean) {
                        PageOutBean data = (PageOutBean) comBaseBean.getData();
                        bookChapterBeans.addAll(data.getList());
                        if (data.getIs_last_page() == 1) {
                            //加载完成
                            SmLog.info("BookInfoManager=============章节获取完");

                            // Recording the id as having a catalog lets a later loadBookInfo read
                            // chapters from the repository first.
                            BookShelfSaveUtils.saveCateId(bookid);
                            BookRepository.getInstance().saveBookChaptersWithAsync(bookChapterBeans, bookid);
                            isCanLoad = true;
                            if (callBack != null) {
                                changeList(bookChapterBeans);
                                updateListenData();
                                if (isUpdate) {
                                    callBack.onUpdateInfo(collBookBean, bookChapterBeans);
                                } else {
                                    callBack.onLoadedInfo(collBookBean, bookChapterBeans);
                                }
                            }

                            BookRepository.getInstance().saveBookChaptersWithAsync(bookChapterBeans, bookid);
                        }
                        if (data.getIs_last_page() == 0) {

                            // An empty page not marked last also ends the run, reopening isCanLoad
                            // but calling back nothing.
                            if (data.getList().size() == 0) {
                                //加载完成
                                isCanLoad = true;
                                return;
                            }
                            page = page + 1;
                            loadCategory(isUpdate, bookid, callBack);
                        }
                    }

                    @Override
                    public void complete() {

                    }
                });
    }

    /**
     * 获取章节
     *
     * @param isUpdate
     * @param callBack
     */
    public void loadChapterList(boolean isUpdate, OnLoadCallBack callBack) {
        // Ignored while a paging run is active or once release has emptied nowBookId.
        if (!isCanLoad) {
            return;
        }
        if (TextUtils.isEmpty(nowBookId)) {
            return;
        }
        page = 1;
        isCanLoad = false;
        if (isUpdate) {
            // An update gets a fresh list instead of clearing, so the list handed to earlier
            // callbacks keeps its chapters while the new catalog downloads.
            bookChapterBeans = new ArrayList<>();
        } else {
            bookChapterBeans.clear();
        }
        SmLog.info("BookInfoManager============开始获取章节");
        loadCategory(isUpdate, nowBookId, callBack);
    }

    private void changeList(List<BookChapterBean> value) {
        // Rebuilt in the same order, one TxtChapter per chapter bean.
        txtChapters.clear();
        for (int i = 0; i < value.size(); i++) {
            TxtChapter txtChapter = BookShelfUtils.getTxtChapter(value.get(i));
            txtChapters.add(txtChapter);
        }
    }


    public void release() {
        // The empty id makes loadChapterList a no-op and sends loadBookInfo down its full path;
        // collBookBean and txtChapters are left as they are.
        nowBookId = "";
        if (bookChapterBeans != null) {
            bookChapterBeans.clear();
            bookChapterBeans = new ArrayList<>();
        }
    }

    /**
     * Hands the current book and chapter list to PlayAppHelper; this runs before every success
     * callback in this class.
     */
    public void updateListenData() {
        //更新听书数据
        PlayAppHelper.get().updatePlayInfo(collBookBean, bookChapterBeans);
    }

}
