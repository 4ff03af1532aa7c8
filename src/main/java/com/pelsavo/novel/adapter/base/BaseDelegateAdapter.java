/*
 * Generic vlayout sub-adapter that inflates one layout for every entry of its list and reports a
 * single fixed view type, so that type tells its rows apart from those of other sub-adapters in
 * the same DelegateAdapter. Binding is left to subclasses, since onBindViewHolder does nothing
 * here.
 */
package com.pelsavo.novel.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 自定义adapter基类
 */

public class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {
    public ArrayList<T> list;
    public Context mContext;
    public  LayoutHelper mLayoutHelper;
    public int mLayoutId = -1;
    public int viewType = -1;

    /**
     * The list is kept by reference, so entries a caller adds to it are counted by getItemCount
     * once a notify call is made.
     */
    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper,int layoutId,
                               ArrayList<T> datas,int viewType){
        this.mContext=context;
        this.list=datas;
        this.mLayoutHelper=layoutHelper;
        this.mLayoutId=layoutId;
        this.viewType=viewType;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the view type given at construction is inflated; any other type returns null.
        if(viewType==this.viewType){
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(this.mLayoutId,parent,false));
        }
        return null;
    }
}
