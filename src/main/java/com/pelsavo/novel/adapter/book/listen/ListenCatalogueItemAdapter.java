/*
 * Lists book chapters for the listening screen and marks one as playing through selectedPosition,
 * an index kept in the adapter rather than in the beans. The selected row gets the highlight
 * colour, a looping Lottie animation and a played-percentage label from getProStr. Other rows are
 * coloured by each chapter's state value. Binding the selected row also changes its bean, so row
 * colours depend on which rows have been bound while selected. Row clicks go to a
 * CatalogueClickListener built with this adapter and the position.
 */
package com.pelsavo.novel.adapter.book.listen;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseRecycleAdapter;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.listener.book.ComSelectCallBack;
import com.pelsavo.novel.utils.other.NumberUtils;

import java.util.ArrayList;

/**
 * 听书目录适配器
 */
public class ListenCatalogueItemAdapter extends BaseRecycleAdapter<BookChapterBean, ListenCatalogueItemAdapter.SelectItemHolder> {
    /**
     * Index into list; setSelectedPosition redraws every row, because both the old and the new
     * selected row must be bound again.
     */
    public int selectedPosition = 0;
    public ComSelectCallBack callBack;

    public ListenCatalogueItemAdapter(Context context, ArrayList<BookChapterBean> mList) {
        super(context, mList);
    }

    public void setSelectedPosition(int selectposition) {
        this.selectedPosition = selectposition;
        notifyDataSetChanged();
    }

    public void setCallBack(ComSelectCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 对选中的item高亮
     */
    public void markSelected(TextView nameTv) {
        nameTv.setTextColor(ContextCompat.getColor(context, R.color.fe7033));
        nameTv.setSelected(true);
    }

    /**
     * 获取播放百分比
     */
    public String getProStr() {
        String proStr = "0";
        try {
            // Percent is (selectedPosition + 1) / size * 100 in double arithmetic, e.g. index 4 of
            // 20 gives 5 / 20 * 100 = 25.0, which is then passed to NumberUtils.formatTwoDecimals;
            // an empty list divides by zero and gives Infinity rather than throwing.
            proStr = Double.parseDouble("" + (selectedPosition + 1)) / list.size() * 100 + "";
            proStr = NumberUtils.formatTwoDecimals(Double.parseDouble(proStr));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from parsing or formatting turns the result back into "0".
            proStr = "0";
        }
        return proStr;
    }

    @Override
    public SelectItemHolder createVH(ViewGroup parent, int viewType) {
        return new SelectItemHolder(inflater.inflate(R.layout.listen_catalogue_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectItemHolder holder, final int position) {
        holder.nameTv.setText(list.get(position).getTitle());
        if (selectedPosition == position) {
            markSelected(holder.nameTv);
            // Binding the selected chapter changes state 1 to 2, so once another chapter is
            // selected this one is drawn in c989fa6.
            if (list.get(position).getState() != 0) {
                if (list.get(position).getState() == 1) {
                    list.get(position).setState(2);
                }
            }
            holder.proTv.setVisibility(View.VISIBLE);
            holder.animationView.setVisibility(View.VISIBLE);
            // The animation is loaded from the asset playpro.json on each bind and then played in
            // a loop.
            holder.animationView.setAnimation("playpro.json");
            holder.proTv.setText("已播" + getProStr() + "%");
            holder.animationView.loop(true);//设置动画循环
            holder.animationView.playAnimation();
        } else {
            // A reused view may last have been the selected row, so the label and animation are
            // hidden and the animation stopped.
            holder.proTv.setVisibility(View.GONE);
            holder.animationView.setVisibility(View.GONE);
            holder.animationView.cancelAnimation();
            holder.nameTv.setSelected(false);
            // States 0 and 1 share the dark colour, and any other state, such as 2 set while the
            // chapter was selected, uses the grey.
            if (list.get(position).getState() == 0) {
                holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.c2b3138));
            } else {
                if (list.get(position).getState() == 1) {
                    holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.c2b3138));
                } else {
                    holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.c989fa6));
                }
            }

        }
        holder.itemView.setOnClickListener(new CatalogueClickListener(this, position));
    }

    public class SelectItemHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public TextView proTv;
        public LottieAnimationView animationView;

        public SelectItemHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.listen_catagolue_item_name_tv);
            proTv = itemView.findViewById(R.id.listen_catagolue_item_pro_tv);
            animationView = itemView.findViewById(R.id.listen_catagolue_item_iv);
        }
    }
}
