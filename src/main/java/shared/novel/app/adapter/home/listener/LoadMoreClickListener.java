package shared.novel.app.adapter.home.listener;

import android.view.View;

import com.pelsavo.novel.adapter.home.v2.HomeMoreVhAdapter;

/**
 * The "load again" row of the home feed tapped: the row goes back to its loading state (height 0)
 * until the next page arrives.
 */
public class LoadMoreClickListener implements View.OnClickListener {
    private final HomeMoreVhAdapter adapter;

    public LoadMoreClickListener(HomeMoreVhAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.setLoadState(1);
    }
}
