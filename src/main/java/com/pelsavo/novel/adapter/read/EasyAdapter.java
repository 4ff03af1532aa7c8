/*
 * Base ListView adapter over mList that hands row creation and binding to IViewHolder objects
 * stored in each row view's tag. Subclasses supply onCreateViewHolder. For a new row, getView
 * creates the holder, then its view, tags the view, and runs initView. A recycled row reuses the
 * tagged holder and only calls bind. The add, set, insert and remove methods change mList and then
 * notify; clear only empties the list.
 */
package com.pelsavo.novel.adapter.read;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class EasyAdapter<T> extends BaseAdapter {
    /**
     * Public and mutable, so direct edits skip notifyDataSetChanged.
     */
    public List<T> mList = new ArrayList<>();

    public int getSize() {
        return mList.size();
    }

    public void insertItem(int pos, T item) {
        mList.add(pos, item);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
    }

    public EasyAdapter() {
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    public List<T> getItems() {
        // Read-only view that still reflects later changes to mList.
        return Collections.unmodifiableList(mList);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IViewHolder<T> holder;
        if (convertView == null) {
            //创建Holder
            holder = onCreateViewHolder(getItemViewType(position));
            //生成ConvertView
            convertView = holder.createItemView(parent);
            //添加Tag
            convertView.setTag(holder);
            // Runs after createItemView so that a ViewHolderImpl's findById has an inflated view
            // to search.
            holder.initView();
        }else{
            // Unchecked cast that holds because every convertView created above carries its holder
            // as the tag.
            holder = (IViewHolder<T>) convertView.getTag();
        }
        holder.bind(getItem(position), position);
        return convertView;
    }

    public abstract IViewHolder<T> onCreateViewHolder(int viewType);

    /******************************   增 ***********************************/

    public void addAll(List<T> list) {
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        this.mList.clear();
        this.mList.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        this.mList.add(item);
        notifyDataSetChanged();
    }

    /******************************   删 ***********************************/

    public void removeItem(T item) {
        // Removes the first equal element. If the item is absent the list is unchanged, but a
        // notify is still sent.
        this.mList.remove(item);
        notifyDataSetChanged();
    }

}
