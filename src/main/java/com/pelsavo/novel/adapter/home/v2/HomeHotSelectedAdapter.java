/*
 * Binds recommended BookItemBean entries inside a vlayout delegate whose base class owns the list,
 * context, layout helper and layout id. Each bind calls the base bind first, then looks up the
 * card's views through BaseViewHolder and marks the item visible. It loads the cover and fills in
 * the name, intro, tag line and score. The recommendation label appears only when the item has
 * one. selectedIndex is written only by setSelectedIndex and read through the static
 * getSelectedIndex.
 */
package com.pelsavo.novel.adapter.home.v2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseDelegateAdapter;
import com.pelsavo.novel.bean.book.BookItemBean;

import com.sm.lib.image.ImageManager;
import shared.novel.app.adapter.home.listener.HotSelectedClickListener;

import java.util.ArrayList;

/**
 * 首页推荐的adapter
 */
public class HomeHotSelectedAdapter extends BaseDelegateAdapter<BookItemBean> {

    /**
     * Starts at 0 and is never changed by binding; only setSelectedIndex updates it.
     */
    public int selectedIndex = 0;

    public HomeHotSelectedAdapter(Context mContext, LayoutHelper mLayoutHelper,
                                  ArrayList<BookItemBean> mList, int mViewType, int LayoutId) {
        super(mContext, mLayoutHelper, mViewType, mList, LayoutId);

    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The base bind runs before the views are filled.
        super.onBindViewHolder(holder, position);
        list.get(position).setIsvisiable(true);
        ImageView imageView = holder.getView(R.id.iv_home_hot_selected_item);
        TextView tvName = holder.getView(R.id.tv_name_home_hot_selected_item);
        TextView tvDes = holder.getView(R.id.tv_des_home_hot_selected_item);
        TextView tvTag = holder.getView(R.id.tv_tag_home_hot_selected_item);
        TextView tvScord = holder.getView(R.id.tv_score_home_hot_selected_item);
        TextView tvInfo = holder.getView(R.id.tv_info_home_hot_selected_item);
        ImageManager.loadRoundImage(mContext, list.get(position).getCover(), imageView, 3, 0);
        tvName.setText(list.get(position).getName());
        tvDes.setText(list.get(position).getIntro());
        tvTag.setText(getTagString(list.get(position).getTag()));
        tvScord.setText(list.get(position).getScore());
        // TextUtils.isEmpty treats both null and "" as empty. The label is made GONE in that case,
        // so a recycled holder does not keep a previous item's text or reserve its space.
        if (!TextUtils.isEmpty(list.get(position).getRecTag())){
            tvInfo.setText(list.get(position).getRecTag());
            tvInfo.setVisibility(View.VISIBLE);
        }else{
            tvInfo.setVisibility(View.GONE);
        }
        // A fresh listener per bind captures this adapter and the current position.
        holder.itemView.setOnClickListener(new HotSelectedClickListener(HomeHotSelectedAdapter.this,
                position));
    }

    /**
     * Joins up to the first two tags with " · ". For example, ["A","B","C"] gives "A · B", and
     * null or an empty list gives an empty string.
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
     * Static accessor for the stored selected index.
     */
    public static int getSelectedIndex(HomeHotSelectedAdapter adapter) {
        return adapter.selectedIndex;
    }
}
