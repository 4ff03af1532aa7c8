/*
 * Shows a list of BookItemBean rows, using each bean's nodatatype as the view type so that
 * createVH and onBindViewHolder choose between a placeholder and a book card. A book card fills in
 * the cover, name, intro, first two tags, score, word count with status, and a badge. It also
 * attaches expand and item click listeners that receive this adapter and the row's position. The
 * constructor turns the layout style into defaultLines. selectedIndex and layoutStyle can be read
 * through static accessors, and selectedIndex is changed with setSelectedIndex.
 */
package com.pelsavo.novel.adapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.NoDataHolder;
import app.adapter.BaseRecyclerAdapter;
import com.pelsavo.novel.adapter.book.page.BaseMyHolder;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.utils.other.TypefaceUtils;

import com.sm.lib.image.ImageManager;
import extra.ui.adapter.home.click.RecommendExpandClickListener;
import extra.ui.adapter.home.click.RecommendItemClickListener;

import java.util.ArrayList;

/**
 * Recommended-book items in which rows with a no-data type of 2 show a placeholder and all other
 * rows show a full book card.
 */
public class HomeRecommendItemAdapter extends BaseRecyclerAdapter<BookItemBean, BaseMyHolder> {

    /**
     * When this is 2, book cards hide their expand layout.
     */
    public int type = 1;
    public int layoutStyle = 1;
    /**
     * Stays at -1 until setSelectedIndex is called, and the adapter itself never reads it.
     */
    public int selectedIndex = -1;
    public int defaultLines = 0;
    /**
     * The home channel the books come from, passed on as the details page's position.
     */
    public int sourceId;

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public HomeRecommendItemAdapter(Context context, ArrayList<BookItemBean> data, int mtype, int layotype) {
        super(context, data);
        this.type = mtype;
        this.layoutStyle = layotype;
        // Maps the style to a line count: 1 gives 5, 2 gives 6, 3 gives 7, and any other value
        // (for example 0) gives 8.
        if (layoutStyle == 1) {
            defaultLines = 5;
        } else if (layoutStyle == 2) {
            defaultLines = 6;
        } else if (layoutStyle == 3) {
            defaultLines = 7;
        } else {
            defaultLines = 8;
        }
    }

    public static int getLayoutStyle(HomeRecommendItemAdapter adapter) {
        return adapter.layoutStyle;
    }

    public static int getSelectedIndex(HomeRecommendItemAdapter adapter) {
        return adapter.selectedIndex;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's nodatatype is used directly as the view type, so it must stay consistent with
        // the value 2 tested in createVH and onBindViewHolder.
        return items.get(position).getNodatatype();
    }

    @Override
    public BaseMyHolder createVH(ViewGroup parent, int viewType) {
        // Type 2 inflates the no-data placeholder, and every other type inflates a book card.
        if (viewType == 2) {
            return new NoDataHolder(inflater.inflate(R.layout.nodata_item_layout, parent, false));
        } else {
            return new HomeRecommendViewHolder(inflater.inflate(R.layout.home_recommend_list_item_layout, parent, false));
        }
    }

    public class HomeRecommendViewHolder extends BaseMyHolder {

        public ImageView imageView;
        public TextView nameTv, desTv, typeTv, scoreTv, lianzhaiTv, miniIconTv;
        public TextView expandTv;
        public RelativeLayout rightLayout;
        public LinearLayout expandLayout;

