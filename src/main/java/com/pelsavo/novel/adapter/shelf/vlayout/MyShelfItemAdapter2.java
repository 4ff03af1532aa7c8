/*
 * Renders the bookshelf grid for vlayout, with one row per ShelBookBean, and each row's show_type
 * picks both the view type and the holder class. The three holder kinds are book tiles, ad tiles
 * and the add-book tile. onCreateViewHolder and onBindViewHolder test show_type with the same
 * groups of values, so the cast in each bind branch matches the holder built for that row. Book
 * and ad tiles are resized on every bind from the screen width. Tapping a book tile opens
 * ReadActivity, using the stored book if there is one.
 */
package com.pelsavo.novel.adapter.shelf.vlayout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.ShelBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.book.BookShelfUtils;
import com.pelsavo.novel.utils.adver.yhl.MyAdWaterView;
import com.pelsavo.novel.utils.other.UIUtils;

import com.sm.lib.image.ImageManager;

import java.util.ArrayList;

/**
 * 我的书架item
 * vlayout
 */
public class MyShelfItemAdapter2 extends DelegateAdapter.Adapter<BaseViewHolder> {

    /**
     * Returned by onCreateLayoutHelper, which is how vlayout decides where this adapter's rows go.
     */
    public LayoutHelper mLayoutHelper;
    public Context mContext;

    public OnItemRemoveListener onItemRemoveListener;

