/*
 * Handles a tap on one row of HomeBookListItemAdapter by opening that book's details as section 22
 * under the adapter's tab.
 */
package shared.novel.app.adapter.home.listener;

import android.view.View;

import com.pelsavo.novel.adapter.home.v2.HomeBookListItemAdapter;

/**
 * A book of HomeBookListItemAdapter tapped: opens its details.
 */
public class BookItemClickListener implements View.OnClickListener {
    private final HomeBookListItemAdapter adapter;
    private final int position;

    public BookItemClickListener(HomeBookListItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Book and tab are both read at tap time, using the position fixed at construction.
        HomeBookClick.open(v.getContext(), adapter.items.get(position), 22, HomeBookListItemAdapter.getTab(adapter));
    }
}