        public HomeRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            miniIconTv = itemView.findViewById(R.id.book_item_re_tv);
            imageView = itemView.findViewById(R.id.home_recommend_item_iv);
            nameTv = itemView.findViewById(R.id.home_recommend_item_name_tv);
            desTv = itemView.findViewById(R.id.home_recommend_item_des_tv);
            expandTv = itemView.findViewById(R.id.my_zhankai_tv);
            typeTv = itemView.findViewById(R.id.home_recommend_item_type_tv);
            scoreTv = itemView.findViewById(R.id.home_recommend_item_score_tv);
            lianzhaiTv = itemView.findViewById(R.id.home_recommend_item_lianzhai_tv);
            rightLayout = itemView.findViewById(R.id.book_right_lay);
            expandLayout = itemView.findViewById(R.id.home_hitem_zhan_lay);
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMyHolder holder, int position) {
        // Placeholder rows have nothing to bind.
        if (items.get(position).getNodatatype() == 2) {
            return;
        }
        if (holder instanceof HomeRecommendViewHolder) {
            HomeRecommendViewHolder h = (HomeRecommendViewHolder) holder;
            // Items without a name are not shown as a book card; the recycled row's old content
            // is cleared.
            if (!TextUtils.isEmpty(items.get(position).getName())) {
                // mutate() gives this row its own drawable state, so setting the alpha to 240 of
                // 255 (nearly opaque) does not change other views that share the same background
                // resource.
                Drawable mdrawable = h.rightLayout.getBackground().mutate();
                mdrawable.setAlpha(240);
                h.rightLayout.setBackgroundDrawable(mdrawable);
                // Joins word count and status, so 120000 with status text "完结" shows "120000字·完结".
                h.lianzhaiTv.setText(items.get(position).getWords() + "字·" + items.get(position).getStatus_text());
                h.desTv.setMaxLines(items.get(position).getMaxlines());
                // The bean's line limit controls both the intro height and the toggle label: more
                // than 3 lines shows "收起" (collapse), otherwise "展开" (expand).
                if (items.get(position).getMaxlines() > 3) {
                    h.expandTv.setText("收起");
                } else {
                    h.expandTv.setText("展开");
                }
                // An empty mini icon clears the badge. "新" gets the new background, while "热" and
                // any other non-empty value get the hot background; the text is the icon string
                // itself.
                if (TextUtils.isEmpty(items.get(position).getMini_icon())) {
                    h.miniIconTv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    h.miniIconTv.setText("");
                } else {
                    if ("热".equals(items.get(position).getMini_icon())) {
                        h.miniIconTv.setBackgroundResource(R.mipmap.home_hot);
                    } else if ("新".equals(items.get(position).getMini_icon())) {
                        h.miniIconTv.setBackgroundResource(R.mipmap.home_new);
                    } else {
                        h.miniIconTv.setBackgroundResource(R.mipmap.home_hot);
                    }
                    h.miniIconTv.setText(items.get(position).getMini_icon());
                }
                // Both listeners are created again on each bind with the current position,
                // replacing any listener left by a recycled row.
                h.expandTv.setOnClickListener(new RecommendExpandClickListener(this, position, h));
                ImageManager.loadRoundImage(context, items.get(position).getCover(), h.imageView, 2, 0);
                h.nameTv.setText(items.get(position).getName());
                h.desTv.setText(items.get(position).getIntro());
                h.typeTv.setText(getTagString(items.get(position).getTag()));
                h.scoreTv.setText(items.get(position).getScore());
                TypefaceUtils.setTextTtf(context, h.scoreTv);
                h.itemView.setOnClickListener(new RecommendItemClickListener(this, position));
                if (type == 2) {
                    h.expandLayout.setVisibility(View.GONE);
                }
            } else {
                // Every field set in the book branch is reset, so a recycled card shows no data
                // from its previous book.
                h.imageView.setImageDrawable(null);
                h.nameTv.setText("");
                h.desTv.setText("");
                h.typeTv.setText("");
                h.scoreTv.setText("");
                h.lianzhaiTv.setText("");
                h.miniIconTv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                h.miniIconTv.setText("");
                h.expandTv.setOnClickListener(null);
                h.itemView.setOnClickListener(null);
                return;
            }
        }
    }

    /**
     * Returns "" for a null or empty list, the single tag for a list of one, and otherwise the
     * first two tags joined by " · ". For example, ["A","B","C"] gives "A · B".
     */
    private String getTagString(ArrayList<String> tags) {
        if (tags == null) {
            return "";
        }
        String tag = "";
        if (tags.size() > 0) {
            tag = tags.get(0);
        }
        if (tags.size() > 1) {
            tag = tag + " · " + tags.get(1);
        }
        return tag;
    }
}
