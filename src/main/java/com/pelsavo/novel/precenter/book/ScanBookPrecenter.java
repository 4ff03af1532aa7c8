/*
 * Fetches two settings for importing local books: a chapter-matching pattern that is saved to app
 * storage, and a tip shown on the import screen. getMatch stores its result through AppReadFiled
 * and never touches the view. getTip passes its tip or its error message to the ImportView.
 */
package com.pelsavo.novel.precenter.book;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.importbook.ImportTipBean;
import com.pelsavo.novel.bean.importbook.PatternBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;

import reader.mvp.contract.ImportPresenter;
import reader.mvp.contract.ImportView;

import java.util.HashMap;

public class ScanBookPrecenter extends BasePresenter<ImportView> implements ImportPresenter<ImportView> {
    public void getMatch() {
        HashMap<String, Object> params = new HashMap<>();
        // The book_id parameter is the literal text "id", so the endpoint receives the same value
        // on every call.
        params.put("book_id", "id");
        HttpCall.create().get(params, HttpContents.BASE_URL,
                HttpContents.getChapterMatchStr_URL,
                new TypeToken<ComBaseBean<PatternBean>>() {}, new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean bean) {
                        if (bean != null) {
                            PatternBean data = (PatternBean) bean.getData();
                            // An empty or missing pattern leaves the stored value untouched, so a
                            // pattern saved earlier survives a bad reply; request errors are
                            // ignored in the same way.
                            if ((data != null) && !TextUtils.isEmpty(data.getPattern())) {
                                // Saved under the "zhengzhe" key using mContext.
                                AppReadFiled.getInstance().saveString(mContext, "zhengzhe", data.getPattern());
                            }
                        }
                    }

                    @Override
                    public void errorMsg(String msg) {

                    }

                    @Override
                    public void complete() {

                    }
        });
    }

    public void getTip() {
        HashMap<String, Object> params = new HashMap<>();
        // No parameters are sent. A null bean, a null payload or a detached view each cause the
        // tip to be skipped.
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.SCANBOOK_TIP_URL,
                new TypeToken<ComBaseBean<ImportTipBean>>(){}, new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean bean) {
                        if (bean != null) {
                            ImportTipBean data = (ImportTipBean) bean.getData();
                            if ((data != null) && (mView != null)) {
                                mView.showImportTip(data);
                            }
                        }
                    }

                    @Override
                    public void errorMsg(String msg) {
                        // Failure text goes to showImportMessage, a different view method from the
                        // one used for the tip.
                        if (mView != null) {
                            mView.showImportMessage(msg);
                        }
                    }

                    @Override
                    public void complete() {

                    }
        });
    }
}
