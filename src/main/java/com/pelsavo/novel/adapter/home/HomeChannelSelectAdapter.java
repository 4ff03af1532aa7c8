/*
 * Shows channel labels as chips whose colours follow each item's select tag and the adapter's
 * type. Each bound chip gets a HomeChannelItemClickListener with this adapter and its position. A
 * public counter sits beside the list: it starts at 0, this class changes it only through the
 * static incrementCount and decrementCount, and binding never reads it.
 */
package com.pelsavo.novel.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import app.adapter.BaseRecyclerAdapter;
import com.pelsavo.novel.bean.home.HomeChannelBean;

import app.novel.adapter.home.listener.HomeChannelItemClickListener;

import java.util.ArrayList;

public class HomeChannelSelectAdapter extends BaseRecyclerAdapter<HomeChannelBean, HomeChannelSelectAdapter.HomeChannelHolder> {

    /**
     * Picks only the selected colour scheme; the layout and the unselected styling do not depend
     * on it.
     */
    public int type;
    public int count = 0;

    public HomeChannelSelectAdapter(Context context, ArrayList<HomeChannelBean> items, int type) {
        super(context, items);
        this.type = type;
    }

    public static int countOf(HomeChannelSelectAdapter adapter) {
        return adapter.count;
    }

    /**
     * Pre-increment, so the returned value is the new count: from 0, incrementCount returns 1 and
     * a following decrementCount returns 0.
     */
    public static int incrementCount(HomeChannelSelectAdapter adapter) {
        return ++adapter.count;
    }

    public static int decrementCount(HomeChannelSelectAdapter adapter) {
        return --adapter.count;
    }

    @Override
    public HomeChannelHolder createVH(ViewGroup parent, int type) {
        return new HomeChannelHolder(inflater.inflate(R.layout.channel_select_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeChannelHolder holder, int position) {

        if (items.get(position).isIselectTag()) {
            // Selected chips use the blue icon, background and text when type is 1, and the red
            // set for any other type value, such as 0 or 2.
            if (type == 1) {
                holder.getIconView().setImageResource(R.mipmap.channel_label_blue_gouicon);
                holder.getTextView().setBackgroundResource(R.drawable.f0f7ff_shape_22);
                holder.getTextView().setTextColor(context.getResources().getColor(R.color.c2993ff));
            } else {
                holder.getIconView().setImageResource(R.mipmap.channel_label_red_gouicon);
                holder.getTextView().setBackgroundResource(R.drawable.fff0f1_shape_22);
                holder.getTextView().setTextColor(context.getResources().getColor(R.color.ff293a));
            }
        } else {
            // Unselected chips get the grey set whatever the type. All three properties are reset,
            // so recycled views lose the selected look.
            holder.getIconView().setImageResource(R.mipmap.channel_label_grey_gouicon);
            holder.getTextView().setBackgroundResource(R.drawable.f5f6f7_shape_22);
            holder.getTextView().setTextColor(context.getResources().getColor(R.color.c2b3138));
        }
        holder.getTextView().setText(items.get(position).getVal());

        holder.getTextView().setOnClickListener(new HomeChannelItemClickListener(this, position));
    }

    public class HomeChannelHolder extends RecyclerView.ViewHolder {

        public TextView tv;
        public ImageView iv;

        public HomeChannelHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.chanell_select_item_tv);
            iv = itemView.findViewById(R.id.chanell_select_item_iv);
        }

        public TextView getTextView() {
            return tv;
        }

        public ImageView getIconView() {
            return iv;
        }
    }

}
