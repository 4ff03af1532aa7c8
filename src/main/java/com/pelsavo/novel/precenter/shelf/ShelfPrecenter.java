/*
 * Runs a bookshelf screen. It first fills shelfBooks from locally stored collected books, then
 * asks the server for its shelf list. It merges that list into the local one, stores any new
 * books, and copies newer reading progress and metadata into the stored records. It then hands the
 * list to the view. Two separate requests load a page of recommended books and a list of reading
 * tasks, and each passes its result to the view only while one is attached.
 */
package com.pelsavo.novel.precenter.shelf;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.view.shelf.ShelfContract;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.base.ComOutData;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.ShelBookBean;
import com.pelsavo.novel.customview.book.ReadTaskItemBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.book.BookShelfUtils;

import app.share.FlavorChecker;

import java.util.ArrayList;
import java.util.HashMap;

public class ShelfPrecenter extends BasePresenter<ShelfContract.View> implements ShelfContract.Presenter<ShelfContract.View> {
    /**
     * This is the one list that loadShelfData rebuilds on every call. The view receives this same
     * list object through getShelfDataSuccess, both on success and on error.
     */
    public ArrayList<ShelBookBean> shelfBooks = new ArrayList<>();

    @Override
    public void loadShelfData() {
        shelfBooks.clear();
        ArrayList<CollBookBean> homeBooks = new ArrayList<>();
        homeBooks.addAll(BookRepository.getInstance().getForUidCollBooks());
        // The local list is built before the request is sent. If the request fails, errorMsg can
        // still hand the view a shelf made from stored books.
        refreshShelfBooks(homeBooks);

        HashMap<String, String> params = new HashMap<>();
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.BOOK_SHELF_URL, new TypeToken<ComBaseBean<ArrayList<ShelBookBean>>>() {
        }, new HttpCallLinster() {
            @Override
            public void complete() {
                if (mView != null) {
                    mView.complete();
                }
            }

            @Override
            public void errorMsg(String msg) {
                if (mView != null) {
                    mView.complete();
                    mView.showError(msg);
                    MyApplication.getInstance().showToast(msg);
                    // On failure the view still gets the locally built shelf, so the screen is not
                    // left empty.
                    mView.getShelfDataSuccess(shelfBooks);
                }
            }

            @Override
            public void success(ComBaseBean bean) {
                if (mView != null) {
                    mView.complete();
                    ArrayList<ShelBookBean> _l_books = (ArrayList<ShelBookBean>) bean.getData();
                    // Auto-jump happens only when StateHelper allows it, the server list is not
                    // empty and the user is not logged in. It opens the first book entry that has
                    // a read_last_time above zero. The toast shows the chapter index plus one, so
                    // a read_last_chapter of 4 is reported as chapter 5.
                    if (StateHelper.isCanAutoJumpBook(mContext) && _l_books.size() > 0) {
                        if (!UserInfoHelper.getInstance().isLogin(mContext)) {
                            for (int i = 0; i < _l_books.size(); i++) {
                                if (_l_books.get(i).getShow_type() == BookShelfUtils.SHOW_BOOK) {
                                    ShelBookBean _l_b = _l_books.get(i);
                                    if (_l_b.getRead_last_time() > 0) {
                                        // accessToCollBook also saves the book locally, so the
                                        // reader opens a record that is already stored.
                                        CollBookBean _c_b = accessToCollBook(_l_b);
                                        BookConfig mConfig = new BookConfig.Builder()
                                                .setBookId(_c_b.get_id() + "")
                                                .setType(1)
                                                .build();
                                        ReadActivity.startActivity(mContext, _c_b, mConfig);
                                        MyApplication.getInstance().showToast("你上次已读到第" + (_l_b.getRead_last_chapter() + 1) + "章");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The value 2 is written under "lookfirsttag" on every successful load,
                    // whether or not a jump happened.
                    AppReadFiled.getInstance().saveInt(mContext, "lookfirsttag", 2);
                    for (int i = 0; i < _l_books.size(); i++) {
                        // Entries with the ad type or show_type 3 are inserted at their server
                        // position i, which pushes local entries later. Other entries are appended
                        // only if no equal entry is already in the list. For example, local [A,B]
                        // with server [ad,A,C] becomes [ad,A,B]. A is skipped, and C is stored and
                        // appended, giving [ad,A,B,C].
                        if (_l_books.get(i).getShow_type() == BookShelfUtils.SHOW_AD || _l_books.get(i).getShow_type() == 3) {
                            shelfBooks.add(i, _l_books.get(i));
                        } else {
                            if (!shelfBooks.contains(_l_books.get(i))) {
                                // A fresh local record is written for a book that is not yet on
                                // the shelf. This lets the second pass find the book with
                                // getCollBook.
                                accessToCollBook(_l_books.get(i));
                                shelfBooks.add(_l_books.get(i));
                            }
                        }
                    }
                    // The second pass updates the stored record for each book entry that has a
                    // non-empty id and is now in shelfBooks. Books with no stored record are left
                    // alone.
                    for (int i = 0; i < _l_books.size(); i++) {
                        if (!TextUtils.isEmpty(_l_books.get(i).getId()) && _l_books.get(i).getShow_type() == BookShelfUtils.SHOW_BOOK) {
                            if (shelfBooks.contains(_l_books.get(i))) {
                                CollBookBean _c_b = BookRepository.getInstance().getCollBook(_l_books.get(i).getId());
                                if (_c_b != null) {
                                    // The server time is in seconds and the stored lastRead is in
                                    // milliseconds, hence the multiplication by 1000; for example,
                                    // 1700 s becomes 1,700,000 ms. Chapter, time and page are
                                    // overwritten only when the server's progress is newer. The
                                    // fields after this block are always overwritten.
                                    if (_c_b.getLastRead() < _l_books.get(i).getRead_last_time()*1000L) {
                                        SmLog.info("更新进度=====t1==" + _c_b.getLastRead() + "==t2="+_l_books.get(i).getRead_last_time()*1000L+"=="
                                                + _l_books.get(i).getName());
                                        _c_b.setRead_chapter(_l_books.get(i).getRead_last_chapter());
                                        _c_b.setLastRead(_l_books.get(i).getRead_last_time()*1000L);
                                        _c_b.setRead_last_chapter_page(_l_books.get(i).getRead_last_chapter_page());
                                    }
                                    _c_b.setRead_words(_l_books.get(i).getRead_words());
                                    _c_b.setRead_prop(_l_books.get(i).getRead_prop());
                                    _c_b.setName(_l_books.get(i).getName());
                                    _c_b.setCover(_l_books.get(i).getCover());
                                    // Chapter counts are compared as strings, and a badge is set
                                    // only when the server's parsed count is larger. For example,
                                    // server "120" and local "115" give msgcount 5. A count that
                                    // cannot be parsed falls into the catch, and no badge is set.
                                    if (!_l_books.get(i).getChapter_count().equals(_c_b.getChapter_count())) {
                                        try {
                                            SmLog.info("llllllllkk==="+_l_books.get(i).getChapter_count()+"===="+_c_b.getChapter_count());
                                            if (Integer.parseInt(_l_books.get(i).getChapter_count()) > Integer.parseInt(_c_b.getChapter_count())) {
                                                // The badge is written on the shelf entry equal to
                                                // this server entry.
                                                shelfBooks.get(shelfBooks.indexOf(_l_books.get(i))).setMsgcount(Integer.parseInt(_l_books.get(i).getChapter_count()) - Integer.parseInt(_c_b.getChapter_count()));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The stored count is replaced only after the comparison
                                    // above. The next load therefore compares against this server
                                    // value, and a badge appears only for chapters added since
                                    // then.
                                    _c_b.setChapter_count(_l_books.get(i).getChapter_count());
                                    _c_b.setStatus_text(_l_books.get(i).getStatus_text());
                                    _c_b.setTags(_l_books.get(i).getTag());
                                    _c_b.setAuthor(_l_books.get(i).getAuthor());
                                    BookRepository.getInstance().updateCollBook(_c_b);
                                }

                            }
                        }
                    }
                    // The merged list is passed even when no server entry changed it.
                    mView.getShelfDataSuccess(shelfBooks);
                }
            }
        });

    }

    @Override
    public void loadRecommend(int page) {
        HashMap<String, String> params = new HashMap<>();
        // The request asks for tab 0 with 15 items per page. The page number is passed through as
        // given.
        params.put("tab", "0");
        params.put("page", page + "");
        params.put("size", "15");
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.HOME_JINGXUAN_URL, new TypeToken<ComBaseBean<ComOutData<ArrayList<BookItemBean>>>>() {
        }, new HttpCallLinster() {
            @Override
            public void complete() {
                if (mView != null) {
                    mView.complete();
                }
            }

            @Override
            public void errorMsg(String msg) {
                if (mView != null) {
                    // Unlike the shelf request, an error here only reports the message and
                    // delivers no list.
                    mView.showError(msg);

                }
            }

            @Override
            public void success(ComBaseBean bean) {
                if (mView != null) {
                    ComOutData<ArrayList<BookItemBean>>  _l = (ComOutData<ArrayList<BookItemBean>>) bean.getData();
                    // Only the inner list from the ComOutData wrapper is passed on.
                    mView.getRecommendSuccess(_l.getList());
                }
            }
        });
    }

    @Override
    public void loadReadTask() {
        // For the flavor that FlavorChecker.isFish matches, no request is made and the view gets
        // no callback.
        if (FlavorChecker.isFish(mContext)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String url = HttpContents.GET_READTASK_URL;
        HttpCall.create().get(params, HttpContents.BASE_URL, url, new TypeToken<ComBaseBean<ArrayList<ReadTaskItemBean>>>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean bean) {
                // Any exception from the cast or from the view call is caught and printed, so a
                // malformed reply never reaches the caller.
                try {
                    if (mView != null && bean != null && bean.getData() != null) {
                        mView.getReadTaskSuccess((ArrayList<ReadTaskItemBean>) bean.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void errorMsg(String msg) {
            }
        });
    }

    /**
     * Builds a local collected-book record from a server shelf entry. It sets fixed defaults for
     * the open state, the read count, the last chapter and the shelf state, then copies the server
     * fields, converting read time from seconds to milliseconds. It saves the record as a new
     * collected book and as a user book with flag 1, and returns it for use by the reader or the
     * merge.
     */
    public final CollBookBean accessToCollBook(ShelBookBean item) {
        CollBookBean coll = new CollBookBean();
        coll.setOpenread(1);
        coll.setHanveReadNumber("0");
        coll.setLastChapter("1");
        coll.setShelfstate(1);//已加入首页

        // Read words is only filled with "0" when the server sends an empty or null value.
        // Otherwise the server value is copied.
        if (TextUtils.isEmpty(item.getRead_words())){
            coll.setRead_words("0");
        } else {
            coll.setRead_words(item.getRead_words());
        }
        coll.set_id(item.getId());
        coll.setRead_chapter(item.getRead_last_chapter());//阅读到了第几章
        coll.setLastRead(item.getRead_last_time()*1000L);
        coll.setRead_last_chapter_page(item.getRead_last_chapter_page());
        coll.setRead_prop(item.getRead_prop());
        coll.setAuthor(item.getAuthor());
        coll.setName(item.getName());
        coll.setCover(item.getCover());
        coll.setWords(item.getWords());
        coll.setChapter_count(item.getChapter_count());
        coll.setStatus_text(item.getStatus_text());
        coll.setTags(item.getTag());
        BookRepository.getInstance().saveNewCollBook(coll);
        BookRepository.getInstance().saveUserBook(coll, 1);
        return coll;
    }

    /**
     * Replaces shelfBooks with one entry per stored book, converted by
     * BookShelfUtils.getShellfBook in the same order. An empty input leaves the shelf empty.
     */
    public final void refreshShelfBooks(ArrayList<CollBookBean> collBooks) {
        shelfBooks.clear();
        for (int i = 0; i < collBooks.size(); i++) {
            ShelBookBean shell = BookShelfUtils.getShellfBook(collBooks.get(i));
            shelfBooks.add(shell);
        }

    }
}
