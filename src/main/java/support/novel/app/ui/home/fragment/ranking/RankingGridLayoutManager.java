package support.novel.app.ui.home.fragment.ranking;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.ui.home.fragment.ranking.HomeRankingItemFragment;

/**
 * A ranking page's grid: rows as tall as their content and no scrolling of its own, so the page
 * grows with its books inside the pager.
 */
public class RankingGridLayoutManager extends GridLayoutManager {

    public RankingGridLayoutManager(HomeRankingItemFragment fragment, Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
