/*
 * Lists voice options (TimbreItemBean) and tracks the current choice with the selectposition
 * index. Each bind shows the check icon only on the selected row, shows a VIP label when is_vip is
 * 1, and builds a description from the quality code and the follow flag. Row clicks go to a
 * TimbreClickListener built with this adapter and the position; callBack is stored but not read in
 * this class.
 */
package com.pelsavo.novel.adapter.book.listen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseRecycleAdapter;
import com.pelsavo.novel.bean.book.listen.TimbreItemBean;
import com.pelsavo.novel.listener.book.ComSelectCallBack;

import java.util.ArrayList;

/**
 * 音色item
 */
public class ListenTimbreItemAdapter extends BaseRecycleAdapter<TimbreItemBean, ListenTimbreItemAdapter.SelectItemHolder> {
    public int selectposition = 0;
    public ComSelectCallBack callBack;

    public ListenTimbreItemAdapter(Context context, ArrayList<TimbreItemBean> mList) {
        super(context, mList);
    }

    /**
     * Redraws every row, because the check icon moves from the old row to the new one.
     */
    public void setSelectedPosition(int selectposition) {
        this.selectposition = selectposition;
        notifyDataSetChanged();
    }

    public void setCallBack(ComSelectCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public SelectItemHolder createVH(ViewGroup parent, int viewType) {
        return new SelectItemHolder(inflater.inflate(R.layout.lsiten_timbrei_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectItemHolder holder, final int position) {
        holder.nameTv.setText(list.get(position).getName());
        if (selectposition == position) {
            holder.iv.setImageResource(R.mipmap.listeningmodule_popup_select);
        } else {
            // Resource id 0 clears the image, so a reused row does not keep a check mark from an
            // earlier bind.
            holder.iv.setImageResource(0);
        }
        if (list.get(position).getIs_vip() == 1) {
            holder.vipTv.setVisibility(View.VISIBLE);
        } else {
            holder.vipTv.setVisibility(View.GONE);
        }
        // The type label is hidden on every row whatever the bean holds.
        holder.typeTv.setVisibility(View.GONE);
        String des;
        // A follow value of 0 adds the "no progress follow" note; any other value adds nothing.
        if (list.get(position).getFollow() == 0) {
            des = "暂不支持进度跟随";
        }else{
            des="";
        }
        // "general" and "high" map to their labels, and any other quality, including null because
        // the literal receives the equals call, falls to the last branch. For example, "high" with
        // follow 0 gives "高品音质    暂不支持进度跟随".
        if ("general".equals(list.get(position).getQuality())) {
            holder.desTv.setText("标准音质    "+des);
        } else if ("high".equals(list.get(position).getQuality())) {
            holder.desTv.setText("高品音质    "+des);
        } else {
            holder.desTv.setText("其他音质    "+des);
        }
        // Each bind attaches a new listener that holds this row's current position.
        holder.itemView.setOnClickListener(new TimbreClickListener(this, position));
    }

    public class SelectItemHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public TextView desTv;
        public TextView typeTv;
        public TextView vipTv;
        public ImageView iv;

        public SelectItemHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.timbre_item_name_tv);
            desTv = itemView.findViewById(R.id.timbre_item_des_tv);
            typeTv = itemView.findViewById(R.id.timbre_item_type_tv);
            vipTv = itemView.findViewById(R.id.timbre_item_vip_tv);
            iv = itemView.findViewById(R.id.timbre_item_iv);
        }
    }
}
