/*
 * Asks the server, for a logged-in user, whether a book is open to scoring with a GET carrying
 * book_id. On a success response it opens a bottom dialog holding a ScoreView for that book and
 * reports code 1. When the call completes it reports code 2.
 */
package com.pelsavo.novel.utils.http;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.renlemex.common.UserInfoHelper;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.customview.book.ScoreView;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;

import java.util.HashMap;

/**
 * 目前只有评论
 * 用于校验请求，然后在做下一步
 */
public class HttpCheckUtils {


    /**
     * 评论
     * @param context
     * @param book_id
     */
    public static void isPingBook(final Context context, final String book_id, final HttpCheckCallBack callback) {
        // Logged out: no request is made and the callback is never invoked.
        if(!UserInfoHelper.getInstance().isLogin(context)){
            return;
        }
        HashMap params = new HashMap<>();
        params.put("book_id", book_id);
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.IS_COMMENT_SCORE_URL, new TypeToken<ComBaseBean>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean bean) {
                    // Any success response opens the dialog; the bean's contents are not
                    // inspected.
                    final ScoreView commentView = new ScoreView(context, book_id);
                    final ButtomDialogView dialogView = new ButtomDialogView(context, commentView);
                    dialogView.show();
                    // The view gets its dialog reference after show, so it can close the dialog
                    // itself.
                    commentView.setButtomDialogView(dialogView);
                if(callback != null){
                    callback.httpcallback(1);
                }
            }

            @Override
            public void errorMsg(String msg) {

            }

            @Override
            public void complete() {
                // Code 2 comes from complete, not from the outcome; errorMsg does nothing with
                // failures.
                if(callback != null){
                    callback.httpcallback(2);
                }
            }
        });
    }


    public interface HttpCheckCallBack{
        void httpcallback(int code);
    }


}
