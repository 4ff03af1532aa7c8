/*
 * Binds each ComListItemBean to a row of com_listitem_layout: icon, name, optional description and
 * message text, a red dot, a tinted arrow and two divider lines. onBindViewHolder reads every
 * field by position from the inherited list. It sets each view on both branches, because holders
 * are recycled and would otherwise keep a previous row's state. Clicks go to a
 * ComListItemClickListener built with this adapter and the row position. The callBack set through
 * setCallBack can be read by such outside code through the static getCallBack.
 */
package com.pelsavo.novel.adapter.user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseRecycleAdapter;
import com.pelsavo.novel.bean.user.ComListItemBean;
import com.pelsavo.novel.listener.ComCallBack;

import event.touch.adapter.action.handler.ComListItemClickListener;

import java.util.ArrayList;

/**
 * 我的界面
 */
public class ComListItemAdapter extends BaseRecycleAdapter<ComListItemBean, ComListItemAdapter.ComListViewHolder> {

    /**
     * Stays null until setCallBack is called; nothing in this class sets it itself.
     */
    public ComCallBack callBack;

    public void setCallBack(ComCallBack callBack) {
        this.callBack = callBack;
    }

    public static ComCallBack getCallBack(ComListItemAdapter adapter) {
        return adapter.callBack;
    }

    public ComListItemAdapter(Context context, ArrayList<ComListItemBean> list) {
        super(context, list);
    }

    @Override
    public ComListViewHolder createVH(ViewGroup parent, int viewType) {
        return new ComListViewHolder(inflater.inflate(R.layout.com_listitem_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ComListViewHolder holder, int position) {
        holder.iv.setImageResource(list.get(position).getImageid());
        holder.nameTv.setText(list.get(position).getName());
        //描述 可能null
        if (TextUtils.isEmpty(list.get(position).getDes())) {
            holder.desTv.setText("");
        } else {
            holder.desTv.setText(list.get(position).getDes());
        }

        //tag 可能null
        if (TextUtils.isEmpty(list.get(position).getMsg())) {
            holder.msgTv.setText("");
        } else {
            holder.msgTv.setText(list.get(position).getMsg());
        }

        // Only redType 1 shows the dot; any other value hides it.
        if (list.get(position).getRedType() == 1) {
            holder.redIcon.setVisibility(View.VISIBLE);
        } else {
            holder.redIcon.setVisibility(View.GONE);
        }
        // mutate() gives this row its own drawable state, so the tint below does not spread to
        // other views that share the same resource.
        Drawable draw = ContextCompat.getDrawable(context, R.mipmap.personal_more).mutate();
        DrawableCompat.setTint(draw, ContextCompat.getColor(context, R.color.c989fa6));
        holder.moreIcon.setImageDrawable(draw);
        // Text colour comes from msgType. 1 gives orange text with a grey arrow. 2 first falls to
        // grey here, then the next block turns both the text and the arrow orange. Any other value
        // stays grey.
        if (list.get(position).getMsgType() == 1) {
            holder.msgTv.setTextColor(context.getResources().getColor(R.color.fe7033));
        } else {
            holder.msgTv.setTextColor(context.getResources().getColor(R.color.c989fa6));
        }
        if (list.get(position).getMsgType() == 2) {
            holder.msgTv.setTextColor(context.getResources().getColor(R.color.fe7033));
            DrawableCompat.setTint(draw, ContextCompat.getColor(context, R.color.fe7033));
            holder.moreIcon.setImageDrawable(draw);
        }
        // A new listener is attached on every bind, and it carries the position as it was at this
        // bind.
        holder.itemView.setOnClickListener(new ComListItemClickListener(this,position));

        // Only zero hides the divider; any other lineHeight shows it, and the value is not used as
        // a height here.
        if (list.get(position).getLineHeight() == 0) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // The bottom divider shows only on the final row; with 5 items, only position 4 gets it.
        if(position==list.size()-1){
            holder.lastLineView.setVisibility(View.VISIBLE);
        }else{
            holder.lastLineView.setVisibility(View.GONE);
        }
    }

    public class ComListViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public TextView nameTv;
        public TextView desTv;
        public TextView msgTv;
        public ImageView redIcon;
        public View lineView;
        public View lastLineView;
        public ImageView moreIcon;

        public ComListViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.set_icon_img1);
            nameTv = itemView.findViewById(R.id.set_title_tv1);
            desTv = itemView.findViewById(R.id.set_small_title_tv1);
            msgTv = itemView.findViewById(R.id.mine_set_describe_tv1);
            redIcon = itemView.findViewById(R.id.mine_set_describe_iv1);
            lineView = itemView.findViewById(R.id.comlist_line_view);
            lastLineView=itemView.findViewById(R.id.comlist_line_view2);
            moreIcon = itemView.findViewById(R.id.mine_set_back_img1);
        }
    }
}
