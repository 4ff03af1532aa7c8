/*
 * Binds each ComListItemBean to a user_app_item_layout cell showing its icon and name, plus a tag
 * image only for the entry whose name equals "应用中心". Clicks go to a UserAppItemClickListener built
 * with this adapter and the row position. The callBack set here can be read from such code through
 * the static getCallBack.
 */
package com.pelsavo.novel.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseRecycleAdapter;
import com.pelsavo.novel.bean.user.ComListItemBean;
import com.pelsavo.novel.listener.ComCallBack;

import event.touch.adapter.action.handler.UserAppItemClickListener;

import java.util.ArrayList;

/**
 * 我的界面
 */
public class UserAppAdapter extends BaseRecycleAdapter<ComListItemBean, UserAppAdapter.ComListViewHolder> {

    public ComCallBack callBack;

    public void setCallBack(ComCallBack callBack) {
        this.callBack = callBack;
    }

    public static ComCallBack getCallBack(UserAppAdapter adapter) {
        return adapter.callBack;
    }

    public UserAppAdapter(Context context, ArrayList<ComListItemBean> list) {
        super(context, list);
    }

    @Override
    public ComListViewHolder createVH(ViewGroup parent, int viewType) {
        return new ComListViewHolder(inflater.inflate(R.layout.user_app_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ComListViewHolder holder, int position) {
        holder.iv.setImageResource(list.get(position).getImageid());
        holder.nameTv.setText(list.get(position).getName());
        // Hidden first so a recycled holder drops a tag left over from a previous row; the
        // exact-name check then shows it again only for the matching entry. getName() must not
        // return null here.
        holder.tagIv.setVisibility(View.GONE);
        if(list.get(position).getName().equals("应用中心")){
            holder.tagIv.setVisibility(View.VISIBLE);
        }
        // Attached anew on every bind, carrying this bind's position.
        holder.itemView.setOnClickListener(new UserAppItemClickListener(this,position));
    }

    public class ComListViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public TextView nameTv;
        public ImageView tagIv;

        public ComListViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_user_app_item);
            nameTv = itemView.findViewById(R.id.tv_user_app_item);
            tagIv=itemView.findViewById(R.id.iv_tag_user_app_item);
        }
    }
}
