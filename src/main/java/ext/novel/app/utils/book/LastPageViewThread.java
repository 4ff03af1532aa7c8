package ext.novel.app.utils.book;

import android.view.View;

import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.pagereader.view.PageView;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.book.ReadViewUtils;

/**
 * ReadViewUtils' type-1 placing of the end-of-book view: waits off the main thread (at most about
 * a second) until the page view has been measured, since the view is sized from its height, then
 * places the view on the main thread the way the direct type does.
 */
public class LastPageViewThread extends Thread {
    public final ReadActivity activity;
    public final PageLoader pageLoader;
    public final PageView pageView;
    public final View view;

    public LastPageViewThread(ReadActivity activity, PageLoader pageLoader, PageView pageView, View view) {
        this.activity = activity;
        this.pageLoader = pageLoader;
        this.pageView = pageView;
        this.view = view;
    }

    @Override
    public void run() {
        if (activity == null) {
            return;
        }
        try {
            for (int i = 0; i < 50 && pageView != null && pageView.mViewHeight == 0; i++) {
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                place();
            }
        });
    }

    /** Runs on the main thread. */
    public void place() {
        ReadViewUtils.addLastPageView(0, activity, pageLoader, view, pageView);
    }
}
