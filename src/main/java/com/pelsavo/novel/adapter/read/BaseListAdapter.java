package com.pelsavo.novel.adapter.read;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows are IViewHolders: each row's holder makes its view, is set up
 * once, and binds its item; a tap on a row goes to onItemClick and the click listener.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<T> mList = new ArrayList<>();
    public ItemClickListener mClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public abstract IViewHolder<T> createViewHolder(int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IViewHolder<T> holder = createViewHolder(viewType);
        return new BaseViewHolder<>(holder.createItemView(parent), holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder<T>) holder).holder.bind(mList.get(position), position);
        holder.itemView.setOnClickListener(v -> {
            onItemClick(v, position);
            if (mClickListener != null) {
                mClickListener.onItemClick(v, position);
            }
        });
    }

    public void onItemClick(View view, int position) {
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setItems(List<T> items) {
        mList.clear();
        mList.addAll(items);
        notifyDataSetChanged();
    }

    public void setClickListener(ItemClickListener listener) {
        mClickListener = listener;
    }
}
