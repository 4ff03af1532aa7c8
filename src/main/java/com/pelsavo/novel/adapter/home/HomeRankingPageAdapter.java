/*
 * Supplies a pager with exactly three pages whose holders come from the given RecyclerView adapter
 * and shared view pool, which the vlayout base class uses. Every page reports view type 0, and
 * binding leaves each holder as created.
 */
package com.pelsavo.novel.adapter.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.RecyclablePagerAdapter;

@Deprecated
public class HomeRankingPageAdapter extends RecyclablePagerAdapter<HomeRankingPageAdapter.HomeRankingVlayViewHolder> {

    public HomeRankingPageAdapter(RecyclerView.Adapter adapter, RecyclerView.RecycledViewPool pool) {
        super(adapter, pool);
    }

    @Override
    public void onBindViewHolder(HomeRankingVlayViewHolder holder, int position) {
    }

    @Override
    public int getCount() {
        // The page count is fixed here and does not follow the wrapped adapter's item count.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class HomeRankingVlayViewHolder extends RecyclerView.ViewHolder {

        public HomeRankingVlayViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
