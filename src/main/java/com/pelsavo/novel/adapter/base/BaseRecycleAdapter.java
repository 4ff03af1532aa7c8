/*
 * Keeps the context, an item list and an inflater made from that context, and sends holder
 * creation to createVH. Subclasses still bind their rows themselves.
 */
package com.pelsavo.novel.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView adapter base: keeps the context, the shared list and an inflater; subclasses make
 * their holders in createVH.
 */
public abstract class BaseRecycleAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Context context;
    public ArrayList<T> list;
    public LayoutInflater inflater;

    public BaseRecycleAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        // The list is held by reference, not copied, so a caller that changes it must notify the
        // adapter. A null list makes getItemCount throw.
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract VH createVH(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is passed on so that a subclass can make a different holder for each kind of
        // row.
        return createVH(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
