/*
 * Binds each book into one cell of a vlayout delegate list. Each bind marks the book visible,
 * loads its rounded cover into a fixed-size image view, hides the rank label and fills the name,
 * tag and score texts. It then attaches a click listener that receives this adapter and the
 * position. The `tab` string is set once in the constructor and can be read from the adapter
 * through the static `getTab`.
 */
package com.pelsavo.novel.adapter.home.v2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseDelegateAdapter;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.other.UIUtils;

import com.sm.lib.image.ImageManager;
import shared.novel.app.adapter.home.listener.TodayReadListClickListener;

import java.util.ArrayList;

public class TodayReadListAdapter extends BaseDelegateAdapter<BookItemBean> {
    public String tab;
    /**
     * Passes the layout helper, layout id, data and type to the base adapter, and stores `tab`
     * unchanged.
     */
    public TodayReadListAdapter(Context context, LayoutHelper layoutHelper, int layoutId, ArrayList<BookItemBean> datas, int type,String tab) {
        super(context, layoutHelper, layoutId, datas, type);
        this.tab=tab;
    }

    /**
     * Static accessor for the tab of a given adapter, so code that only holds the adapter (such as
     * the click listener, which is given `this`) can read it.
     */
    public static String getTab(TodayReadListAdapter adapter) {
        return adapter.tab;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Set before the image-view check, so the book is flagged visible even when this layout
        // has no cover view.
        list.get(position).setIsvisiable(true);

        ImageView imageView=holder.getView(R.id.iv_home_book_new_item);
        // Without the cover view, the rest of the binding is skipped: no texts are set and no
        // click listener is attached.
        if (null==imageView){
            return;
        }
        ImageManager.loadRoundImage(mContext, list.get(position).getCover(), imageView, 3, 0);
        // New params on every bind; the MATCH_PARENT and WRAP_CONTENT values are overwritten at
        // once by the fixed home image size. FrameLayout params mean the image's parent must be a
        // FrameLayout.
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        linearParams.width = UIUtils.getHomeImageWidth();
        linearParams.height = UIUtils.getHomeImageHeight();
        imageView.setLayoutParams(linearParams);
        // The padding is 1 dp on three sides and 5 dp on the right.
        imageView.setPadding(ScreenUtils.dpToPx(1),
                ScreenUtils.dpToPx(1),
                ScreenUtils.dpToPx(5),
                ScreenUtils.dpToPx(1));
        imageView.setBackgroundResource(R.drawable.cf0f2f5_shape_4);
        View tv_rank_home_book_new_item=holder.getView(R.id.tv_rank_home_book_new_item);
        tv_rank_home_book_new_item.setVisibility(View.GONE);
        holder.setText(R.id.tv_name_home_book_new_item, list.get(position).getName());
        holder.setText(R.id.tv_tag_home_book_new_item, getTagString(list.get(position).getTag()));
        holder.setText(R.id.tv_score_home_book_new_item, list.get(position).getScore());
        // A new listener is made on each bind and captures the position as it was at bind time.
        holder.itemView.setOnClickListener(new TodayReadListClickListener(this,position));

    }

    /**
     * Joins at most the first two tags with " · ". For example, ["A","B","C"] gives "A · B" and
     * ["A"] gives "A", while null or an empty list gives "".
     */
    private String getTagString(ArrayList<String> mTagLables) {
        String tag = "";
        if (null == mTagLables) {
            return "";
        }
        if (mTagLables.size()>0){
            tag=mTagLables.get(0);
        }
        if (mTagLables.size()>1){
            tag = tag + " · " + mTagLables.get(1);
        }
        return tag;
    }
}
