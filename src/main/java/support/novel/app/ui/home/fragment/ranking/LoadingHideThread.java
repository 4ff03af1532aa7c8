/*
 * Runs on its own thread: sleeps half a second, then posts to the UI thread to hide the fragment's
 * loadingView2.
 */
package support.novel.app.ui.home.fragment.ranking;

import android.app.Activity;
import android.view.View;

import com.pelsavo.novel.ui.home.fragment.ranking.HomeRankingListFragment;

/**
 * Lets the ranking list's loading animation run a moment longer, then hides it on the main thread.
 */
public class LoadingHideThread extends Thread {
    private final HomeRankingListFragment fragment;

    public LoadingHideThread(HomeRankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // An interrupt during the wait ends the thread without hiding the view.
            return;
        }
        Activity activity = fragment.getActivity();
        // A fragment with no activity gets nothing posted.
        if (activity != null) {
            activity.runOnUiThread(() -> {
                // loadingView2 may be null by the time the post runs; then nothing is hidden.
                if (fragment.loadingView2 != null) {
                    fragment.loadingView2.setVisibility(View.GONE);
                }
            });
        }
    }
}
