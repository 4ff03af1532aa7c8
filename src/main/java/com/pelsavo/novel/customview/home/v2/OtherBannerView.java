/*
 * Shows a swipeable banner of HomeBannerBean pages and reports what the user sees and taps through
 * AppEventHttpUtils.eventHome: event 13 the first time each page is selected, event 14 on each
 * tap. init builds the banner around homeBannerBeans, and setData fetches the list for a tab and
 * position over HTTP, refills that same list in place, then calls setVisiGone to resize or
 * collapse the banner. homeBannerBeans is shared by the page listener, the holder views and
 * onItemClick. startPage and stopPage control paging, and a list of one page or fewer is always
 * stopped.
 */
package com.pelsavo.novel.customview.home.v2;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

import d.b.a.c.a_2;
import d.b.a.d.b_2;
import d.b.a.d.c_2;

import java.util.ArrayList;
import java.util.HashMap;

public class OtherBannerView extends RelativeLayout implements b_2 {
    /**
     * Set by every constructor and used for inflation, screen-width sizing, image loading and
     * navigation.
     */
    public Context context;
    public ConvenientBanner banner;

    public int margin;//左右的边距
    /**
     * Set only by setData; it picks the height formula in setVisiGone and the position label
     * passed to EventUtils.getBannerPosition.
     */
    public int bannerType = 0;//区分banner展示的位置

    /**
     * This list object is handed to the banner in init and is only ever cleared and refilled,
     * never reassigned, so the page listener, holders and click handler all read the same data.
     */
    public ArrayList<HomeBannerBean> homeBannerBeans = new ArrayList<HomeBannerBean>();
    /**
     * Tab number sent as the "tab" request parameter and copied into the CodedValue flag; it
     * defaults to 1 until setData runs.
     */
    public int index = 1;

