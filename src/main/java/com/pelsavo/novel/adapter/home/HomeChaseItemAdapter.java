/*
 * Binds book tiles with cover, name, score and a tag line. A book flagged as last opened shows
 * 最近在看 in place of its tags. The score text also picks the score badge's background and alpha, and
 * only the first tile shows the zhanwei view. Each tile gets a HomeChaseItemClickListener with
 * this adapter and its position.
 */
package com.pelsavo.novel.adapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import app.adapter.BaseRecyclerAdapter;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.utils.other.AppStringUtils;
import com.pelsavo.novel.utils.other.TypefaceUtils;

import com.sm.lib.image.ImageManager;
import app.novel.adapter.home.listener.HomeChaseItemClickListener;

import java.util.ArrayList;

/**
 *
 *首页追书条目
 *
 */
@Deprecated
public class HomeChaseItemAdapter extends BaseRecyclerAdapter<BookItemBean,HomeChaseItemAdapter.HomeRecommendViewHolder> {



    public HomeChaseItemAdapter(Context context, ArrayList<BookItemBean> items) {
        super(context, items);
    }

    @Override
    public HomeChaseItemAdapter.HomeRecommendViewHolder createVH(ViewGroup parent, int type) {
        return new HomeRecommendViewHolder(inflater.inflate(R.layout.home_chase_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeChaseItemAdapter.HomeRecommendViewHolder holder, int position) {

        holder.getNameTv().setText(items.get(position).getName());
        holder.getScoreTv().setText(items.get(position).getScore());
       ImageManager.loadRoundImage(context, items.get(position).getCover(), holder.getIv(), 2, 0);
        // Only the exact string "1" counts. null or any other value falls through to the tag text
        // from AppStringUtils.
        if ("1".equals(items.get(position).getIs_last_open())) { //  是最近看的书 标题栏
            holder.getTagTv().setText("最近在看");
        } else {
            holder.getTagTv().setText(AppStringUtils.getTagString(items.get(position).getTag()));
        }
        // Mutated so the 120 alpha applies to this tile's jianbanLay background alone; the
        // variable is then reused for the score background below.
        Drawable mBackground = holder.getJianbanLay().getBackground().mutate();
        mBackground.setAlpha(120);
        // Set in both branches because views are recycled: a holder first bound at position 0
        // would otherwise keep the view visible further down the list.
        if (position == 0) {
            holder.getZhanweiView().setVisibility(View.VISIBLE);
        } else {
            holder.getZhanweiView().setVisibility(View.GONE);
        }

        // The badge depends on the parsed score: "9.5" gives the fe9833 shape at full alpha 255,
        // and "8.0" gives the c000 shape at alpha 160.
        try {
            if (Float.parseFloat(items.get(position).getScore()) >= 9.1) {
                holder.getScoreTv().setBackgroundResource(R.drawable.fe9833_buttomright_shape_2);
                mBackground = holder.getScoreTv().getBackground().mutate();
                mBackground.setAlpha(255);
            } else {
                holder.getScoreTv().setBackgroundResource(R.drawable.c000_buttomright_shape_2);
                mBackground = holder.getScoreTv().getBackground().mutate();
                mBackground.setAlpha(160);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.getScoreTv().setBackgroundResource(R.drawable.c000_buttomright_shape_2);
            mBackground = holder.getScoreTv().getBackground().mutate();
            mBackground.setAlpha(125);
        }

        TypefaceUtils.setTextTtf(context,holder.getScoreTv());

        holder.itemView.setOnClickListener(new HomeChaseItemClickListener(this,position));
    }

    /**
     * Holds the six child views, looked up once per inflated tile, so binding does not search the
     * view tree again.
     */
    public class HomeRecommendViewHolder extends RecyclerView.ViewHolder{


        public ImageView iv;
        public TextView nameTv;
        public TextView scoreTv;
        public TextView tagTv;
        public RelativeLayout jianbanLay;
        public View zhanweiView;

        public HomeRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.chase_item_iv);
            nameTv = itemView.findViewById(R.id.chase_item_name_tv);
            scoreTv = itemView.findViewById(R.id.chase_item_score_tv);
            tagTv = itemView.findViewById(R.id.chase_item_tag_tv);
            jianbanLay = itemView.findViewById(R.id.chase_item_jianban_lay);
            zhanweiView = itemView.findViewById(R.id.zhanwei_view);

        }

        public TextView getNameTv(){
            return nameTv;
        }

        public TextView getScoreTv(){
            return scoreTv;
        }

        public ImageView getIv(){
            return iv;
        }
        public TextView getTagTv(){
            return tagTv;
        }
        public RelativeLayout getJianbanLay(){
            return jianbanLay;
        }
        public View getZhanweiView(){
            return zhanweiView;
        }

    }
}
