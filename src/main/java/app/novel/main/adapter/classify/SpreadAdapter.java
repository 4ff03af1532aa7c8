/*
 * A vlayout delegate adapter that binds each ClassifyTypeBean in the inherited list to one row.
 * Binding sets the row's text and replaces its click listener, so a recycled row always opens the
 * type it currently shows. The channel is read when the row is tapped, so a later change to it
 * affects the taps that follow.
 */
package app.novel.main.adapter.classify;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseDelegateAdapter;
import com.pelsavo.novel.bean.classify.ClassifyTypeBean;

import ext.novel.app.adapter.classify.ClassifyCategoryOpener;

import java.util.ArrayList;

/**
 * The classification type row under the tag cloud: shows the type's name; a tap opens its book
 * list in the adapter's channel.
 */
public class SpreadAdapter extends BaseDelegateAdapter<ClassifyTypeBean> {
    /**
     * Public and mutable; it is read when a row is tapped, not when it is bound.
     */
    public String channel;

    public SpreadAdapter(Context context, LayoutHelper layoutHelper, int layoutId,
                         ArrayList<ClassifyTypeBean> datas, int viewType, String channel) {
        super(context, layoutHelper, layoutId, datas, viewType);
        this.channel = channel;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // position indexes the inherited list directly, so it must lie within its size.
        ClassifyTypeBean type = list.get(position);
        TextView nameTv = holder.getView(R.id.classify_more_tv);
        nameTv.setText(type.getName());
        // The lambda captures this row's type and opens it by name in the current channel; the
        // final -1 is passed unchanged to ClassifyCategoryOpener.
        holder.itemView.setOnClickListener(v -> ClassifyCategoryOpener.open(v.getContext(), channel, type.getName(), -1));
    }
}
