/*
 * Runnable that asks NovelSDK for as many recommended novels as BookShelfUtils.getHeZuoBookCount
 * finds in the fragment's shelfBooks. It first clears canLoadAd so overlapping runs do nothing
 * until RecommendFeedCallback sets it back.
 */
package com.pelsavo.novel.ui.shelf.fragment;

import com.bytedance.novel.pangolin.NovelSDK;
import com.pelsavo.novel.utils.book.BookShelfUtils;

import java.util.ArrayList;

/**
 * 加载推荐阅读
 */
public class RecommendFeedTask implements Runnable {
    public final ShelfFragment fragment;
    public final ArrayList books;

    public RecommendFeedTask(ShelfFragment fragment, ArrayList books) {
        this.fragment = fragment;
        this.books = books;
    }

    @Override
    public void run() {
        int heZuoBookCount = BookShelfUtils.getHeZuoBookCount(ShelfFragment.getShelfBooks(fragment));
        if (ShelfFragment.isCanLoadAd(fragment) && heZuoBookCount > 0) {
            ShelfFragment.setCanLoadAd(fragment, false);
            NovelSDK.INSTANCE.getRecommendFeedNovel(heZuoBookCount, new RecommendFeedCallback(this));
        }
    }
}
