/*
 * A vlayout DelegateAdapter section that shows mCount copies of a layout with no data binding,
 * using the given LayoutHelper and one fixed view type. The title string is only stored for
 * callers through getTitle and setTitle; nothing in this class draws it.
 */
package com.pelsavo.novel.adapter.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

@Deprecated
public class ClassifyTitleAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    public Context mContext;
    public int mCount  = -1;
    public LayoutHelper mLayoutHelper;
    public int mLayoutId = -1;
    public int itemViewType = -1;
    public String title ;

    public ClassifyTitleAdapter(Context mContext, LayoutHelper mLayoutHelper, int mLayoutId, int mCount, String title,
                                int itemViewType){
        this.mContext = mContext;
        this.mCount = mCount;
        this.mLayoutHelper = mLayoutHelper;
        this.mLayoutId = mLayoutId;
        this.itemViewType = itemViewType;
        this.title = title ;
    }


    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns itemViewType for every position, so rows of this section always
        // pass this check.
        if (viewType == itemViewType ){
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        }
        return null;
    }

    /**
     * Nothing is bound, so the inflated layout appears exactly as its XML defines it.
     */
    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull BaseViewHolder holder, int position) {
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // Returns the count given to the constructor unchanged.
        return mCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
