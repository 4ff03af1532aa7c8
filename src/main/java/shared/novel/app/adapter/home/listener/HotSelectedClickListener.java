/*
 * Handles a tap on one book of HomeHotSelectedAdapter by opening its details as section 21, the
 * feed.
 */
package shared.novel.app.adapter.home.listener;

import android.view.View;

import com.pelsavo.novel.adapter.home.v2.HomeHotSelectedAdapter;

/**
 * A book of HomeHotSelectedAdapter tapped: opens its details.
 */
public class HotSelectedClickListener implements View.OnClickListener {
    private final HomeHotSelectedAdapter adapter;
    private final int position;

    public HotSelectedClickListener(HomeHotSelectedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Unlike the other home listeners, the tab passed is the adapter's selected index turned
        // into a string, read at tap time.
        HomeBookClick.open(v.getContext(), adapter.list.get(position), 21, HomeHotSelectedAdapter.getSelectedIndex(adapter) + "");
    }
}
