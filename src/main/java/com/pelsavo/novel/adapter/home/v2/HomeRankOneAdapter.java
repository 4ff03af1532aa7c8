/*
 * Binds BookItemBean entries in a vlayout delegate using the rank-one layout ids. Each bind marks
 * the item visible, loads the cover and sizes it to the UIUtils home image dimensions. It fills in
 * the name, tag line, score and intro, and hides the rank label. A click passes the adapter and
 * position to RankOneClickListener, and the constructor's tab is readable through the static
 * getTab.
 */
package com.pelsavo.novel.adapter.home.v2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseDelegateAdapter;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.other.UIUtils;

import com.sm.lib.image.ImageManager;
import shared.novel.app.adapter.home.listener.RankOneClickListener;

import java.util.ArrayList;

public class HomeRankOneAdapter extends BaseDelegateAdapter<BookItemBean> {

    /**
     * Tab string from the constructor; this class only stores it and exposes it through getTab.
     */
    public String tab;

    public HomeRankOneAdapter(Context context, LayoutHelper layoutHelper, int mViewType,
                               ArrayList<BookItemBean> mList, int layoutId,String tab) {
        super(context, layoutHelper, mViewType, mList, layoutId);
        this.tab = tab;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        list.get(position).setIsvisiable(true);
        ImageView iv = holder.getView(R.id.iv_home_rank_one);
        ImageManager.loadRoundImage(mContext, list.get(position).getCover(), iv, 3, 0);
        // The params are RelativeLayout's type; the fixed UIUtils width and height replace the
        // MATCH_PARENT/WRAP_CONTENT passed to the constructor.
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.width = UIUtils.getHomeImageWidth();
        linearLayoutParams.height = UIUtils.getHomeImageHeight();
        iv.setLayoutParams(linearLayoutParams);
        // The padding is 1dp on the left, top and bottom and 5dp on the right.
        iv.setPadding(ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(5),
                ScreenUtils.dpToPx(1));

        holder.setText(R.id.tv_name_home_rank_one, list.get(position).getName());
        holder.setText(R.id.tv_tag_home_rank_one, getTagString(list.get(position).getTag()));
        holder.setText(R.id.tv_score_home_rank_one, list.get(position).getScore());
        // The rank label is hidden on every bind, so no position in this adapter ever shows it.
        holder.getView(R.id.tv_rank_home_rank_one).setVisibility(View.GONE);
        holder.setText(R.id.tv_des_home_rank_one, list.get(position).getIntro());
        // A fresh listener per bind carries this adapter and the bound position.
        holder.itemView.setOnClickListener(new RankOneClickListener(HomeRankOneAdapter.this,position));
    }

    /**
     * Returns up to the first two tags joined by " · ". Null or empty gives an empty string, and a
     * third tag onward is ignored.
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
     * Static accessor for the adapter's tab field.
     */
    public static String getTab(HomeRankOneAdapter adapter) {
        return adapter.tab;
    }
}
