/*
 * A vlayout section whose list holds lists of ClassifyItemTagBean. Each bind fills a TagFlowLayout
 * with the tags of the first inner list only, whichever position is being bound. Both the tag
 * adapter and the tag click listener receive this adapter, which also gives access to the channel
 * string.
 */
package com.pelsavo.novel.adapter.classify;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseDelegateAdapter;
import com.pelsavo.novel.bean.classify.ClassifyItemTagBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import ext.novel.app.adapter.classify.ClassifyTagAdapter;
import ext.novel.app.adapter.classify.ClassifyTagClickListener;

import java.util.ArrayList;

public class ClassifyTagItemAdapter extends BaseDelegateAdapter<ArrayList<ClassifyItemTagBean>> {

    public String channel;

    public ClassifyTagItemAdapter(Context mContext, LayoutHelper mLayoutHelper, int mLayoutId, ArrayList<ArrayList<ClassifyItemTagBean>> mList,
                                  int itemViewType, String channel) {
        super(mContext, mLayoutHelper, mLayoutId, mList, itemViewType);
        this.channel = channel;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TagFlowLayout layout = (TagFlowLayout) holder.getView(R.id.tag_classify_item_lay);
        // An empty outer list skips setup and leaves the flow layout without an adapter.
        // list.get(0) is used for every position, so a section with two rows would show the same
        // tags twice.
        if (list.size() > 0) {
            layout.setAdapter(new ClassifyTagAdapter(this, list.get(0)));
            layout.setOnTagClickListener(new ClassifyTagClickListener(this));
        }
    }
}
