/*
 * Binds a book into a single wide cell of a vlayout delegate list. The cover image is loaded
 * rounded at the fixed home image size. The name, first two tags, author and intro fill their text
 * views, and a click listener gets this adapter and the position. The `tab` given to the
 * constructor is exposed through the static `getTab`.
 */
package com.pelsavo.novel.adapter.home.v2;

import android.content.Context;
import android.widget.ImageView;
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
import shared.novel.app.adapter.home.listener.TodayReadOneClickListener;

import java.util.ArrayList;

public class TodayReadOneAdapter extends BaseDelegateAdapter<BookItemBean> {
    public String tab;
    public TodayReadOneAdapter(Context context, LayoutHelper layoutHelper, int layoutId, ArrayList<BookItemBean> datas, int type,String tab) {
        super(context, layoutHelper, layoutId, datas, type);
        this.tab=tab;
    }

    /**
     * Static accessor so code given only the adapter, such as the click listener, can read its
     * tab.
     */
    public static String getTab(TodayReadOneAdapter adapter) {
        return adapter.tab;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView imageView=holder.getView(R.id.iv_home_book_max_line);
        // The bind stops early if the layout lacks the cover view. Unlike the list adapter, the
        // book is then not flagged visible, and no texts or click listener are set.
        if (null==imageView){
            return;
        }
        list.get(position).setIsvisiable(true);
        ImageManager.loadRoundImage(mContext, list.get(position).getCover(), imageView, 3, 0);
        // The params are rebuilt on each bind, and the width and height are replaced by the fixed
        // home image size. RelativeLayout params mean the image's parent must be a RelativeLayout.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearParams.width = UIUtils.getHomeImageWidth();
        linearParams.height = UIUtils.getHomeImageHeight();
        imageView.setLayoutParams(linearParams);
        // The padding is 1 dp on three sides and 5 dp on the right.
        imageView.setPadding(ScreenUtils.dpToPx(1),
                ScreenUtils.dpToPx(1),
                ScreenUtils.dpToPx(5),
                ScreenUtils.dpToPx(1));
        holder.setText(R.id.home_recommend_item_name_tv, list.get(position).getName());
        holder.setText(R.id.tv_tag_home_book_max_line, getTagString(list.get(position).getTag()));
        holder.setText(R.id.tv_auth_home_book_max_line, list.get(position).getAuthor());
        holder.setText(R.id.tv_des_home_book_max_line, list.get(position).getIntro());
        // The listener is created per bind and keeps the position from that bind.
        holder.itemView.setOnClickListener(new TodayReadOneClickListener(this,position));

    }

    /**
     * Returns "" for null or empty input, the first tag alone for one tag, and "first · second"
     * for two or more. For example, ["X","Y","Z"] gives "X · Y".
     */
    private String getTagString(ArrayList<String> tag_list) {
        if (null == tag_list) {
            return "";
        }
        String tag = "";
        if (tag_list.size()>0){
            tag=tag_list.get(0);
        }
        if (tag_list.size()>1){
            tag = tag + " · " + tag_list.get(1);
        }
        return tag;
    }
}