    public OtherBannerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public OtherBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Stores the context only and inflates nothing, so banner stays null here, which is what the
     * null checks in setVisiGone, startPage and stopPage guard against.
     */
    public OtherBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Inflates the layout, sizes and wires the banner, then seeds homeBannerBeans before any
     * network data arrives.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.other_banner_layout, this);

        banner = (ConvenientBanner) findViewById(R.id.banner2);

        margin = ScreenUtils.dpToPx(16);


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Provisional height before setVisiGone runs: on a 1080 px wide screen, 1080 / 328.0 * 120
        // = 395.1, truncated to 395.
        params.height = (int) (UIUtils.getInstance(context).displayMetricsWidth / 328.0 * 120);
        banner.setLayoutParams(params);

        banner.a(4000L);
        // On each page selection this stops paging when one page or fewer is loaded, checks that i
        // lies within the list, and uses showtype as a seen flag (0 to 1) so the impression is
        // sent once per bean.
        banner.a(new c_2() {
            @Override
            public void onPageSelected(int i) {
                if (homeBannerBeans.size() <= 1) {
                    stopPage();
                }
                if (i >= 0 && i + 1 <= homeBannerBeans.size()) {
                    if (homeBannerBeans.get(i).getShowtype() == 0) {
                        homeBannerBeans.get(i).setShowtype(1);

                        // For page index 2 the label sent is "p_2", the same format onItemClick
                        // uses.
                        AppEventHttpUtils.eventHome(13, homeBannerBeans.get(i).getId(), "p_" + i, EventUtils.getBannerPosition(bannerType));
                    }
                }


            }

            @Override
            public void a(RecyclerView recyclerView, int i) {

            }

            @Override
            public void a(RecyclerView recyclerView, int i, int i1) {

            }
        });
        // The anonymous a_2 returns a LocalImageHolderView for each item view and
        // R.layout.item_localimage2 as its layout id.
        banner.a(new a_2() {
            @Override
            public LocalImageHolderView a(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int a() {
                return R.layout.item_localimage2;
            }
        }, homeBannerBeans);
        banner.a(new int[]{R.mipmap.icon_home_banner_default, R.mipmap.icon_home_banner_select});
        // Passes this view as its b_2 implementation, whose onItemClick handles taps.
        banner.a(this);


        if (homeBannerBeans.size() > 0) {
            banner.a(0);
            banner.a(1, false);
        }
        homeBannerBeans.add(new HomeBannerBean());
        homeBannerBeans.clear();

        // bannerType is still its default 0 at this point, so the list is always seeded from
        // MyCacheUtils.getBannerData(), which setData writes for position 1.
        if (bannerType != 2) {
            homeBannerBeans.addAll(MyCacheUtils.getBannerData());

        }
    }

    /**
     * Collapses the banner to zero height when the list is empty; otherwise it sizes the banner by
     * bannerType and posts a CodedValue on EventBus.
     */
    private void setVisiGone() {
        if (banner != null) {
            if (homeBannerBeans.size() == 0) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.height = 0;
                params.bottomMargin = ScreenUtils.dpToPx(0);
                banner.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                if (bannerType == 1) {
                    // If dpToPx(16) returns 48 on a 1080 px screen: (1080 - 96) / 328.0 * 148 =
                    // 444; type 3 gives (1080 - 96 - 240) / 248.0 * 80 = 240; other types give 984
                    // / 328.0 * 100 = 300.
                    params.height = (int) ((UIUtils.getInstance(context).displayMetricsWidth - margin * 2) / 328.0 * 148);
                } else if (bannerType == 3) {
                    params.height = (int) ((UIUtils.getInstance(context).displayMetricsWidth - margin * 2 - ScreenUtils.dpToPx(80)) / 248.0 * 80);
                } else {
                    params.height = (int) ((UIUtils.getInstance(context).displayMetricsWidth - margin * 2) / 328.0 * 100);
                }
                banner.setLayoutParams(params);

                // Posted only in the non-empty branch, with flag set to the current tab index.
                CodedValue codedValue = new CodedValue(1);
                codedValue.flag = index;
                EventBus.getDefault().post(codedValue);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Asks the parent not to intercept for every event, so horizontal swipes stay with the
        // banner instead of a scrolling container.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onItemClick(int position) {
        if (position < homeBannerBeans.size()) {
            HomeBannerBean homeBannerBean = homeBannerBeans.get(position);
            if (homeBannerBean.getType() == 1) {//跳转H5加标题

                IntentUtils.gotoShowTitleWebPage(context, homeBannerBean.getMip_link());
            } else if (homeBannerBean.getType() == 2) {//跳转书籍
                String content = homeBannerBean.getMip_link();
                BookConfig bookConfig = new BookConfig.Builder().setBookId(content).setType(11).setPosition("p_" + position).build();
                //跳转书籍
                IntentUtils.gotoBook(context, bookConfig);
            }

            AppEventHttpUtils.eventHome(14, homeBannerBean.getId(), "p_" + position, EventUtils.getBannerPosition(bannerType));
        }
    }

    /**
     * Binds one banner page: an empty image URL shows the ic_picture_banner placeholder, otherwise
     * ImageManager.loadRoundImage loads it with 8 and the same placeholder.
     */
    public class LocalImageHolderView extends d.b.a.c.b_2<HomeBannerBean> {
        public ImageView imageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.home_banner_iv2);
        }

        @Override
        public void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.home_banner_iv2);
        }

        @Override
        public void updateUI(HomeBannerBean data) {
            if (itemView != null) {

                if (TextUtils.isEmpty(data.getImage())) {
                    imageView.setImageResource(R.mipmap.ic_picture_banner);
                } else {
                    ImageManager.loadRoundImage(context, data.getImage(), imageView, 8, R.mipmap.ic_picture_banner);
                }
            }
        }
    }


    /**
     * Stores the tab and position, then requests HOME_BANNER_URL with both. Both the error path
     * and the success path end in setVisiGone, so on error whatever the list already holds (for
     * example the data seeded in init) decides whether the banner stays visible.
     */
    public void setData(int index, int position) {
        this.index = index;
        this.bannerType = position;


        HashMap<String, String> params = new HashMap<>();
        params.put("position", "" + position);
        params.put("tab", "" + index);

        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.HOME_BANNER_URL, new TypeToken<ComBaseBean<ArrayList<HomeBannerBean>>>() {
        }, new HttpCallLinster() {
            @Override
            public void errorMsg(String msg) {
                //错误隐藏

                setVisiGone();

            }

            @Override
            public void success(ComBaseBean bean) {
                if (bean != null && bean.getData() != null) {

                    // Clears before addAll so a repeat call replaces the pages instead of
                    // appending to them.
                    homeBannerBeans.clear();
                    if (banner != null) {
                        if (homeBannerBeans.size() > 0) {
                            banner.a(0);
                            banner.a(1, false);
                        }
                    }
                    // Unchecked cast; the TypeToken above declares the payload as an ArrayList of
                    // HomeBannerBean.
                    ArrayList<HomeBannerBean> banners = (ArrayList<HomeBannerBean>) bean.getData();
                    if (banners != null) {
                        homeBannerBeans.addAll(banners);

                    }
                    if (banner != null) {
                        banner.a();
                    }

                    // Position 2 never auto-pages; only position 1 persists its list for the next
                    // init.
                    if (position == 2) {
                        stopPage();
                    } else if (position == 1) {

                        MyCacheUtils.saveBannerData(homeBannerBeans);


                    }

                }

                // Runs even when bean or its data is null, so layout and paging always follow the
                // current list contents.
                setVisiGone();
                if (homeBannerBeans.size() <= 1) {
                    stopPage();
                }

            }

            @Override
            public void complete() {

            }
        });
    }




    /**
     * Paging starts only with more than one page, matching the one-page-or-fewer stops elsewhere.
     */
    public void startPage() {
       if(homeBannerBeans.size()>1){
           if (banner != null) {

               banner.b();
           }
       }
    }

    public void stopPage() {
        if (banner != null) {
            banner.c();
        }
    }

}
