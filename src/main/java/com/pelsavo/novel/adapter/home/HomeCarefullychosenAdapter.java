/*
 * Binds book cards in a vlayout section: cover, name, intro, the first two tags, score, word count
 * with status text and an optional badge. The rows come from list and mContext held by
 * BaseDelegateAdapter, whose own bind runs first. The intro's line limit comes from each item's
 * maxlines. The toggle gets an ExpandToggleClickListener holding this adapter, the position and
 * both text views, and the whole card gets a HomeCarefullyItemClickListener. pageIndex is only
 * stored through setPageIndex and read through pageIndexOf.
 */
package com.pelsavo.novel.adapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseDelegateAdapter;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.utils.other.TypefaceUtils;

import com.sm.lib.image.ImageManager;
import app.novel.adapter.home.listener.ExpandToggleClickListener;
import app.novel.adapter.home.listener.HomeCarefullyItemClickListener;

import java.util.ArrayList;

/**
 * 分 种的 最精细
 */
@Deprecated
public class HomeCarefullychosenAdapter extends BaseDelegateAdapter<BookItemBean> {
    public int pageIndex =0;

    public HomeCarefullychosenAdapter(Context mContext, LayoutHelper mLayoutHelper, ArrayList<BookItemBean> data, int layoutId, int count) {
        super(mContext, mLayoutHelper, layoutId, data, count);


    }

    public static int pageIndexOf(HomeCarefullychosenAdapter adapter) {
        return adapter.pageIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ImageView img = (ImageView) holder.getView(R.id.home_recommend_item_iv);
        TextView nameTV = (TextView) holder.getView(R.id.home_recommend_item_name_tv);
        TextView desTV = (TextView) holder.getView(R.id.home_recommend_item_des_tv);
        TextView zhankaiTV = (TextView) holder.getView(R.id.my_zhankai_tv);
        TextView typeTV = (TextView) holder.getView(R.id.home_recommend_item_type_tv);
        TextView scoreTV = (TextView) holder.getView(R.id.home_recommend_item_score_tv);
        TextView lianzhaiTV = (TextView) holder.getView(R.id.home_recommend_item_lianzhai_tv);
        TextView reTv = (TextView) holder.getView(R.id.book_item_re_tv);
        lianzhaiTV.setText(list.get(position).getWords() + "字·" + list.get(position).getStatus_text());
        // An empty or null badge clears both the background and the text, since a recycled view
        // may still show a previous item's badge.
        if (TextUtils.isEmpty(list.get(position).getMini_icon())) {
            reTv.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            reTv.setText("");
        } else {
            if ("热".equals(list.get(position).getMini_icon())) {
                reTv.setBackgroundResource(R.mipmap.home_hot);
            } else if ("新".equals(list.get(position).getMini_icon())) {
                reTv.setBackgroundResource(R.mipmap.home_new);
            } else {
                reTv.setBackgroundResource(R.mipmap.home_hot);
            }
            reTv.setText(list.get(position).getMini_icon());
        }

        RelativeLayout bookRightLay = (RelativeLayout) holder.getView(R.id.book_right_lay);
        // mutate() gives this view its own drawable state, so the 240 alpha does not carry over to
        // other views using the same background resource.
        Drawable mBackground = bookRightLay.getBackground().mutate();
        mBackground.setAlpha(240);
        bookRightLay.setBackgroundDrawable(mBackground);
        TypefaceUtils.setTextTtf(mContext, scoreTV);
        desTV.setMaxLines(list.get(position).getMaxlines());
        // The toggle label follows maxlines: 10 gives 收起, while 3 or anything lower gives 展开.
        if (list.get(position).getMaxlines() > 3) {
            zhankaiTV.setText("收起");
        } else {
            zhankaiTV.setText("展开");
        }
        zhankaiTV.setOnClickListener(
                new ExpandToggleClickListener(this, position, desTV, zhankaiTV));
        ImageManager.loadRoundImage(mContext, list.get(position).getCover(), img, 2, 0);
        nameTV.setText(list.get(position).getName());
        desTV.setText(list.get(position).getIntro());
        typeTV.setText(getTagString(list.get(position).getTag()));
        scoreTV.setText(list.get(position).getScore());
        holder.itemView.setOnClickListener(new HomeCarefullyItemClickListener(this, position));
    }

    /**
     * Joins at most the first two tags with " · ". null or an empty list gives "", ["a"] gives
     * "a", and ["a","b","c"] gives "a · b".
     */
    private String getTagString(ArrayList<String> tags) {
        String content= "";
        if (tags==null) return content;
        if (tags.size()>0)
            content = tags.get(0);
        if ((tags.size()>1))
            content += " · " + tags.get(1);
        return content;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }



}
