/*
 * Shows a list of selectable tag items as text chips and turns the selected ones into comma-joined
 * key and value strings. Each bound chip gets a ClassTypeItemClickListener holding this adapter
 * and its position. collectSelected rebuilds selectedKeys and selectedVals from each item's select
 * tag. clearSelection unsets every tag, redraws, rebuilds the strings and then reports the
 * adapter's type through the callback. The getters return whatever collectSelected last built, so
 * it has to run after tags change for them to be current.
 */
package com.pelsavo.novel.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import app.adapter.BaseRecyclerAdapter;
import com.pelsavo.novel.bean.home.ClasstypeSelectItemBean;

import app.novel.adapter.home.listener.ClassTypeItemClickListener;

import java.util.ArrayList;

public class ClassTypeSelectItemAdapter extends BaseRecyclerAdapter<ClasstypeSelectItemBean,ClassTypeSelectItemAdapter.ClassTypeViewHolder> {

    /**
     * Comma-joined keys of the selected items in list order, rebuilt by collectSelected; empty
     * when nothing is selected.
     */
    public String selectedKeys = "";
    public String selectedVals = "";
    public int type;
    /**
     * Set through setCallback; clearSelection calls it without a check, so it must be set before
     * clearSelection runs.
     */
    public ClasstypeSleectCallback callback;
    public boolean showCheckIcon;

    public ClassTypeSelectItemAdapter(Context context, ArrayList<ClasstypeSelectItemBean> items, int type, boolean showCheckIcon) {
        super(context, items);
        this.type = type;
        this.showCheckIcon = showCheckIcon;
    }

    public static int typeOf(ClassTypeSelectItemAdapter adapter) {
        return adapter.type;
    }

    public static ClasstypeSleectCallback callbackOf(ClassTypeSelectItemAdapter adapter) {
        return adapter.callback;
    }

    // 拼接选中项的 key 和 val，以逗号分隔
    public void collectSelected() {
        // Reset first so each call rebuilds from the current tags instead of appending to the last
        // result. Example: k1/v1 selected, k2/v2 not, k3/v3 selected gives "k1,k3" and "v1,v3".
        // The first-item test looks only at selectedKeys, so after a selected item with an empty
        // key the next selected item starts both strings over.
        selectedKeys = "";
        selectedVals = "";
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelectTag()) {
                if (TextUtils.isEmpty(selectedKeys)) {
                    selectedKeys = items.get(i).getKey();
                    selectedVals = items.get(i).getVal();
                } else {
                    selectedKeys = selectedKeys + "," + items.get(i).getKey();
                    selectedVals = selectedVals + "," + items.get(i).getVal();
                }
            }
        }
    }
    public void clearSelection() {
        for (int i = 0 ; i < items.size(); i ++) {
            items.get(i).setSelectTag(false);
        }
        notifyDataSetChanged();
        // Rebuilt after the tags are cleared and before the callback, so whatever handles
        // call(type) reads two empty strings.
        collectSelected();
        callback.call(type);
    }

    public String getSelectedVals() {
        return selectedVals;
    }
    public String getSelectedKeys() {
        return selectedKeys;
    }

    @Override
    public ClassTypeViewHolder createVH(ViewGroup parent, int type) {
        return new ClassTypeViewHolder(inflater.inflate(R.layout.classtype_select_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassTypeViewHolder holder, int position) {
        // Invisible rather than gone, so the chip keeps the icon's space; nothing in this method
        // makes it visible again.
        if (!showCheckIcon)
            holder.getIconView().setVisibility(View.INVISIBLE);
        // Text colour, icon and background are all set in both branches, so a recycled chip never
        // keeps the look of its previous item.
        if (items.get(position).isSelectTag()){
            holder.getTextView().setTextColor(context.getResources().getColor(R.color.fe7033));
            holder.getIconView().setImageResource(R.mipmap.select_yellow_gou_icon);
            holder.getTextView().setBackgroundResource(R.drawable.fff1eb_shape_14);
        } else {
            holder.getTextView().setTextColor(context.getResources().getColor(R.color.c2b3138));
            holder.getIconView().setImageResource(R.mipmap.channel_label_grey_gouicon);
            holder.getTextView().setBackgroundColor(context.getResources().getColor(R.color.ffffff));
        }
        holder.getTextView().setText(items.get(position).getVal());

        holder.getTextView().setOnClickListener(new ClassTypeItemClickListener(this,position));
    }

    public class ClassTypeViewHolder extends RecyclerView.ViewHolder{


        public TextView tv;
        public ImageView iv;

        public ClassTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.classtype_select_item_tv);
            iv = itemView.findViewById(R.id.classtype_select_item_iv);
        }

        public TextView getTextView(){
            return tv;
        }

        public ImageView getIconView(){
            return iv;
        }
    }

    public void setCallback(ClasstypeSleectCallback callback){
        this.callback = callback;
    }

    public interface ClasstypeSleectCallback{
        public void call(int type);
    }
}
