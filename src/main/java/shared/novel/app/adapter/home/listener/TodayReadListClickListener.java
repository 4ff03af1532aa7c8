/*
 * Handles a tap on one book of TodayReadListAdapter by opening its details as section 23 under the
 * adapter's tab.
 */
package shared.novel.app.adapter.home.listener;

import android.view.View;

import com.pelsavo.novel.adapter.home.v2.TodayReadListAdapter;

/**
 * A book of TodayReadListAdapter tapped: opens its details.
 */
public class TodayReadListClickListener implements View.OnClickListener {
    private final TodayReadListAdapter adapter;
    private final int position;

    public TodayReadListClickListener(TodayReadListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list and the tab are read when tapped, so the position must still index that book
        // then.
        HomeBookClick.open(v.getContext(), adapter.list.get(position), 23, TodayReadListAdapter.getTab(adapter));
    }
}
