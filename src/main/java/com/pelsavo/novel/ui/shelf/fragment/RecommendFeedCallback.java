/*
 * Receives NovelSDK's recommended novels for a RecommendFeedTask. It sets the fragment's canLoadAd
 * flag back to true and attaches novels to the task's show-type-4 entries. It then posts
 * RecommendRefreshRunnable so the shelf is rebuilt on the UI thread. Exceptions are printed and
 * swallowed.
 */
package com.pelsavo.novel.ui.shelf.fragment;

import com.bytedance.novel.pangolin.NovelSDK;
import com.bytedance.novel.pangolin.data.NovelInfo;
import com.renlemex.base.thread.HandlerManager;
import com.pelsavo.novel.bean.book.ShelBookBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public class RecommendFeedCallback implements Function1<ArrayList<NovelInfo>, Unit> {

    public final RecommendFeedTask task;

    public RecommendFeedCallback(RecommendFeedTask task) {
        this.task = task;
    }

    @Override
    public Unit invoke(ArrayList<NovelInfo> novelInfos) {
        //加载完成,推荐阅读广告可再次加载
        ShelfFragment.setCanLoadAd(task.fragment, true);
        try {
            if (ShelfFragment.getShelfAdapter(task.fragment) != null && novelInfos != null) {
                for (int i = 0; i < task.books.size(); i++) {
                    // Novels are taken from the front in shelf order. With entries of types
                    // [1,4,4] and novels [A], the first type-4 entry gets A and is reported as
                    // shown; the second gets nothing.
                    if (((ShelBookBean) task.books.get(i)).getShow_type() == 4 && novelInfos.size() > 0) {
                        ((ShelBookBean) task.books.get(i)).setNovelInfo(novelInfos.get(0));
                        NovelSDK.INSTANCE.reportRecommendNovelShow(novelInfos.get(0));
                        novelInfos.remove(0);
                    }
                }
            }
            // 切换到UI线程中去
            HandlerManager.getInstance().postUiThread(new RecommendRefreshRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
