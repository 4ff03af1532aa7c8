/*
 * Handles a tap on one book of TodayReadOneAdapter by opening its details as section 23 under the
 * adapter's tab.
 */
package shared.novel.app.adapter.home.listener;

import android.view.View;

import com.pelsavo.novel.adapter.home.v2.TodayReadOneAdapter;

/**
 * A book of TodayReadOneAdapter tapped: opens its details.
 */
public class TodayReadOneClickListener implements View.OnClickListener {
    private final TodayReadOneAdapter adapter;
    private final int position;

    public TodayReadOneClickListener(TodayReadOneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list and the tab are read when tapped, so the position must still index that book
        // then.
        HomeBookClick.open(v.getContext(), adapter.list.get(position), 23, TodayReadOneAdapter.getTab(adapter));
    }
}
