/*
 * Provides a one-page pager whose holders come from a HomeClassTypeAdapter adapter and a shared
 * view pool. On each bind, the holder's item view gets full-width, full-height layout params, so
 * it fills the page whatever params the inflated view had. Every page reports view type 0.
 */
package com.pelsavo.novel.adapter.home;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.RecyclablePagerAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

@Deprecated
public class HomeRecyclePagerAdapter extends RecyclablePagerAdapter<HomeClassTypeAdapter.MainViewHolder> {

    public HomeRecyclePagerAdapter(RecyclerView.Adapter<HomeClassTypeAdapter.MainViewHolder> adapter, RecyclerView.RecycledViewPool pool) {
        super(adapter, pool);
    }

    @Override
    public void onBindViewHolder(HomeClassTypeAdapter.MainViewHolder holder, int position) {
        // New params are created on every bind, which replaces any params set when the view was
        // inflated.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
