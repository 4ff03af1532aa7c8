/*
 * Pairs a presenter with three chapter requests (current, next and previous), each taking a book
 * id and an int chapter, with a view that has one argument-free success call per request.
 */
package com.pelsavo.novel.view.book;

import com.privalix.baseapplib.mp.BaseContract;

public class BaseReadContract {
    public interface View extends BaseContract.BaseView {
        void getChapterSuccess();

        void getNextChapterSuccess();

        void getPreChapterSuccess();
    }

    public interface Presenter<BaseView> extends BaseContract.BasePresenter<BaseView> {
        void getChapter(String id, int chapter);

        void getNextChapter(String id, int chapter);

        void getPreChapter(String id, int chapter);

    }
}
