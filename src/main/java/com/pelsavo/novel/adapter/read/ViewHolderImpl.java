/*
 * IViewHolder base that inflates getItemLayoutId into the parent and keeps the view and context
 * for later lookups by subclasses.
 */
package com.pelsavo.novel.adapter.read;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public abstract class ViewHolderImpl<T> implements IViewHolder<T> {

    public View view;
    public Context context;

    /**
     * view stays null until createItemView runs, so calling this earlier throws
     * NullPointerException. V is inferred from the assignment target.
     */
    public <V extends View> V findById(@IdRes int idRes) {
        return view.findViewById(idRes);
    }

    public Context getContext() {
        return context;
    }

    public View getItemView() {
        return view;
    }

    @Override
    public View createItemView(ViewGroup parent) {
        // attachToRoot is false; the adapter attaches the returned view itself.
        view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        context = parent.getContext();
        return view;
    }

    @Override
    public void onClick() {

    }

    @LayoutRes
    public abstract int getItemLayoutId();
}
