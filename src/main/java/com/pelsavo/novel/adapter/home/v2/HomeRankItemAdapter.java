/*
 * Binds ranked BookItemBean entries in a vlayout delegate, using the view ids of the book item
 * layout. Each bind marks the item visible, loads the cover into a box of the UIUtils home image
 * size with a background drawable, and fills in the name, tag line and score. The rank label is
 * hidden by default and shown only at positions 0 and 1. A click passes the adapter and position
 * to RankItemClickListener, and the constructor's tab is readable through the static getTab.
 */
package com.pelsavo.novel.adapter.home.v2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseDelegateAdapter;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.other.UIUtils;

import com.sm.lib.image.ImageManager;
import shared.novel.app.adapter.home.listener.RankItemClickListener;

import java.util.ArrayList;

public class HomeRankItemAdapter extends BaseDelegateAdapter<BookItemBean> {

    /**
     * Tab string from the constructor, only stored and returned by getTab.
     */
    public String tab;

    public HomeRankItemAdapter(Context context, LayoutHelper layoutHelper, int mViewType,
                               ArrayList<BookItemBean> mList, int layoutId,String tab) {
        super(context,layoutHelper,mViewType,mList,layoutId);
        this.tab = tab;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The base bind runs first, then the item is flagged visible; the flag is never cleared
        // here.
        list.get(position).setIsvisiable(true);
        ImageView iv = holder.getView(R.id.iv_home_book_new_item);
        ImageManager.loadRoundImage(mContext, list.get(position).getCover(), iv, 3, 0);
        // New params replace the inflated ones on each bind; their initial
        // MATCH_PARENT/WRAP_CONTENT values are overwritten by the fixed home image width and
        // height.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.width = UIUtils.getHomeImageWidth();
        frameLayoutParams.height = UIUtils.getHomeImageHeight();
        iv.setLayoutParams(frameLayoutParams);
        // The padding is 1dp on the left, top and bottom and 5dp on the right; with the background
        // set next, the drawable shows through the padding.
        iv.setPadding(ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(5),
                ScreenUtils.dpToPx(1));
        iv.setBackgroundResource(R.drawable.cf0f2f5_shape_4);
        holder.setText(R.id.tv_name_home_book_new_item, list.get(position).getName());
        holder.setText(R.id.tv_tag_home_book_new_item, getTagString(list.get(position).getTag()));
        holder.setText(R.id.tv_score_home_book_new_item, list.get(position).getScore());
        TextView rankTv = holder.getView(R.id.tv_rank_home_book_new_item);
        // The label is reset to GONE before the checks because holders are recycled. Position 0
        // shows "TOP 2" with icon_home_hot2, position 1 shows "TOP 3" with icon_home_hot3, and
        // position 4 stays hidden.
        rankTv.setVisibility(View.GONE);
        if (position == 0){
            rankTv.setText("TOP 2");
            rankTv.setBackgroundResource(R.mipmap.icon_home_hot2);
            rankTv.setVisibility(View.VISIBLE);
        }else if (position == 1){
            rankTv.setText("TOP 3");
            rankTv.setBackgroundResource(R.mipmap.icon_home_hot3);
            rankTv.setVisibility(View.VISIBLE);
        }
        // The listener captures this adapter and the position at bind time.
        holder.itemView.setOnClickListener(new RankItemClickListener(HomeRankItemAdapter.this,position));
    }

    /**
     * Gives the first tag, or the first two joined by " · ". For example, ["A","B"] gives "A · B",
     * and null or empty gives an empty string.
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

    /**
     * Static accessor returning the adapter's tab.
     */
    public static String getTab(HomeRankItemAdapter adapter) {
        return adapter.tab;
    }
}
