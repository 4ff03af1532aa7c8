/*
 * Recommendation row adapter for the reading screen: each row shows a book's name, score, author
 * and cover, with a click handler built from the adapter and the row position. Callers can attach
 * a ComCallBack and a pair of text colors, and static getters hand typetag, the callback and the
 * colors to any code holding the adapter. setColor makes every visible row rebind so new colors
 * take effect at once.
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
import com.pelsavo.novel.listener.ComCallBack;

import com.sm.lib.image.ImageManager;
import app.novel.adapter.book.support.TuijianImageTask;
import app.novel.adapter.book.support.TuijianItemClickListener;

import java.util.ArrayList;

public class BookReadTuijianItemAdapter
        extends BaseRecycleAdapter<BookItemBean, BookReadTuijianItemAdapter.HomeRecommendViewHolder>
{
    /**
     * Stored from the constructor and not read during binding; it is exposed through getTypetag.
     */
    public int typetag=0;


    public ComCallBack callBack;
    /**
     * desColor is only applied when nameColor is nonzero, so setting only a description color has
     * no effect.
     */
    public int nameColor=0;
    public int desColor=0;

    public BookReadTuijianItemAdapter(Context context, ArrayList<BookItemBean> list,int typetag)
    {
        super(context, list);
        this.typetag=typetag;
    }

    public static int getTypetag(BookReadTuijianItemAdapter adapter)
    {
        return adapter.typetag;
    }

    public static ComCallBack getCallBack(BookReadTuijianItemAdapter adapter)
    {
        return adapter.callBack;
    }

    public static int getNameColor(BookReadTuijianItemAdapter adapter)
    {
        return adapter.nameColor;
    }

    public static int getDesColor(BookReadTuijianItemAdapter adapter)
    {
        return adapter.desColor;
    }

    public void setCallBack(ComCallBack callBack)
    {
        this.callBack=callBack;
    }

    /**
     * Both colors are stored and notifyDataSetChanged rebinds every row, which is where they reach
     * the text views.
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
        // Appending an empty string turns the author into text and shows "null" when the author is
        // missing.
        holder.desTv.setText(list.get(position).getAuthor() + "");

        ImageManager.loadRoundImage(context, list.get(position).getCover(), holder.iv, 2, 0);
        // mutate gives this view its own copy of the background drawable, so setting alpha 150 of
        // 255 does not dim the same background shared by other rows.
        holder.scoreTv.getBackground().mutate().setAlpha(150);
        holder.itemView.setOnClickListener(new TuijianItemClickListener(this, position));
        // Because colors are only set when nonzero, a row keeps whatever color it already had
        // until nameColor is set; from then on it is reapplied on every bind.
        if(nameColor!=0){
            holder.nameTv.setTextColor(nameColor);
            holder.desTv.setTextColor(desColor);
        }
    }

    @Override
    public HomeRecommendViewHolder createVH(ViewGroup parent, int viewType)
    {
        return new HomeRecommendViewHolder(inflater.inflate(R.layout.bookread_tuijian_item_layout,
                parent, false));
    }



    private void loadImage(ImageView iv, String url, String blurUrl)
    {
        new TuijianImageTask(this, blurUrl, url, iv).execute(new String[0]);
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
            // Colors are applied when the holder is created and again on each bind; zero means keep
            // the layout's own colors.
            if(nameColor!=0){
                nameTv.setTextColor(nameColor);
                desTv.setTextColor(desColor);
            }
        }
    }
}
