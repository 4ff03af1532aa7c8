/*
 * Describes one tab of the ranking strip by its index: no title, and both icons are looked up in
 * the fragment's selectedIconRes and unselectedIconRes each time they are asked for.
 */
package support.novel.app.ui.home.fragment.ranking;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.pelsavo.novel.ui.home.fragment.ranking.HomeRankingListFragment;

/**
 * One ranking page's tab: an icon only, selected and not, from the fragment's icon lists.
 */
public class RankingTabEntity implements CustomTabEntity {
    private final HomeRankingListFragment fragment;
    private final int index;

    public RankingTabEntity(HomeRankingListFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public String getTabTitle() {
        return "";
    }

    @Override
    public int getTabSelectedIcon() {
        // index must be valid in both lists; they are read at call time, so changes to them show
        // on the next redraw.
        return fragment.selectedIconRes.get(index);
    }

    @Override
    public int getTabUnselectedIcon() {
        return fragment.unselectedIconRes.get(index);
    }
}
