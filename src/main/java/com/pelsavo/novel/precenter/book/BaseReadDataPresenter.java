/*
 * Makes sure one chapter of the current book is on local storage before the reader moves to it.
 * The chapter list comes from the BookInfoManager singleton, not from this presenter. Each of the
 * three entry points checks its index against that list, asks BookShelfSaveUtils whether the
 * chapter is already saved, and otherwise downloads it through ReadContentLoadOne. When a view is
 * attached, every path calls complete(). A cached or downloaded chapter also gets a per-direction
 * signal: showTaskComplete for the current chapter, showTaskEmpty for the previous one and
 * showTaskLoading for the next. A failed download gets showError.
 */
package com.pelsavo.novel.precenter.book;

import com.renlemex.base.mvp.BasePresenter;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.utils.book.BookInfoManager;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.book.ReadContentLoadOne;

import app.callback.event.FileCallback;
import reader.mvp.contract.TaskPresenter;
import reader.mvp.contract.TaskView;

import java.io.File;
import java.util.List;

public class BaseReadDataPresenter extends BasePresenter<TaskView> implements TaskPresenter<TaskView> {

    /**
     * Needs a list of size n with pos below n. For example, with 10 chapters pos 9 passes (10 >=
     * 10), while pos 10 fails (10 >= 11 is false) and the view is told the task is complete
     * without loading anything. A null or empty list takes the same early exit.
     */
    public void getChapter(String url, int pos) {
        if (getChapterList() != null && getChapterList().size() != 0 && getChapterList().size() >= pos + 1) {

        } else {
            if (mView != null) {
                mView.showTaskComplete();
                mView.complete();
            }
            return;
        }

        // A negative pos passes the size test above, so this branch keeps it from indexing the
        // list; it ends the same way as an out-of-range index.
        if (pos >= 0) {
            // A chapter already on disk needs no download and is reported at once.
            if (BookShelfSaveUtils.isLoaded(url, getChapterList().get(pos))) {
                if (mView != null) {
                    mView.showTaskComplete();
                    mView.complete();
                }
            } else {
                // The callback can arrive after the view is detached, hence the null checks;
                // onPath is the failure route and its text goes to showError.
                ReadContentLoadOne.loadContent(url, getChapterList().get(pos), new FileCallback() {
                    @Override
                    public void onFile(File file) {
                        if (mView != null) {
                            mView.complete();
                            mView.showTaskComplete();
                        }
                    }

                    @Override
                    public void onPath(String msg) {
                        if (mView != null) {
                            mView.complete();
                            mView.showError(msg);
                        }
                    }
                });
            }

        } else {
            if (mView != null) {
                mView.showTaskComplete();
                mView.complete();
            }
        }


    }

    public void getPreChapter(String url, int pos) {
        // Unlike getChapter, this guard does not test pos against the list size, so pos must
        // already be below the size. A null or empty list or a negative pos only ends the view's
        // loading state.
        if (getChapterList() != null && getChapterList().size() != 0 && pos >= 0) {

        } else {
            if (mView != null) {
                mView.complete();
            }
            return;
        }


        if (pos < 0) {
            MyApplication.getInstance().showToast("这是第一页");
            if (mView != null) {
                mView.complete();
            }
            return;
        }
        // showTaskEmpty is the success signal for a previous-chapter load, whether the file was
        // cached or freshly downloaded.
        if (BookShelfSaveUtils.isLoaded(url, getChapterList().get(pos))) {
            if (mView != null) {
                mView.showTaskEmpty();
                mView.complete();
            }
        } else {
            ReadContentLoadOne.loadContent(url, getChapterList().get(pos), new FileCallback() {
                @Override
                public void onFile(File file) {
                    if (mView != null) {
                        mView.complete();
                        mView.showTaskEmpty();
                    }
                }

                @Override
                public void onPath(String msg) {
                    if (mView != null) {
                        mView.complete();
                        mView.showError(msg);
                    }
                }
            });
        }
    }

    public void getNextChapter(String url, int pos) {
        if (getChapterList() == null) {
            if (mView != null) {
                mView.complete();
            }
            return;
        }
        // pos is the index to load. With 10 chapters, pos 10 gives 11 > 10 and the reader gets an
        // end-of-book toast. pos 9 gives 10 > 10, which is false, so chapter 9 is loaded.
        if (pos + 1 > getChapterList().size()) {
            MyApplication.getInstance().showToast("已经是最后一页了");
            if (mView != null) {
                mView.complete();
            }
            return;
        }

        // A cached or successfully downloaded next chapter is reported with showTaskLoading.
        if (BookShelfSaveUtils.isLoaded(url, getChapterList().get(pos))) {
            if (mView != null) {
                mView.showTaskLoading();
                mView.complete();
            }
        } else {
            ReadContentLoadOne.loadContent(url, getChapterList().get(pos), new FileCallback() {
                @Override
                public void onFile(File file) {
                    if (mView != null) {
                        mView.complete();
                        mView.showTaskLoading();
                    }
                }

                @Override
                public void onPath(String msg) {
                    if (mView != null) {
                        mView.complete();
                        mView.showError(msg);
                    }
                }
            });
        }
    }

    /**
     * Read from the BookInfoManager singleton on every call, so each check and get(pos) sees
     * whatever list that manager holds at that moment.
     */
    public List<TxtChapter> getChapterList() {
        return BookInfoManager.getInstance().getTxtChapters();
    }
}
