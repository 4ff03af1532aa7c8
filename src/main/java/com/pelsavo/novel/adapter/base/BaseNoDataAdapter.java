/*
 * Placeholder sub-adapter over a list of strings that shows one row per entry, so a no-data row is
 * switched on by appending an entry and off by clearing the list.
 */
package com.pelsavo.novel.adapter.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class BaseNoDataAdapter extends BaseDelegateAdapter<String> {


    public BaseNoDataAdapter(Context context, LayoutHelper layoutHelper, int layoutId, ArrayList<String> datas, int viewType) {
        super(context, layoutHelper, layoutId, datas, viewType);
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Each call appends another entry, so calling it twice without clearData shows two rows.
     */
    public void addNoData() {
        list.add("no");
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }




}
