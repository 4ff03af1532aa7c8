/*
 * A vlayout DelegateAdapter section that shows mCount copies of one inflated layout, all with the
 * same view type and the LayoutHelper passed in. It holds no item data. Each bind only finds a
 * container, a text view and an image view by id and hands them, with this adapter, to a click
 * listener. The isShow flag, the index and the ClassifyChannelFragment sit in public fields that
 * other code can read; this class never reads them itself.
 */
package com.pelsavo.novel.adapter.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.R;
import com.pelsavo.novel.ui.classify.fragment.ClassifyChannelFragment;

import ext.novel.app.adapter.classify.ClassifyMoreClickListener;

@Deprecated
public class ClassifyMoreAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    public Context mContext;
    /**
     * The -1 default is always overwritten by the constructor. getItemCount returns the value
     * unchanged, so callers must pass a count of zero or more.
     */
    public int mCount = -1;
    public LayoutHelper mLayoutHelper;
    public int mLayoutId = -1;
    public int itemViewType = -1;
    public ClassifyChannelFragment channelFragment;
    /**
     * Defaults to true and changes only through setShow or direct field access.
     */
    public boolean isShow = true;
    public int index;

    public ClassifyMoreAdapter(Context mContext, LayoutHelper mLayoutHelper, int mLayoutId,
                               int mCount, int itemViewType, ClassifyChannelFragment channelFragment,
                               int index) {
        this.mContext = mContext;
        this.mCount = mCount;
        this.mLayoutHelper = mLayoutHelper;
        this.mLayoutId = mLayoutId;
        this.itemViewType = itemViewType;
        this.channelFragment = channelFragment;
        this.index = index;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so all rows of this section share one holder pool.
        return itemViewType;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ignores viewType and always inflates mLayoutId, which therefore must be a real layout id
        // rather than its -1 default.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull BaseViewHolder holder, final int position) {
        RelativeLayout layout = (RelativeLayout) holder.getView(R.id.classify_more_layout);
        TextView textView = (TextView) holder.getView(R.id.classify_more_tv);
        ImageView imageView = (ImageView) holder.getView(R.id.classify_more_iv);
        // Views are looked up and a new listener is built on each bind. Position is not used, so
        // every row behaves the same.
        layout.setOnClickListener(new ClassifyMoreClickListener(this, textView, imageView));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }
}
