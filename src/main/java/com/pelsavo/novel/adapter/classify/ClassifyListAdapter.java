/*
 * Binds ClassifyListBean entries into classification cells inside a vlayout DelegateAdapter,
 * relying on BaseDelegateAdapter for view creation and the item list. Each bind reads one bean.
 * With no cover, the whole cell frame is hidden. Otherwise the tag text, the cover and background
 * images and a small badge are filled in, and a click listener receives this adapter and the tag
 * view. The title passed to the constructor is kept in a public field for other code to read.
 */
package com.pelsavo.novel.adapter.classify;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseDelegateAdapter;
import com.pelsavo.novel.bean.classify.ClassifyListBean;

import com.sm.lib.image.ImageManager;
import ext.novel.app.adapter.classify.ClassifyListClickListener;

import java.util.ArrayList;

public class ClassifyListAdapter extends BaseDelegateAdapter<ClassifyListBean> {

    /**
     * Set only by the constructor; nothing in this class reads it.
     */
    public String title;

    public ClassifyListAdapter(Context mContext, LayoutHelper mLayoutHelper, int mLayoutId,
                               ArrayList<ClassifyListBean> mList, int itemViewType, String title) {
        super(mContext, mLayoutHelper, mLayoutId, mList, itemViewType);
        this.title = title;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ImageView coverImg = (ImageView) holder.getView(R.id.classify_list_cover_img);
        ImageView bgImg = (ImageView) holder.getView(R.id.classify_list_bg_img);
        TextView tagTv = (TextView) holder.getView(R.id.classify_list_tag_tv);
        TextView reTv = (TextView) holder.getView(R.id.classify_list_re_tv);
        FrameLayout layout = (FrameLayout) holder.getView(R.id.classify_list_layout);
        // TextUtils.isEmpty is true for null or empty text, and either case hides the cell with
        // GONE. The tag, images and listener are then left as an earlier bind set them on a
        // recycled view.
        if (TextUtils.isEmpty(list.get(position).getCover())) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            tagTv.setText(list.get(position).getTag());
            ImageManager.loadRoundImage(mContext, list.get(position).getCover(), coverImg, 2, 0);
            ImageManager.loadRoundImage(mContext, list.get(position).getBg_img(), bgImg, 2, 0);
            // The listener gets the tag TextView rather than a position, so it works from whatever
            // tag text this bind has just set.
            layout.setOnClickListener(new ClassifyListClickListener(this, tagTv));
            // With no mini icon the badge becomes transparent and empty, which clears a badge left
            // over from a recycled row.
            if (TextUtils.isEmpty(list.get(position).getMiniIcon())) {
                reTv.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                reTv.setText("");
            } else {
                // Only an exact match with this fixed string gives the badge the icon_class_hot
                // background. Any other value gets a transparent background.
                if ("\u70ed\u95e8".equals(list.get(position).getMiniIcon())) {
                    reTv.setBackgroundResource(R.mipmap.icon_class_hot);
                } else {
                    reTv.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    reTv.setText("");
                }
                // The mini icon text is set last, so it replaces the empty text set in the else
                // branch just above.
                reTv.setText(list.get(position).getMiniIcon());
            }
        }
    }
}
