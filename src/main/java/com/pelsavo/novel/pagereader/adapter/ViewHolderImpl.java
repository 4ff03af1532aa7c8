/*
 * Base class for item holders: createItemView inflates the subclass layout without attaching it
 * and keeps both the view and its context. findById, getItemView and getContext need
 * createItemView to have run first, and onClick does nothing unless overridden.
 */
package com.pelsavo.novel.pagereader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderImpl<T> implements IViewHolder<T> {
    public Context context;
    public View view;

    @Override
    public View createItemView(ViewGroup parent) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(), parent, false);
        context = parent.getContext();
        return view;
    }

    @Override
    public void onClick() {

    }

    public <V extends View> V findById(int id) {
        return view.findViewById(id);
    }

    public View getItemView() {
        return view;
    }

    public abstract int getItemLayoutId();

    public Context getContext() {
        return context;
    }
}
