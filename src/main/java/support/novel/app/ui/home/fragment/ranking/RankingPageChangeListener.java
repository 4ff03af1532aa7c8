/*
 * Keeps the tab strip in step with the pager: when a page becomes selected, its index becomes
 * mLayout's current tab.
 */
package support.novel.app.ui.home.fragment.ranking;

import androidx.viewpager.widget.ViewPager;

import com.pelsavo.novel.ui.home.fragment.ranking.HomeRankingListFragment;

/**
 * A ranking page swiped to: its tab becomes the selected one.
 */
public class RankingPageChangeListener implements ViewPager.OnPageChangeListener {
    private final HomeRankingListFragment fragment;

    public RankingPageChangeListener(HomeRankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages and tabs must share indices one to one; RankingTabSelectListener does the reverse,
        // moving the pager when a tab is tapped.
        fragment.mLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
