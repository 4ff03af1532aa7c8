/*
 * Handles a tap on one book of HomeBookListOneAdapter by opening its details as section 22 under
 * the adapter's tab.
 */
package shared.novel.app.adapter.home.listener;

import android.view.View;

import com.pelsavo.novel.adapter.home.v2.HomeBookListOneAdapter;

/**
 * A book of HomeBookListOneAdapter tapped: opens its details.
 */
public class BookRankClickListener implements View.OnClickListener {
    private final HomeBookListOneAdapter adapter;
    private final int position;

    public BookRankClickListener(HomeBookListOneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The items list and the tab are read when tapped, so the position must still index that
        // book then.
        HomeBookClick.open(v.getContext(), adapter.items.get(position), 22, HomeBookListOneAdapter.getTab(adapter));
    }
}
