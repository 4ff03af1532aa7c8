/*
 * Handles a tap on one book of HomeRankOneAdapter by opening its details as section 22 under the
 * adapter's tab.
 */
package shared.novel.app.adapter.home.listener;

import android.view.View;

import com.pelsavo.novel.adapter.home.v2.HomeRankOneAdapter;

/**
 * A book of HomeRankOneAdapter tapped: opens its details.
 */
public class RankOneClickListener implements View.OnClickListener {
    private final HomeRankOneAdapter adapter;
    private final int position;

    public RankOneClickListener(HomeRankOneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // List and tab are read at tap time, by the position fixed at construction.
        HomeBookClick.open(v.getContext(), adapter.list.get(position), 22, HomeRankOneAdapter.getTab(adapter));
    }
}
