/*
 * Shows a home-page image carousel in a RelativeLayout. init inflates the layout, sizes the
 * ConvenientBanner, attaches page and item-holder callbacks, and fills homeBannerBeans from
 * MyCacheUtils. setData then fetches the list for a tab and position from HOME_BANNER_URL, refills
 * the list and resizes or collapses the banner through setVisiGone. The same homeBannerBeans
 * object is passed to the banner and read by the holders, the page callbacks and onItemClick.
 * Selections and clicks are reported through AppEventHttpUtils.eventHome, and background images
 * and layout changes go out over EventBus as TopBgEvent and CodedValue.
 */
package com.pelsavo.novel.customview.home;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.home.HomeBannerBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.book.EventUtils;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.MyCacheUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.sm.lib.image.ImageManager;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.model.item.CodedValue;
import app.novel.main.event.ui.TopBgEvent;

import d.b.a.c.a_2;
import d.b.a.d.b_2;
import d.b.a.d.c_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页banner轮播
 */
public class HomeBannerView extends RelativeLayout implements b_2 {

    public Context context;
    public ConvenientBanner banner;
    /**
     * Position code, set from setData's which argument. 2 skips TopBgEvent posts and gets
     * banner.c() after a load, 1 has its loaded list cached, and 1 and 3 each pick their own
     * height ratio in setVisiGone.
     */
    public int bannerType = 0;
    /**
     * Horizontal margin in pixels (16 dp), subtracted twice from the display width when
     * setVisiGone computes the banner height.
     */
    public int margin;

    public View buttonView;

    /**
     * This object is passed to the banner in init and read by the page callbacks and onItemClick,
     * so updates are made with clear and addAll on it rather than by assigning a new list.
     */
    public ArrayList<HomeBannerBean> homeBannerBeans = new ArrayList<>();

    /**
     * Tab number, sent as the tab request parameter and carried in TopBgEvent and CodedValue.flag;
     * it stays 1 until setData sets it.
     */
    public int index = 1;

