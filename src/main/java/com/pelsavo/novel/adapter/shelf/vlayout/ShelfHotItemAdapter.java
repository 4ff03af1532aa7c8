/*
 * Binds recommended-book tiles on top of BaseDelegateAdapter, which supplies mContext, list and
 * the holder. Each tile's views are looked up by id through holder.getView. Each bind resizes the
 * tile to the shelf's three-column 99:132 size, then fills the cover, name, tags and reader count
 * from the matching BookItemBean.
 */
package com.pelsavo.novel.adapter.shelf.vlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseDelegateAdapter;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.utils.other.AppStringUtils;
import com.pelsavo.novel.utils.other.UIUtils;

import com.sm.lib.image.ImageManager;

import java.util.ArrayList;

/**
 * Describe:    热门推荐item
 */
@Deprecated
public class ShelfHotItemAdapter extends BaseDelegateAdapter<BookItemBean> {

    /**
     * The layout id and view type are handed to the base adapter together with the list.
     */
    public ShelfHotItemAdapter(Context context, LayoutHelper layoutHelper, ArrayList<BookItemBean> list, int mLayoutId, int viewType) {
        super(context, layoutHelper, mLayoutId, list, viewType);

    }

    /**
     * 调整分类的高度图 用具体的
     *
     * @param refLay
     */
    private void sizeHotLayout(RelativeLayout refLay) {
        // Uses the same size formula as the shelf tiles. With LinearLayout parameters on a 1080 px
        // screen and statusBarHeight 3, the tile is 296 by 394 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int parentWidth = (int) UIUtils.getInstance(mContext).displayMetricsWidth - 4 * 16 * MainActivity.statusBarHeight; //适配机器
        params.width = (int) ((parentWidth / 3f));
        params.height = (int) (params.width / 99.0 * 132.0);
        refLay.setLayoutParams(params);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        //复原对象
        if (holder == null) {
            return;
        }
        ImageView bookCoverImg = (ImageView) holder.getView(R.id.shelf_hot_item_iv);
        TextView bookNameTv = (TextView) holder.getView(R.id.shelf_hot_item_name_tv);
        TextView numTv = (TextView) holder.getView(R.id.shelf_hot_item_num_tv);
        TextView tagTv = (TextView) holder.getView(R.id.shelf_hot_item_tag_tv);
        RelativeLayout bookJianbanLay = (RelativeLayout) holder.getView(R.id.shelf_hot_item_jianban_lay);
        RelativeLayout hotLay = (RelativeLayout) holder.getView(R.id.hot_ilay);

        sizeHotLayout(hotLay);
        // The item's isvisiable flag is set on every bind.
        list.get(position).setIsvisiable(true);
        //设置封面图
        ImageManager.loadRoundImage(mContext, list.get(position).getCover(), bookCoverImg, 2, 0);
        //书名
        bookNameTv.setText(list.get(position).getName());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tagTv.setText(AppStringUtils.getTagString(list.get(position).getTag()));//"腹黑 狗血"
        // Alpha 80 is applied to a mutated copy of the background, so other views using the same
        // drawable keep their opacity.
        bookJianbanLay.getBackground().mutate().setAlpha(80);

        // The reader count is followed by "人在读"; for example, 1200 gives "1200人在读".
        numTv.setText(list.get(position).getLooking_num()+"人在读");


    }
}
