/*
 * Binds each BookItemBean to a card inflated from book_new_item_layout. On every bind the adapter
 * marks the item visible, loads its cover, and sizes the cover and the card container to the home
 * image dimensions from UIUtils. It then fills in the name, the tag line and the score. Only the
 * card at position 0 gets a 16dp leading margin, and every card gets a 12dp trailing margin. A
 * click hands the adapter and the position to BookItemClickListener. The tab passed in at
 * construction can be read back through the static getTab.
 */
package com.pelsavo.novel.adapter.home.v2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import app.adapter.BaseRecyclerAdapter;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.other.UIUtils;

import com.sm.lib.image.ImageManager;
import shared.novel.app.adapter.home.listener.BookItemClickListener;

import java.util.ArrayList;

public class HomeBookListItemAdapter extends BaseRecyclerAdapter<BookItemBean,HomeBookListItemAdapter.BookListOneVh> {

    /**
     * Holds the tab string given to the constructor; this class only stores it and exposes it
     * through getTab.
     */
    public String tab;

    public HomeBookListItemAdapter(Context context, ArrayList<BookItemBean> items,String tab) {
        super(context, items);
        this.tab = tab;
    }

    @Override
    public void onBindViewHolder(@NonNull BookListOneVh holder, int position) {
        // The visible flag is set on every bind and is never cleared here, so any item bound once
        // stays flagged.
        items.get(position).setIsvisiable(true);
        ImageManager.loadRoundImage(context, items.get(position).getCover(), holder.iv, 3, 0);
        // A fresh params object replaces the inflated one on each bind; its
        // MATCH_PARENT/WRAP_CONTENT values are overwritten at once by the fixed home image width
        // and height.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.width = UIUtils.getHomeImageWidth();
        frameLayoutParams.height = UIUtils.getHomeImageHeight();
        holder.iv.setLayoutParams(frameLayoutParams);
        // The card container takes the cover's width, so the text below cannot be wider than the
        // image; its height stays WRAP_CONTENT.
        FrameLayout.LayoutParams frameLayoutParams2 = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        frameLayoutParams2.width = UIUtils.getHomeImageWidth();
        frameLayoutParams2.rightMargin = ScreenUtils.dpToPx(12);
        // Only the first card gets the 16dp leading inset. The else branch writes 0, which equals
        // the default of the freshly created params, so every other card starts flush.
        if (position == 0) {
            frameLayoutParams2.leftMargin = ScreenUtils.dpToPx(16);
        }else{
            frameLayoutParams2.leftMargin = 0;
        }
        holder.linearLayout.setLayoutParams(frameLayoutParams2);
        // The tag text keeps its natural size and is pinned to the bottom-end corner of its
        // FrameLayout, inset 8dp from the end and 4dp from the bottom.
        FrameLayout.LayoutParams frameLayoutParamsTv = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        frameLayoutParamsTv.rightMargin = ScreenUtils.dpToPx(8);
        frameLayoutParamsTv.bottomMargin = ScreenUtils.dpToPx(4);
        frameLayoutParamsTv.gravity = Gravity.BOTTOM | Gravity.END;
        holder.tagTv.setLayoutParams(frameLayoutParamsTv);
        // The padding is 1dp on the left, top and bottom and 5dp on the right, so the cover sits
        // off-centre inside its fixed box.
        holder.iv.setPadding(ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(5),
                ScreenUtils.dpToPx(1));
        holder.tvName.setText(items.get(position).getName());
        holder.tagTv.setText(getTagString(items.get(position).getTag()));
        holder.scoreTv.setText(items.get(position).getScore());
        // The rank label is always hidden in this adapter.
        holder.rankTv.setVisibility(View.GONE);
        // A new listener is created per bind and captures the position the holder had at bind
        // time.
        holder.itemView.setOnClickListener(new BookItemClickListener(HomeBookListItemAdapter.this, position));
    }

    @Override
    public BookListOneVh createVH(ViewGroup parent, int viewType) {
        return new BookListOneVh(inflater.inflate(R.layout.book_new_item_layout,null));
    }

    /**
     * Joins at most the first two tags with " · ". Null or an empty list yields an empty string,
     * ["A"] gives "A", and ["A","B","C"] gives "A · B", so any tags after the second are dropped.
     */
    private String getTagString(ArrayList<String> tags){
        if (tags == null) return "";
        String tag = "";
        if (tags.size() > 0) {
            tag = tags.get(0);
        }
        if (tags.size() > 1) {
            tag = tag + " · " + tags.get(1);
        }
        return tag;
    }

    public static String getTab(HomeBookListItemAdapter adapter) {
        return adapter.tab;
    }

    //布局
    public class BookListOneVh extends RecyclerView.ViewHolder{

        public TextView tvName;
        public TextView tagTv;
        public TextView scoreTv;
        public TextView rankTv;
        public ImageView iv;
        public LinearLayout linearLayout;

        /**
         * Looks up each child view once per holder, so binds reuse these references instead of
         * searching the tree.
         */
        public BookListOneVh(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_home_book_new_item);
            tagTv = itemView.findViewById(R.id.tv_tag_home_book_new_item);
            scoreTv = itemView.findViewById(R.id.tv_score_home_book_new_item);
            rankTv = itemView.findViewById(R.id.tv_rank_home_book_new_item);
            iv = itemView.findViewById(R.id.iv_home_book_new_item);
            linearLayout = itemView.findViewById(R.id.layout_home_book_new_item);
        }
    }

}
