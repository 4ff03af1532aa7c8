/*
 * A RecyclerView adapter that shows DialogItems as text rows, each with an optional icon on the
 * left tinted with color_primary. Every created row gets its own ItemClickListener bound to this
 * adapter. The selection listener passed in is exposed through the static getListener. A null item
 * list shows no rows.
 */
package com.sm.lib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.ad.R;

import sdk.support.core.util.ResourceUtils;
import sdk.support.core.model.DialogItem;
import sdk.support.core.widget.ItemClickListener;

import java.util.List;

public class DialogItemSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    public List<DialogItem> items;
    public DialogManager.DialogItemSelectListener listener;
    public float itemPadding;
    public Resources resources;

    public DialogItemSelectAdapter(Context context, List<DialogItem> items, DialogManager.DialogItemSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // The padding is read in pixels and later used as the gap between a row's icon and its
        // text.
        this.itemPadding = this.context.getResources().getDimension(R.dimen.item_padding);
        this.resources = this.context.getResources();
    }

    @Override
    public int getItemCount() {
        if (items!=null){
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses a holder from one
        // position for another.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder){
            if (items!=null) {
                TextView tvItem = ((MyHolder) holder).textView;
                DialogItem item = items.get(position);
                // The item id is kept on the TextView's tag, so code holding the view can read it
                // without the list.
                tvItem.setTag(item.id);
                tvItem.setText(item.name);
                // Only a positive icon id adds a drawable; zero or below leaves the row as text
                // only.
                if (item.icon > 0) {
                    Drawable drawable = ResourceUtils.getTintedDrawable(resources, item.icon, R.color.color_primary);
                    tvItem.setCompoundDrawablePadding((int)itemPadding);
                    tvItem.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_dialog_menu, viewGroup, false);
        // Each inflated row gets its own ItemClickListener, which holds this adapter.
        ItemClickListener itemClickListener = new ItemClickListener(this);
        itemView.setOnClickListener(itemClickListener);
        return new MyHolder(itemView);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public MyHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_item);
        }
    }

    /**
     * This gives outside code access to the selection listener passed to the constructor.
     */
    public static DialogManager.DialogItemSelectListener getListener(DialogItemSelectAdapter editor) {
        return editor.listener;
    }
}
