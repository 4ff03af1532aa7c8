/*
 * Binds BookItemBean entries into rows inflated from book_rank_one_item_layout, each showing a
 * cover, name, intro, tag line and score. Each bind marks the item visible and sizes the cover
 * from UIUtils's home image dimensions. It also stretches the row container to the display width
 * held by UIUtils and attaches a BookRankClickListener for that position. The tab string from
 * construction is exposed through the static getTab.
 */
package com.pelsavo.novel.adapter.home.v2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import app.adapter.BaseRecyclerAdapter;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.other.UIUtils;

import com.sm.lib.image.ImageManager;
import shared.novel.app.adapter.home.listener.BookRankClickListener;

import java.util.ArrayList;

public class HomeBookListOneAdapter extends BaseRecyclerAdapter<BookItemBean,HomeBookListOneAdapter.BookListOneVh> {

    /**
     * Starts as an empty string but is replaced by whatever the constructor receives, including
     * null.
     */
    public String tab = "";

    public HomeBookListOneAdapter(Context context, ArrayList<BookItemBean> items,String tab) {
        super(context, items);
        this.tab = tab;
    }

    @Override
    public void onBindViewHolder(@NonNull BookListOneVh holder, int position) {
        ImageManager.loadRoundImage(context, items.get(position).getCover(), holder.iv, 3, 0);
        items.get(position).setIsvisiable(true);
        // The params are RelativeLayout's type. Width and height are overwritten with the UIUtils
        // home image size, so the MATCH_PARENT/WRAP_CONTENT arguments only satisfy the
        // constructor.
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.width = UIUtils.getHomeImageWidth();
        linearLayoutParams.height = UIUtils.getHomeImageHeight();
        holder.iv.setLayoutParams(linearLayoutParams);
        // The padding is 1dp on the left, top and bottom and 5dp on the right, the same as the
        // other home book adapters.
        holder.iv.setPadding(ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(5),
                ScreenUtils.dpToPx(1));
        // The row width comes from UIUtils's stored display width cast to int, so any fractional
        // part is dropped; the height stays WRAP_CONTENT.
        ConstraintLayout.LayoutParams rowLayoutParams = new ConstraintLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowLayoutParams.width = ((int) UIUtils.getInstance(context).displayMetricsWidth);
        holder.layout.setLayoutParams(rowLayoutParams);
        holder.tvName.setText(items.get(position).getName());
        holder.desTv.setText(items.get(position).getIntro());
        holder.tagTv.setText(getTagString(items.get(position).getTag()));

        holder.scoreTv.setText(items.get(position).getScore());
        // A new listener is created per bind and carries this adapter and the bound position.
        holder.itemView.setOnClickListener(new BookRankClickListener(HomeBookListOneAdapter.this,position));
    }

    @Override
    public BookListOneVh createVH(ViewGroup parent, int viewType) {

        // Inflates the row with no parent, so the root's layout params come from the bind step
        // rather than from the inflater.
        return new BookListOneVh(inflater.inflate(R.layout.book_rank_one_item_layout,null));
    }

    /**
     * Returns the first tag, or the first two joined by " · ". Null or empty input yields an empty
     * string, and any tags after the second are ignored.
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
     * Static accessor returning the adapter's tab field.
     */
    public static String getTab(HomeBookListOneAdapter adapter) {
        return adapter.tab;
    }

    //布局
    public class BookListOneVh extends RecyclerView.ViewHolder{

        public TextView tvName;
        public TextView tagTv;
        public TextView desTv;
        public TextView scoreTv;
        public ImageView iv;
        public RelativeLayout layout;

        /**
         * Resolves every child view once per holder by its rank-one id.
         */
        public BookListOneVh(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_home_rank_one);
            tagTv = itemView.findViewById(R.id.tv_tag_home_rank_one);
            desTv = itemView.findViewById(R.id.tv_des_home_rank_one);
            scoreTv = itemView.findViewById(R.id.tv_score_home_rank_one);
            iv = itemView.findViewById(R.id.iv_home_rank_one);
            layout = itemView.findViewById(R.id.layout_home_rank_one);
        }
    }

}
