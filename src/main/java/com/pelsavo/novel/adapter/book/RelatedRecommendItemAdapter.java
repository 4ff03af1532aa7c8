/*
 * Related-book row adapter: each row shows a book's name, score, author and cover, and its click
 * goes to a RelatedItemClickListener built from the adapter and the row position. Optional name
 * and description colors are set through setColor, which rebinds every row, and static getters
 * hand those colors to code that has the adapter.
 */
package com.pelsavo.novel.adapter.book;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseRecycleAdapter;
import com.pelsavo.novel.bean.book.BookItemBean;

import com.sm.lib.image.ImageManager;
import app.novel.adapter.book.support.RelatedImageTask;
import app.novel.adapter.book.support.RelatedItemClickListener;

import java.util.ArrayList;

public class RelatedRecommendItemAdapter
        extends BaseRecycleAdapter<BookItemBean, RelatedRecommendItemAdapter.HomeRecommendViewHolder>
{

    /**
     * Zero means the layout's own text colors are kept; desColor is only used once nameColor is
     * nonzero.
     */
    public int nameColor=0;
    public int desColor=0;

    public RelatedRecommendItemAdapter(Context context, ArrayList<BookItemBean> list)
    {
        super(context, list);
    }

    public static int getNameColor(RelatedRecommendItemAdapter adapter)
    {
        return adapter.nameColor;
    }

    public static int getDesColor(RelatedRecommendItemAdapter adapter)
    {
        return adapter.desColor;
    }

    /**
     * Storing the colors alone would only affect rows bound later, so notifyDataSetChanged redraws
     * all current rows with them.
     */
    public void setColor(@IdRes int nameColor,@IdRes int desColor)
    {
        this.nameColor=nameColor;
        this.desColor=desColor;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeRecommendViewHolder holder, int position)
    {
        holder.nameTv.setText(list.get(position).getName());
        holder.scoreTv.setText(list.get(position).getScore());
        // The empty-string concatenation turns the author into text, printing "null" when the
        // author is missing.
        holder.desTv.setText(list.get(position).getAuthor() + "");
        if(nameColor!=0){
            holder.nameTv.setTextColor(nameColor);
            holder.desTv.setTextColor(desColor);
        }

        ImageManager.loadRoundImage(context, list.get(position).getCover(), holder.iv, 2, 0);
        // mutate keeps the alpha change on this row's own drawable copy instead of every view
        // sharing that background; 150 of 255 leaves it a little over half opaque.
        holder.scoreTv.getBackground().mutate().setAlpha(150);
        // A new listener is made on each bind so the position it holds matches the row's current
        // data.
        holder.itemView.setOnClickListener(new RelatedItemClickListener(this, position));
    }

    @Override
    public HomeRecommendViewHolder createVH(ViewGroup parent, int viewType)
    {
        return new HomeRecommendViewHolder(inflater.inflate(R.layout.related_recommend_item_layout,
                parent, false));
    }



    private void loadImage(ImageView iv, String url, String blurUrl)
    {
        new RelatedImageTask(this, blurUrl, url, iv).execute(new String[0]);
    }

    public class HomeRecommendViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView iv;
        public ImageView bgIv;
        public TextView nameTv;
        public TextView scoreTv;
        public TextView desTv;

        public HomeRecommendViewHolder(@NonNull View itemView)
        {
            super(itemView);
            iv = itemView.findViewById(R.id.related_item_iv);
            bgIv = itemView.findViewById(R.id.related_item_bg_iv);
            nameTv = itemView.findViewById(R.id.related_item_name_tv);
            scoreTv = itemView.findViewById(R.id.related_item_score_tv);
            desTv = itemView.findViewById(R.id.related_item_des_tv);
            // The colors are applied at holder creation and again at every bind.
            if(nameColor!=0){
                nameTv.setTextColor(nameColor);
                desTv.setTextColor(desColor);
            }
        }
    }
}
