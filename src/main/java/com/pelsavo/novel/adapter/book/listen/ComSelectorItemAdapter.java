/*
 * Shows SelectItemBean entries as rows with a name and an icon, where the selection lives in each
 * bean's selected flag rather than in an adapter index. Binding reads that flag to pick the
 * selected or unselected icon and an orange or dark text colour, and getSelectedPosition scans the
 * same flags back out. Each row's click goes to a ComSelectorClickListener built with this adapter
 * and the row position.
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
import com.pelsavo.novel.bean.book.listen.SelectItemBean;
import com.pelsavo.novel.listener.book.ComSelectCallBack;

import java.util.ArrayList;

/**
 * 选择器样式item适配器
 */
public class ComSelectorItemAdapter extends BaseRecycleAdapter<SelectItemBean, ComSelectorItemAdapter.SelectItemHolder> {
    /**
     * 选中图标
     */
    public int selectedIconRes;
    /**
     * 未选中图标
     */
    public int unselectedIconRes;
    /**
     * Set through setCallBack and not read anywhere in this class.
     */
    public ComSelectCallBack callBack;

    public ComSelectorItemAdapter(Context context, ArrayList<SelectItemBean> mList) {
        super(context, mList);
        // By default unselected rows get resource id 0, which shows no image, and the selected row
        // gets the popup check mark; call setIconResources before rows bind to use another pair.
        this.setIconResources(0, R.mipmap.listeningmodule_popup_select);
    }

    /**
     * Flags the bean at selectposition and clears all the others, so at most one row stays
     * selected; a position outside 0..size-1 leaves every row unselected.
     */
    private void selectItem(int selectposition) {
        for (int i = 0; i < list.size(); i++) {
            if (selectposition == i) {
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }
        // Both the old and the new selected row change icon and colour, so the whole list is
        // redrawn.
        notifyDataSetChanged();
    }

    /**
     * 获取选择器当前的位置
     */
    public int getSelectedPosition() {
        // Starts at 0, so an empty list or a list with no flagged bean reads the same as "first
        // row selected".
        int selectposition = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                selectposition = i;
                // Stops at the first flagged bean, so if several are flagged the lowest index
                // wins.
                break;
            }
        }
        return selectposition;
    }

    /**
     * 设置图标资源
     */
    public void setIconResources(int unselectedIconRes, int selectedIconRes) {
        // No redraw here, so rows already on screen keep their old icons until they are bound
        // again.
        this.unselectedIconRes = unselectedIconRes;
        this.selectedIconRes = selectedIconRes;
    }

    public void setCallBack(ComSelectCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public SelectItemHolder createVH(ViewGroup parent, int viewType) {
        return new SelectItemHolder(inflater.inflate(R.layout.com_select_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectItemHolder holder, final int position) {
        holder.nameTv.setText(list.get(position).getName());
        if (list.get(position).isSelected()) {
            holder.iv.setImageResource(selectedIconRes);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.fe7033));
        } else {
            holder.iv.setImageResource(unselectedIconRes);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.c2b3138));
        }

        // A new listener is made on every bind, so a recycled row view always carries the position
        // it was last bound to.
        holder.itemView.setOnClickListener(new ComSelectorClickListener(this, position));
    }

    public class SelectItemHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public ImageView iv;

        public SelectItemHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.comselect_name_tv);
            iv = itemView.findViewById(R.id.comselect_name_iv);
        }
    }
}
