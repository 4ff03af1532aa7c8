/*
 * Feeds a vertical RecyclerView with the pages of the reading screen, choosing a row layout from
 * each TxtPage's type: drawn text pages, ad pages, a chapter-end page and a recommendation page.
 * The adapter reads its page list directly, so whoever changes the list must call a notify method
 * afterwards. An ad row requests a native ad only when its page holds no ad view, and reattaches
 * the stored view otherwise. Recycling a row clears the stored view of the page at that row's
 * position, so the next bind there asks again. Ad requests and progress reports both use
 * getReadProgress, which turns the page's chapter and page index into a book-wide percentage.
 */
package com.pelsavo.novel.adapter.book.page;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.customview.book.LastPageReadView;
import com.pelsavo.novel.customview.book.read.NoAdBtnView;
import com.pelsavo.novel.customview.book.read.ReadRecommendPageView;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.view.PageStyle;
import com.pelsavo.novel.pagereader.view.TextDrawView;
import com.pelsavo.novel.pagereader.view.TxtPage;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.adver.AdUtils;
import com.pelsavo.novel.utils.book.ReadUtils;
import com.pelsavo.novel.utils.other.NumberUtils;
import com.pelsavo.novel.utils.other.UIUtils;

import com.renlemex.util.BookEventCache;
import com.pelsavo.novel.pagereader.utils.LogUtils;

import java.util.ArrayList;

public class ScrollPageItemAdapter extends RecyclerView.Adapter<BaseMyHolder> {
    /**
     * Pages in display order; getItemCount, getItemViewType and every bind index straight into
     * this list.
     */
    public ArrayList<TxtPage> list;
    public Context context;
    public LayoutInflater inflater;
    public CollBookBean collBookBean;
    public ReadSettingManager readSettingManager;
    /**
     * The context cast to the reader screen; ad binding reads its page loader's colours and its
     * remaining no-ad time.
     */
    public ReadActivity readActivity;
    public boolean scrollable=true;

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
    /** Set by the scroll fragment when scrolling is given back after a caching page. */
    public boolean pendingRefresh;
    /** The purification note of the book; the fragment reports when purification has finished. */
    public String cleanInfo;

    /**
     * Replaces the note and rebinds every row with notifyDataSetChanged, not only the rows that
     * show it.
     */
    public void setText(String txt) {
        this.cleanInfo = txt;
        notifyDataSetChanged();
    }

    public ScrollPageItemAdapter(Context context, ArrayList<TxtPage> list, CollBookBean collBookBeans) {
        this.context = context;
        this.list = list;
        this.collBookBean=collBookBeans;
        inflater = LayoutInflater.from(context);
        readSettingManager = ReadSettingManager.getInstance();
        // This cast throws ClassCastException unless the adapter is built with a ReadActivity as
        // its context.
        readActivity=(ReadActivity) context;
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The page's type number is the view type, so creation and binding branch on the same
        // TxtPage.Type values.
        return list.get(position).type;
    }


    @Override
    public void onViewRecycled(@NonNull BaseMyHolder holder) {
        super.onViewRecycled(holder);
        // While a row is being recycled, its adapter position can be NO_POSITION (-1) or past the
        // end after removals, hence the range check.
        int position = holder.getAdapterPosition();
        if (position >= 0 && position < list.size()) {
            if (list.get(position).view != null) {
                // Dropping the page's stored ad view makes the next bind at this position request
                // a new native ad instead of reattaching the old one.
                list.get(position).view = null;
            }
        }
    }

