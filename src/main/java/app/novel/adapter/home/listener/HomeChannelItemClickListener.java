/*
 * Flips the selection of one channel tag and keeps the adapter's selected-tag count in step with
 * it through the adapter's static helpers.
 */
package app.novel.adapter.home.listener;

import android.view.View;

import com.pelsavo.novel.adapter.home.HomeChannelSelectAdapter;
import com.pelsavo.novel.bean.home.HomeChannelBean;

/**
 * A channel tag tapped: toggles it and keeps the adapter's count of selected tags.
 */
public class HomeChannelItemClickListener implements View.OnClickListener {
    private final HomeChannelSelectAdapter adapter;
    private final int position;

    public HomeChannelItemClickListener(HomeChannelSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HomeChannelBean bean = adapter.items.get(position);
        // Each branch pairs the flag change with the matching count change, so the count matches
        // the selected tags as long as only this listener changes them.
        if (bean.isIselectTag()) {
            bean.setIselectTag(false);
            HomeChannelSelectAdapter.decrementCount(adapter);
        } else {
            bean.setIselectTag(true);
            HomeChannelSelectAdapter.incrementCount(adapter);
        }
        // Only this row is redrawn, not the whole list.
        adapter.notifyItemChanged(position);
    }
}
