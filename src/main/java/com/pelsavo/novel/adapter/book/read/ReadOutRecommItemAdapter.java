/*
 * Binds a list of BookItemBean into recommendation rows for a RecyclerView, with one cover image
 * and one name per row. createVH inflates the item layout, and ReadOutHolder looks up its two
 * child views once. onBindViewHolder then sizes the cover, loads it, sets the name and attaches a
 * click listener that receives this adapter and the row position. The list and inflater come from
 * BaseRecycleAdapter through the constructor.
 */
package com.pelsavo.novel.adapter.book.read;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseRecycleAdapter;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.utils.other.UIUtils;

import com.sm.lib.image.ImageManager;
import ext.novel.app.adapter.read.ReadOutRecommClickListener;

import java.util.ArrayList;

public class ReadOutRecommItemAdapter extends BaseRecycleAdapter<BookItemBean, ReadOutRecommItemAdapter.ReadOutHolder> {


    public ReadOutRecommItemAdapter(Context context, ArrayList<BookItemBean> list) {
        super(context, list);
    }

    @Override
    public ReadOutHolder createVH(ViewGroup parent, int viewType) {
        return new ReadOutHolder(
                inflater.inflate(R.layout.read_out_recommend_item_layout, parent, false));
    }

    /**
     * Replaces the image's layout params with new LinearLayout params. Their width and height come
     * from UIUtils, so the MATCH_PARENT and WRAP_CONTENT passed to the constructor are overwritten
     * at once.
     */
    private void setImageSize(ImageView view) {
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageParams.width = UIUtils.getHomeImageWidth();
        imageParams.height = UIUtils.getReadImageHeight();
        view.setLayoutParams(imageParams);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ReadOutHolder holder, final int position) {
        // The size is set on every bind, before the image loads, so a recycled holder always gets
        // the same fixed size whatever row it showed before.
        setImageSize(holder.iv);
        // Loads the cover with the same arguments 2 and 0 used by the other adapters here.
        ImageManager.loadRoundImage(context, list.get(position).getCover(), holder.iv, 2, 0);
        holder.nameTv.setText(list.get(position).getName());
        // A new listener is built on each bind. It carries this adapter and the position as it was
        // at bind time.
        holder.itemView.setOnClickListener(new ReadOutRecommClickListener(this, position));
    }

    /**
     * Looks up both views once per inflated item, so binds never repeat findViewById.
     */
    public class ReadOutHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public TextView nameTv;

        public ReadOutHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_read_out_item);
            nameTv = itemView.findViewById(R.id.tv_name_read_out_item);
        }
    }
}
