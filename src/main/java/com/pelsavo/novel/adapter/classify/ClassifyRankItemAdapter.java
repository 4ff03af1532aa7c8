/*
 * Binds BookItemBean entries as ranked rows in a vlayout section, with BaseDelegateAdapter
 * supplying view creation and the list. The rank badge depends on position. The first three rows
 * get image backgrounds with no text in a fixed 15 dp square, and later rows show the number
 * position plus one. Each bind also marks the bean visible, loads its cover, fills in the name,
 * hot score and tag text, and attaches a click listener with this adapter and the position. The
 * tab and type strings from the constructor are kept in public fields for other code.
 */
package com.pelsavo.novel.adapter.classify;

import android.content.Context;
import android.view.Gravity;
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
import com.pelsavo.novel.utils.other.AppStringUtils;
import com.pelsavo.novel.utils.other.TypefaceUtils;

import com.sm.lib.image.ImageManager;
import ext.novel.app.adapter.classify.ClassifyRankClickListener;

import java.util.ArrayList;

public class ClassifyRankItemAdapter extends BaseDelegateAdapter<BookItemBean> {

    public String tab , type;

    public ClassifyRankItemAdapter(Context mContext, LayoutHelper mLayoutHelper, int mLayoutId,
                                   ArrayList<BookItemBean> mList, int itemViewType, String tab, String type) {
        super(mContext, mLayoutHelper, mLayoutId, mList, itemViewType);
        this.tab = tab ;
        this.type = type ;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ImageView iv = (ImageView) holder.getView(R.id.iv_book_classify_rank_item);
        // If the layout has no cover image view, the bind stops here and the badge, texts and
        // listener stay unset.
        if (iv == null) return;
        // Sets the visible flag on the list's own bean object, so the change remains after the row
        // scrolls away.
        list.get(position).setIsvisiable(true);
        ImageManager.loadRoundImage(mContext, list.get(position).getCover(), iv, 3, 0);
        // New params are made on each bind. The top-three branches overwrite width and height with
        // 15 dp, while later ranks keep WRAP_CONTENT.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Positions 0, 1 and 2 are the top three ranks. Setting empty text clears any number left
        // on a recycled holder.
        if (position == 0) {
            holder.setBackgroundRes(R.id.tv_num_book_classify_rank_item, R.mipmap.icon_class_rank1);
            holder.setText(R.id.tv_num_book_classify_rank_item,"");
            lp.width = ScreenUtils.dpToPx(15);
            lp.height = ScreenUtils.dpToPx(15);
        } else if (position == 1) {
            holder.setBackgroundRes(R.id.tv_num_book_classify_rank_item,R.mipmap.icon_class_rank2);
            holder.setText(R.id.tv_num_book_classify_rank_item,"");
            lp.width = ScreenUtils.dpToPx(15);
            lp.height = ScreenUtils.dpToPx(15);
        } else if (position == 2) {
            holder.setBackgroundRes(R.id.tv_num_book_classify_rank_item,R.mipmap.icon_class_rank3);
            holder.setText(R.id.tv_num_book_classify_rank_item,"");
            lp.width = ScreenUtils.dpToPx(15);
            lp.height = ScreenUtils.dpToPx(15);
        } else {
            holder.setBackgroundRes(R.id.tv_num_book_classify_rank_item, 0);
            holder.setText(R.id.tv_num_book_classify_rank_item,""+(position + 1));
        }
        // Gravity END applies to every rank, and these params then replace whatever the view had
        // before.
        lp.gravity = Gravity.END;
        holder.getView(R.id.tv_num_book_classify_rank_item).setLayoutParams(lp);
        // The typeface is reapplied on every bind through TypefaceUtils.
        TypefaceUtils.setTextTtf(mContext, (TextView) holder.getView(R.id.tv_num_book_classify_rank_item));
        holder.setText(R.id.tv_name_book_classify_rank_item,list.get(position).getName());
        holder.setText(R.id.tv_score_book_classify_rank_item,list.get(position).getSynthe_hot());
        // AppStringUtils turns the raw tag value into the string that is shown.
        holder.setText(R.id.tv_tag_book_classify_rank_item,AppStringUtils.getTagString(list.get(position).getTag()));
        holder.itemView.setOnClickListener(new ClassifyRankClickListener(this, position));
    }
}
