/*
 * Keeps one lazily created instance that places a LastReadView into the given FrameLayout, built
 * from a book id stored in AppReadFiled. isShow becomes true when a view is set up and false when
 * the view reports back through its IntCallback; hideView hides the view without touching isShow.
 * The listen id is cleared whenever it is read, while the last read id stays stored.
 */
package com.pelsavo.novel.utils.book;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.customview.book.read.LastReadView;
import com.pelsavo.novel.pagereader.db.BookRepository;

import app.callback.IntCallback;

/**
 * 显示上次阅读的弹窗，
 * 优先显示最后听书的书籍，其次显示最后阅读的书籍
 */
public class ShowLastTimeReadUtils {
    public static ShowLastTimeReadUtils showLastTimeReadUtils;
    public static final int OTHER_TYPE = 1;
    public static final int LISTEN_TYPE = 2;
    public LastReadView lastReadView;
    /**
     * Only set true when a view was built, and only reset by the view's callback.
     */
    public boolean isShow = false;

    public static ShowLastTimeReadUtils getInstance() {
        if (showLastTimeReadUtils == null) {
            showLastTimeReadUtils = new ShowLastTimeReadUtils();
        }
        return showLastTimeReadUtils;
    }

    public void hideView() {
        if (lastReadView != null) {
            lastReadView.setGone();
        }
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * A stored listen record takes priority; the last read book is checked when no listen id is
     * stored or its book is gone.
     */
    public void sowLastTimeRead(Context mContext, FrameLayout frameLayout) {
        //听书展示
        String sb_bookid = AppReadFiled.getInstance().getString(mContext, "last_listen_time_read_id");
        if (!TextUtils.isEmpty(sb_bookid)) {
            //有听书信息
            CollBookBean bookBean = BookRepository.getInstance().getCollBook(sb_bookid);
            if (bookBean != null) {
                // The id is cleared before showing, so the listen prompt appears only once for a
                // stored id.
                AppReadFiled.getInstance().saveString(mContext, "last_listen_time_read_id", "");
                lastReadView = new LastReadView(mContext, bookBean, LISTEN_TYPE);
                lastReadView.setDialog(frameLayout, new IntCallback() {
                    @Override
                    public void call(int pos) {
                        // The position passed by the view is not used; any report clears isShow.
                        isShow = false;
                    }
                });
                isShow = true;
            } else {
                AppReadFiled.getInstance().saveString(mContext, "last_listen_time_read_id", "");
                // The id was just emptied, so this call takes the "lasttimeread" branch; the
                // recursion goes one level deep.
                sowLastTimeRead(mContext, frameLayout);
            }
        } else {
            String read_bookid = AppReadFiled.getInstance().getString(mContext, "lasttimeread");
            if (!TextUtils.isEmpty(read_bookid)) {
                //不显示听书信息，显示最后阅读的书籍
                CollBookBean bookBean = BookRepository.getInstance().getCollBook(read_bookid);
                // A missing book shows nothing and leaves isShow and lastReadView as they were.
                if (bookBean != null) {
                    lastReadView = new LastReadView(mContext, bookBean, OTHER_TYPE);
                    lastReadView.setDialog(frameLayout, new IntCallback() {
                        @Override
                        public void call(int pos) {
                            isShow = false;
                        }
                    });
                    isShow = true;
                }
            }
        }
    }
}
