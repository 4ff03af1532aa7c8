/*
 * Posted to the UI thread by RecommendFeedCallback; it passes the task's books and show type 4 to
 * applyShelfFilter to rebuild the shelf.
 */
package com.pelsavo.novel.ui.shelf.fragment;

public class RecommendRefreshRunnable implements Runnable {
    public final RecommendFeedCallback callback;

    public RecommendRefreshRunnable(RecommendFeedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // 过滤掉未取到推荐书籍的位置并刷新书架
        ShelfFragment.filterShelfBooks(callback.task.fragment, callback.task.books, 4);
    }
}