    public HomeBannerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HomeBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.home_banner_layout, this);
        banner = (ConvenientBanner) findViewById(R.id.banner);
        buttonView = findViewById(R.id.home_banner_button_view);
        margin = ScreenUtils.dpToPx(16);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The starting height keeps a 328:120 ratio to the display width. For example, 1080 px
        // wide gives 1080 / 328 * 120 = 395 px after truncation. setVisiGone replaces this height
        // once a load finishes.
        params.height = (int) ((UIUtils.getInstance(context).displayMetricsWidth) / 328d * 120);//轮播图高度
        banner.setLayoutParams(params);
        banner.a(4000L);
        banner.a(new c_2() {
            @Override
            public void a(RecyclerView recyclerView, int y, int dy) {
            }

            @Override
            public void a(RecyclerView recyclerView, int newState) {
                if (newState == 0) { //如果已经停止滑动
                    int current = banner.getCurrentItem();
                    // Posts only when the current item indexes into homeBannerBeans, so an empty
                    // list posts nothing.
                    if (current >= 0 && (current+1) <= homeBannerBeans.size()) {
                        if (bannerType != 2){
                            // bannerType 2 never sends a background image. Other types send type
                            // 1, the current image URL and the tab index.
                            EventBus.getDefault().post(new TopBgEvent(1,homeBannerBeans.get(current).getImage(),index));
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // With one item or none, paging is stopped again on every selection.
                if (homeBannerBeans.size() <= 1) {
                    stopPage();
                }

                if(position >= 0 && position + 1 <= homeBannerBeans.size()) {
                    // showtype acts as a once-only flag on each bean object. The first selection
                    // sets it to 1 and sends event 13 with a tag like p_0, and later selections of
                    // that same object send nothing.
                    if (homeBannerBeans.get(position).getShowtype() == 0) {//埋点
                        homeBannerBeans.get(position).setShowtype(1);
                        AppEventHttpUtils.eventHome(13,homeBannerBeans.get(position).getId(),
                                "p_" + position, EventUtils.getBannerPosition(bannerType));
                    }
                }
            }
        });

        // Each page is a LocalImageHolderView built over the item_localimage layout and bound to
        // an element of homeBannerBeans.
        banner.a(new a_2() {
            @Override
            public LocalImageHolderView a(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int a() {
                return R.layout.item_localimage;
            }
        }, homeBannerBeans)
                .a(new int[]{R.mipmap.icon_home_banner_default, R.mipmap.icon_home_banner_select});

        banner.a(this);
        if (homeBannerBeans.size() > 0) {
            banner.a(0);
            banner.a(1, false);
        }
        homeBannerBeans.add(new HomeBannerBean());
        homeBannerBeans.clear();

        // bannerType is still 0 during construction, so this check always passes here. The view
        // starts with whatever list MyCacheUtils returns, and setData saves that cache only for
        // position 1.
        if (bannerType != 2) {
            ArrayList<HomeBannerBean> dataList = MyCacheUtils.getBannerData();
            homeBannerBeans.addAll(dataList);
        }
    }

    public void stopPage() {
        if (banner != null) {
            banner.c();
        }
    }

    public void startPage() {
        // Paging is started only with at least two items; with one or none, nothing is called.
        if (homeBannerBeans.size() > 1) {
            if (banner != null) {
                banner.b();
            }
        }
    }

    public class LocalImageHolderView extends d.b.a.c.b_2<HomeBannerBean> {
        public ImageView imageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.home_banner_iv);
        }

        @Override
        public void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.home_banner_iv);
        }

        @Override
        public void updateUI(HomeBannerBean homeBannerBean) {
            // An empty image URL shows the ic_picture_banner placeholder directly. Otherwise the
            // image loads with corner value 8 and the same placeholder as fallback.
            if(itemView != null){
                if (TextUtils.isEmpty(homeBannerBean.getImage())){
                    imageView.setImageResource(R.mipmap.ic_picture_banner);
                }else {
                    ImageManager.loadRoundImage(context, homeBannerBean.getImage(), imageView, 8,R.mipmap.ic_picture_banner);
                }
            }
        }
    }

    //banner 点击
    @Override
    public void onItemClick(int position) {
        // position indexes homeBannerBeans directly. Type 1 treats mip_link as a web page address,
        // and type 2 treats it as a book id opened with type 11 and a tag such as p_0. Other types
        // open nothing, but event 14 is still reported for every click.
        HomeBannerBean homeBannerBean = homeBannerBeans.get(position);
        if (homeBannerBean.getType() == 1) {
            IntentUtils.gotoShowTitleWebPage(context, homeBannerBean.getMip_link());
        } else if (homeBannerBean.getType() == 2) {
            String bookId = homeBannerBean.getMip_link();
            BookConfig bookConfig = new BookConfig.Builder()
                    .setBookId(bookId)
                    .setType(11)
                    .setPosition("p_" + position)
                    .build();
            IntentUtils.gotoBook(context, bookConfig);
        }
        AppEventHttpUtils.eventHome(14,homeBannerBean.getId(),
                "p_" + position,EventUtils.getBannerPosition(bannerType));
    }


    public void setData (int index,int which) {
        this.index = index;
        bannerType = which;
        // Parameters are sent as strings: which as position and index as tab. For example,
        // setData(3, 1) sends position=1 and tab=3.
        HashMap parmas = new HashMap();
        parmas.put("position", which + "");
        parmas.put("tab", index + "");
        HttpCall.create().get(parmas, HttpContents.BASE_URL, HttpContents.HOME_BANNER_URL, new TypeToken<ComBaseBean<ArrayList<HomeBannerBean>>>() {
        }, new HttpCallLinster() {


            @Override
            public void errorMsg(String msg) {
                // On failure the current list, possibly the cached one from init, is kept and only
                // the layout is recomputed.
                setVisiGone();
            }

            @Override
            public void success(ComBaseBean data) {
                // A null response or null data leaves the list untouched, but setVisiGone and the
                // size check below still run.
                if (data != null && data.getData() != null) {
                    // The list is emptied and refilled in place with the response, so the banner
                    // and the callbacks keep reading the same object.
                    homeBannerBeans.clear();
                    if (banner != null && homeBannerBeans.size() > 0) {
                        banner.a(0);
                        banner.a(1, false);
                    }
                    ArrayList<HomeBannerBean> homeBannerBeans_t = (ArrayList<HomeBannerBean>) data.getData();
                    //网络数据
                    if (homeBannerBeans_t != null) {
                        homeBannerBeans.addAll(homeBannerBeans_t);
                    }
                    banner.a();
                    // Position 2 gets banner.c(), the same call stopPage makes. Only position 1
                    // writes its list to MyCacheUtils for the next construction.
                    if (which == 2) {
                        banner.c();
                    } else if (which == 1) {
                        MyCacheUtils.saveBannerData(homeBannerBeans);
                    }
                }
                setVisiGone();
                // One item or none leaves paging stopped.
                if (homeBannerBeans.size() <= 1) {
                    stopPage();
                }
            }

            @Override
            public void complete() {

            }
        });
    }

    private void setVisiGone () {
        if (banner != null) {
            // An empty list hides the button view and collapses the banner to height 0 with no
            // bottom margin.
            if (homeBannerBeans.size() == 0) {
                buttonView.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.height = 0;//轮播图高度
                params.bottomMargin = ScreenUtils.dpToPx(0);
                banner.setLayoutParams(params);

            } else {
                buttonView.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // Height keeps a fixed ratio to the width minus both margins. With a 1080 px
                // screen and 16 dp = 48 px, type 1 gives (1080 - 96) / 328 * 148 = 444 px. Type 3
                // subtracts a further 80 dp (240 px) and gives (1080 - 96 - 240) / 248 * 80 = 240
                // px. Any other type gives (1080 - 96) / 328 * 100 = 300 px.
                if (bannerType == 1){
                    params.height = (int) ((UIUtils.getInstance(context).displayMetricsWidth - margin * 2) / 328d * 148);//轮播图高度
                }else if (bannerType == 3){
                    params.height = (int) ((UIUtils.getInstance(context).displayMetricsWidth - margin*2 - ScreenUtils.dpToPx(80)) / 248d * 80);//轮播图高度
                }else {
                    params.height = (int) ((UIUtils.getInstance(context).displayMetricsWidth - margin * 2) / 328d * 100);//轮播图高度
                }
                banner.setLayoutParams(params);
                // Only a non-empty banner posts CodedValue with code 1 and flag set to the tab
                // index.
                CodedValue codedValue = new CodedValue(1);
                codedValue.flag = index;
                EventBus.getDefault().post(codedValue);
            }

        }
    }
}