    /**
     * Told the position of a shelf row to take out of the list.
     */
    public interface OnItemRemoveListener {
        void onRemove(int pos);
    }

    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        this.onItemRemoveListener = listener;
    }

    /**
     * Held by reference, not copied, so changes the owner makes to this list show up here once the
     * adapter is notified. Counting, view types and binding all read it.
     */
    public ArrayList<ShelBookBean> list;

    public MyShelfItemAdapter2(Context context, LayoutHelper layoutHelper, ArrayList<ShelBookBean> list) {
        this.mContext = context;
        this.list = list;
        this.mLayoutHelper = layoutHelper;
    }

    /**
     * 调整广告的高度
     *
     * @param refLay
     */
    private void sizeAdLayout(RelativeLayout refLay) {
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Usable width is the screen width minus 64 times MainActivity.statusBarHeight, shared by three
        // columns; on a 1080 px screen with height 3 that is (1080 - 192) / 3 = 296 px wide.
        int parentWidth = (int) UIUtils.getInstance(mContext).displayMetricsWidth - 4 * 16 * MainActivity.statusBarHeight; //适配机器
        params.width = (int) ((parentWidth / 3f));
        // Height keeps a 99:132 width-to-height ratio. A 296 px width gives 296 / 99 * 132 =
        // 394.67, which truncates to 394 px.
        params.height = (int) ((params.width / 99.0 * 132.0));
        refLay.setLayoutParams(params);
    }

    /**
     * 调整添加按钮的高度图
     *
     * @param refLay
     */
    private void sizeAddImageLayout(FrameLayout refLay) {
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses the same formula as sizeAdLayout, so the add-book tile comes out the same size as a
        // book or ad tile in the grid.
        int parentWidth = (int) UIUtils.getInstance(mContext).displayMetricsWidth - 4 * 16 * MainActivity.statusBarHeight; //适配机器
        params.width = (int) ((parentWidth / 3f));
        params.height = (int) ((params.width / 99.0 * 132.0));
        refLay.setLayoutParams(params);
    }

    @Override

    public int getItemCount() {
        // The count includes ad rows and add-book rows, not only books.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The show_type value is the view type, so it must be one of 0 to 5 (5: the add-book tile ShelfFragment appends) or onCreateViewHolder
        // returns no holder.
        return list.get(position).getShow_type();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        // These three show_type values share the book tile, matching the first branch of
        // onCreateViewHolder. Value 3 also shows the recommend label further down.
        if (list.get(position).getShow_type() == BookShelfUtils.SHOW_BOOK || list.get(position).getShow_type() == 0 || list.get(position).getShow_type() == 3) {
            ShelHolder h = (ShelHolder) holder;

            sizeAdLayout(h.itemLayout);//预加载调整高度用
            h.msgTv.setVisibility(View.GONE);
            // The row's isvisiable flag is set again every time the row is bound.
            list.get(position).setIsvisiable(true);
            h.stateTv.setVisibility(View.VISIBLE);
            h.coverIv.setVisibility(View.VISIBLE);
            h.stateTv.setVisibility(View.VISIBLE);
            // Holders are recycled, so the tag and state texts are cleared first. Otherwise a row
            // that sets neither could show the previous row's text.
            h.localTagTv.setText("");
            h.stateTv.setText("");
            // A count of 0 hides the badge, 1 to 99 shows the number, and anything above 99 shows
            // "99+" (for example, 120 becomes "99+").
            if (list.get(position).getMsgcount() != 0) {
                h.msgTv.setVisibility(View.VISIBLE);
                h.msgTv.setText(list.get(position).getMsgcount() + "");
                if (list.get(position).getMsgcount() > 99) {
                    h.msgTv.setText("99+");
                }
            } else {
                h.msgTv.setVisibility(View.GONE);
            }
            // Book type 2 gets the bundled import cover instead of a network image, with its name
            // drawn over the cover as a tag.
            if (list.get(position).getBookType() == 2) {//本地导入
                h.coverIv.setImageResource(R.mipmap.bookshelf_import_cover);
                h.localTagTv.setVisibility(View.VISIBLE);
                h.localTagTv.setText(list.get(position).getName());
                h.stateTv.setText("本地");
            } else {
                ImageManager.loadRoundImage(mContext, list.get(position).getCover(), h.coverIv, 2, 0);// 加载网络封面
                h.localTagTv.setVisibility(View.GONE);
                h.stateTv.setText(list.get(position).getStatus_text());
                h.localTagTv.setText("");
            }
            h.nameTv.setText(list.get(position).getName());
            // mutate() gives this view its own copy of the drawable state, so alpha 150 does not
            // dim other views that use the same background resource.
            h.stateTv.getBackground().mutate().setAlpha(150);
            // 已读章节与总章节之间加斜线
            String curNum = "未读";// 当前数 如果没读过
            // An empty read_prop or exactly "0.00%" counts as unread. Any other value builds the
            // progress text from read_last_chapter.
            if (!TextUtils.isEmpty(list.get(position).getRead_prop()) && !"0.00%".equals(list.get(position).getRead_prop())) {
                curNum = list.get(position).getRead_last_chapter() + 1 + "章";
            }
            String total = list.get(position).getChapter_count();

            // The total is chapter_count plus the unread count, so "120" with 3 unread gives "123"
            // and the label reads, for example, "未读/123章". If chapter_count does not parse as an
            // integer, the exception is caught and the raw chapter_count text is kept.
            try {
                total = "" + (Integer.parseInt(list.get(position).getChapter_count()) + list.get(position).getMsgcount());

            } catch (Exception e) {
                e.printStackTrace();
            }


            h.numTv.setText(curNum + "/" + total + "章");
            // The recommend label is set in both branches, so a recycled holder never keeps it
            // from an earlier row.
            if (list.get(position).getShow_type() == 3) {// recommend
                h.recommendTv.setVisibility(View.VISIBLE);
            } else {
                h.recommendTv.setVisibility(View.GONE);
            }

            // The listener looks up list.get(position) when tapped, using the position captured at
            // this bind.
            h.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A shelf book opens in the reader where it was left: the stored book (its page, its type),
                    // made from the shelf's row only when none is stored.
                    CollBookBean collBook = BookRepository.getInstance().getCollBook(list.get(position).getId());
                    if (collBook == null) collBook = BookShelfUtils.getCollBook(list.get(position));
                    BookConfig bookConfig = new BookConfig.Builder()
                            .setBookId(collBook.get_id() + "")
                            .setType(1)
                            .build();
                    ReadActivity.startActivity(mContext, collBook, bookConfig);
                }
            });
        } else if (list.get(position).getShow_type() == BookShelfUtils.SHOW_AD) {//广告
            // Ad tiles are sized with the same formula as book tiles, so they line up in the grid.
            AdHolder h = (AdHolder) holder;
            sizeAdLayout(h.hotLayout);

            // The ad view is filled only when adtype is 2 and both the draw-ad bean and its yhl ad
            // are present. Otherwise it is left as the holder last had it.
            if (list.get(position).getAdtype() == 2) {//获取到
                if (list.get(position).getDrawAdBean() != null && list.get(position).getDrawAdBean().getYhlAd() != null) {//可以看
                    h.getAdLayout(h).setYhlData(list.get(position).getDrawAdBean().getYhlAd(),
                            list.get(position).getDrawAdBean(), position);
                }

            }
            // The title is set whether or not the ad data loaded.
            h.getNameTv(h).setText(list.get(position).getAdtitle());

            // Any reward_type other than 1 or 2 hides the icon. This matters for recycled holders,
            // which may still have it showing.
            if (list.get(position).getReward_type() == 1) {//金币
                h.rewardIcon.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.shel_jinbi).into(h.rewardIcon);
            } else if (list.get(position).getReward_type() == 2) {//红包
                h.rewardIcon.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.shel_hongbao).into(h.rewardIcon);
            } else {
                h.rewardIcon.setVisibility(View.GONE);
            }


        } else if (list.get(position).getShow_type() == 4 || list.get(position).getShow_type() == BookShelfUtils.SHOW_ADD_BOOK) {//添加书籍
            // Any exception here, such as a failed cast, is printed and the row is left unbound
            // instead of crashing the list.
            try {
                AddImageHolder adh = (AddImageHolder) holder;
                sizeAddImageLayout(adh.layout);
                adh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //书籍类型
        if (viewType == BookShelfUtils.SHOW_BOOK || viewType == 0 || viewType == 3) {
            return new ShelHolder(LayoutInflater.from(mContext).inflate(R.layout.myshelf_item_layout, parent, false));
        }
        //广告类型
        else if (viewType == BookShelfUtils.SHOW_AD) {
            return new AdHolder(LayoutInflater.from(mContext).
                    inflate(R.layout.myshelf_ad_item_layout, parent, false));
        }
        //添加书籍行类型
        else if (viewType == 4 || viewType == BookShelfUtils.SHOW_ADD_BOOK) {
            return new AddImageHolder(LayoutInflater.from(mContext).
                    inflate(R.layout.myshelf_add_image_layout, parent, false));
        } else {
            return null;
        }
    }

    /**
     * Holds the views of myshelf_item_layout, looked up once when the holder is inflated and
     * reused on every bind.
     */
    public class ShelHolder extends BaseViewHolder {
        public TextView msgTv, recommendTv;//未读数
        public TextView nameTv;
        public TextView stateTv;//完结状态
        public TextView localTagTv;//本地导入字段
        public TextView numTv;
        public ImageView coverIv;
        public RelativeLayout itemLayout;

        public ShelHolder(View itemView) {

            super(itemView);
            coverIv = (ImageView) itemView.findViewById(R.id.mybookshelf_item_iv);
            nameTv = (TextView) itemView.findViewById(R.id.mybookshelf_item_name_tv);
            numTv = (TextView) itemView.findViewById(R.id.mybookshelf_item_num_tv);
            stateTv = (TextView) itemView.findViewById(R.id.mybookshelf_item_state_tv);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.hot_ilay);
            msgTv = itemView.findViewById(R.id.myshelf_item_msg_tv);
            localTagTv = (TextView) itemView.findViewById(R.id.mybookshelf_item_nnntv);
            recommendTv = (TextView) itemView.findViewById(R.id.my_bookshelf_recommend_tv);


        }

    }

    /**
     * Holds the views of myshelf_ad_item_layout. hotLayout is the part resized like a book tile,
     * and layout receives the yhl ad data.
     */
    public class AdHolder extends BaseViewHolder {

        public ImageView rewardIcon;
        public TextView nameTv;
        public MyAdWaterView layout;
        public RelativeLayout hotLayout;

        public AdHolder(View itemView) {
            super(itemView);

            layout = (MyAdWaterView) itemView.findViewById(R.id.adcimoytee_lay);
            hotLayout = (RelativeLayout) itemView.findViewById(R.id.hot_ilay);
            nameTv = (TextView) itemView.findViewById(R.id.mybookshelf_item_name_tv);
            rewardIcon = (ImageView) itemView.findViewById(R.id.asssssssssssfsdfsdfg);

        }

        /**
         * Returns the field of the holder passed in; the bind code passes the same holder it is
         * using.
         */
        private TextView getNameTv(AdHolder adHolder) {
            return adHolder.nameTv;
        }

        private MyAdWaterView getAdLayout(AdHolder vh) {

            return vh.layout;
        }


    }

    /**
     * layout is the frame that sizeAddImageLayout resizes.
     */
    public class AddImageHolder extends BaseViewHolder {
        public ImageView addIv;
        public FrameLayout layout;

        public AddImageHolder(View itemView) {
            super(itemView);
            addIv = itemView.findViewById(R.id.mybookshelf_item_addiv);
            layout = itemView.findViewById(R.id.mybookshelf_item_add_lay);

        }
    }

}
