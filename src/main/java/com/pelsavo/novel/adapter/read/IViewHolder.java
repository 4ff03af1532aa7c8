/*
 * Row contract: build the view, look up children once, then bind data for each position.
 */
package com.pelsavo.novel.adapter.read;

import android.view.View;
import android.view.ViewGroup;

public interface IViewHolder<T> {

    void onClick();

    void initView();

    View createItemView(ViewGroup parent);

    void bind(T data, int pos);
}
