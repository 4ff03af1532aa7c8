/*
 * When a tab is tapped, moves the fragment's pager vp to the page with the same index.
 */
package support.novel.app.ui.home.fragment.ranking;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelsavo.novel.ui.home.fragment.ranking.HomeRankingListFragment;

/**
 * A ranking tab tapped: the pager shows its page.
 */
public class RankingTabSelectListener implements OnTabSelectListener {
    private final HomeRankingListFragment fragment;

    public RankingTabSelectListener(HomeRankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        fragment.vp.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
    }
}