    @NonNull
    @Override
    public BaseMyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TxtPage.Type.CONTENT) {
            // Inflated without a parent, so the root's XML layout attributes are not applied; bind
            // sizes the inner text view itself.
            return new ScrollViewHolder(inflater.inflate(R.layout.test_tv_layout, null));
        } else if (viewType == TxtPage.Type.LAST_READ) {
            // This row type inflates against the parent without attaching, so its root keeps the
            // layout parameters from the XML.
            return new LastPageViewHolder(inflater.inflate(R.layout.lastpage_scroll_layout, parent, false));
        } else if (viewType == TxtPage.Type.RECOMMEND) {
            return new TuijianViewHolder(inflater.inflate(R.layout.read_tuijian_scroll_layout, null));
        }else if (viewType == TxtPage.Type.AD) {
            return new ScrollAdHolder(inflater.inflate(R.layout.ad_item_layout, null));
        }
        // A page type with no row here (the chapter-end task, 4) gets an empty row, as bind gives it nothing.
        return new BaseMyHolder(new View(context)) { };
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMyHolder holder, int position) {
        if (holder == null) {
            return;
        }

        if (list.get(position).type == TxtPage.Type.CONTENT) {//文本渲染
            if (holder instanceof ScrollViewHolder) {
                ScrollViewHolder myHolder = (ScrollViewHolder) holder;
                myHolder.tv.setPageStyle();

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Height comes from the page's precomputed viewHeight, so each text row is as tall
                // as its laid-out lines; the int cast drops any fraction.
                layoutParams.height = (int) list.get(position).viewHeight;
                myHolder.tv.setLayoutParams(layoutParams);
                myHolder.tv.setmCurPage(list.get(position));
                myHolder.tv.setOnClickListener(new ScrollViewClickListener(this));

            }
        } else if(list.get(position).type == TxtPage.Type.AD){//广告展示逻辑
            LogUtils.e("=============po==add=="+position);
            // The style is looked up again from the stored style index on every bind, so a theme
            // change takes effect on the next rebind.
            PageStyle pageStyle = PageStyle.getInstance(readSettingManager.getPageStyleIndex());
            if (holder instanceof ScrollAdHolder) {
                ScrollAdHolder myHolder = (ScrollAdHolder) holder;
                myHolder.frameLayout.removeAllViews();
                // The tag picks the caption: 0 is the plain thanks line, 1 means later chapters
                // are still caching, and any other value means caching has finished.
                if(list.get(position).tag==0){
                    myHolder.tv2.setVisibility(View.VISIBLE);
                    myHolder.tv2.setText("支持正版 · 感谢观看");
                }else{
                    myHolder.tv2.setTextColor(pageStyle.getOtherColor());
                    myHolder.tv2.setVisibility(View.VISIBLE);
                    if(list.get(position).tag==1){
                        myHolder.tv2.setText("正在缓存后续章节...");
                    }else{
                        myHolder.tv2.setText("已缓存，可继续阅读");
                    }
                }
                myHolder.tv2.setTextColor(pageStyle.getFontColor());

                // The ad container is set to the full display width in pixels.
                int width = (int) UIUtils.getInstance(context).displayMetricsWidth;
                FrameLayout.LayoutParams layoutParamsa = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParamsa.width = width;
                myHolder.frameLayout.setLayoutParams(layoutParamsa);
                if(list.get(position).view==null){
                    int position2=1;
                    // A chapter head ad uses ad position 2 and every other ad page position 1; the
                    // same value is passed on as coutPos.
                    if(list.get(position).isHeadAd){
                        position2=2;
                    }
                    // The colours stay 0 when the reader has no page loader or style yet, and are
                    // passed to the ad SDK unchanged.
                    int read_bg_color = 0;
                    int read_font_color = 0;
                    int read_theme_color = 0;
                    if (readActivity != null && readActivity.pageLoader != null && readActivity.pageLoader.getPageStyle2() != null) {
                        read_bg_color = readActivity.pageLoader.getPageStyle2().getOtherColor();
                        read_font_color = readActivity.pageLoader.getPageStyle2().getFontColor();
                        read_theme_color = readActivity.pageLoader.getPageStyle2().getProssBarColor();
                    }


                    // The width offered to the ad is the display width less 20dp of spacing; the
                    // height comes from ReadUtils.
                    int adwith = width - ScreenUtils.dpToPx(20);//消除间隔宽度
                    int adhig = ReadUtils.computeAdHeight();
                    // The data map carries the book id, the 1-based chapter number and the
                    // book-wide progress, the same values that reportProgress sends.
                    QqjAdConf qqjAdConf2 = new QqjAdConf.Builder().setPosition(position2 + "").setAvailableSize(adwith, adhig).setColor(read_font_color, read_bg_color, read_theme_color).setDataMap(AdUtils.getBookProgressMap(collBookBean.get_id() + "", list.get(position).chapterPosition + 1 + "", getReadProgress(position))).build();
                    String coutPos = position2 + "";
                    myHolder.msgTv.setText("精彩即将呈现");
                    // The callback receives the list position, this holder and the ad position
                    // string, which reportProgress also takes.
                    QqjAdSdk.showNativeAd(qqjAdConf2, (Activity) context, new NativeAdCallback(this,position,holder,coutPos));
                }else{
                    View adView = list.get(position).view;
                    // A view can have only one parent and addView throws IllegalStateException
                    // otherwise, so the stored ad view is detached from its previous row first.
                    if (adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    myHolder.adLayout.removeAllViews();
                    myHolder.adLayout.addView(adView);
                }
                // The remaining no-ad time is passed as a plain string; the button view decides
                // how to present it.
                myHolder.noAdBtnView.setNoAdTime(readActivity.noAdLong+"");//读取免广告剩余时间
                myHolder.frameLayout.setOnClickListener(new AdViewClickListener(this));
                myHolder.msgTv.setTextColor(pageStyle.getFontColor());
            }
        }else if (list.get(position).type == TxtPage.Type.LAST_READ) {
            // Cast without an instanceof check, relying on onCreateViewHolder always creating a
            // LastPageViewHolder for this type.
            LastPageViewHolder myHolder = (LastPageViewHolder) holder;
            myHolder.lastPageReadView.setData(collBookBean);
            myHolder.lastPageReadView.setPageStyle(collBookBean);
        } else if (list.get(position).type == TxtPage.Type.RECOMMEND) {
            int width = (int) UIUtils.getInstance(context).displayMetricsWidth;
            FrameLayout.LayoutParams layoutParamsa = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsa.width = width;

            TuijianViewHolder myHolder = (TuijianViewHolder) holder;
            myHolder.frameLayout.setLayoutParams(layoutParamsa);
            // Tag 1 loads recommendations for the book and the 1-based chapter number; any other
            // tag hides them and shows the no-ad button instead.
            if (list.get(position).tag == 1) {
                PageStyle pageStyle = PageStyle.getInstance(readSettingManager.getPageStyleIndex());
                myHolder.recommendPageView.loadData(collBookBean.get_id(), (list.get(position).chapterPosition + 1) + "");
                myHolder.recommendPageView.setPageStyle(pageStyle);
                myHolder.noAdBtnView.setVisibility(View.GONE);
                myHolder.recommendPageView.setVisibility(View.VISIBLE);
            } else {
                myHolder.noAdBtnView.setVisibility(View.VISIBLE);
                myHolder.recommendPageView.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseMyHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * 段落文本内容展示的holder
     */
    public class ScrollViewHolder extends BaseMyHolder {
        /**
         * Custom view that draws one TxtPage; bind sets its style, height, page and click
         * listener.
         */
        public TextDrawView tv;

        public ScrollViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.hhh_tv);
        }
    }

    /**
     * 广告Holder
     */
    public class ScrollAdHolder extends BaseMyHolder {
        /**
         * The outer container, a RelativeLayout despite the name; bind widens it to the display
         * and sets its click listener.
         */
        public RelativeLayout frameLayout;
        public TextView tv2;
        public TextView msgTv;
        /**
         * Receives the stored ad view when the page already has one.
         */
        public FrameLayout adLayout;
        public NoAdBtnView noAdBtnView;
        public ScrollAdHolder(@NonNull View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.ad_conttent_lay);
            adLayout = itemView.findViewById(R.id.hhh_adlout_lay);
            noAdBtnView=itemView.findViewById(R.id.no_adbtn_layout);
            msgTv=itemView.findViewById(R.id.ad_item_msg_tv);
            tv2=itemView.findViewById(R.id.ad_item_btn_tv2);
        }
    }


    /**
     * 最后一页章末页面Holder
     */
    public class LastPageViewHolder extends BaseMyHolder {

        public LastPageReadView lastPageReadView;

        public LastPageViewHolder(@NonNull View itemView) {
            super(itemView);
            lastPageReadView = itemView.findViewById(R.id.scroll_lastpage_v);
        }
    }

    /**
     * 推荐页Holder
     */
    public class TuijianViewHolder extends BaseMyHolder {
        public FrameLayout frameLayout;
        /**
         * Visible only for recommendation pages whose tag is 1.
         */
        public ReadRecommendPageView recommendPageView;
        public NoAdBtnView noAdBtnView;
        public TuijianViewHolder(@NonNull View itemView) {
            super(itemView);
            recommendPageView = itemView.findViewById(R.id.tuijian_read_pageview);
            noAdBtnView=itemView.findViewById(R.id.tuijian_read_noadview);
            frameLayout=itemView.findViewById(R.id.scroll_read_t_lay);

        }
    }


    /**
     * 上报阅读进度
     * @param coutPos 广告位
     * @param position  列表下标
     */
    void reportProgress(String coutPos,int position){
        // Sends the ad position, book id, 1-based chapter number, the progress from
        // getReadProgress and a fixed "0" to the event cache.
        BookEventCache.getInstance().updateAdEventData(coutPos, collBookBean.get_id(), "" + (list.get(position).chapterPosition + 1), getReadProgress(position), "0");
    }

    /**
     * 获取上报的进度
     * @param position 列表下标
     * @return 进度百分比，出错时为空字符串
     */
    public String getReadProgress(int position) {
        // Any exception, such as an out-of-range position or a missing chapter list, makes the
        // method return an empty string instead of a percentage.
        try {
            double chaps = Double.parseDouble(list.get(position).chapterPosition + "");
            double zongChap = Double.parseDouble(collBookBean.getBookChapters().size() + "");
            double dqPage = Double.parseDouble((list.get(position).position + 1) + "");
            double zong = Double.parseDouble(list.get(position).listSize + "");
            // Progress is the finished chapters' share of the book plus the current chapter's
            // share scaled by the page fraction; e.g. chapterPosition 4, 20 chapters and page
            // position 2 of 10 give 4/20*100 = 20 plus 1/20*3/10*100 = 1.5, so 21.5 before
            // formatting.
            double zb1 = chaps / zongChap * 100;
            double zb2 = 1 / zongChap * dqPage / zong * 100;
            double zbv = zb1 + zb2;
            return NumberUtils.formatTwoDecimals(zbv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
