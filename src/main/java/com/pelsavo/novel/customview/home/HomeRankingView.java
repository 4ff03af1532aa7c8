/*
 * Shows five book ranking lists under a MyTabLayout, with one RankingItemViewView per tab stacked
 * in a FrameLayout and only the selected one visible. selectre switches the visible view and
 * fetches its list the first time it is shown. getRankingData requests page 1 of 18 books from the
 * endpoint chosen by type, then adds the data to or refreshes the matching view. setChannel first
 * shows the cached list for a channel and then fetches. Whenever a request completes or cached
 * data is shown, the loading image is hidden and a Counter(0) event is posted.
 */
package com.pelsavo.novel.customview.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.customview.tab.MyTabLayout;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;

import app.model.Counter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页主页的书籍榜单
 */
@Deprecated
public class HomeRankingView extends LinearLayout implements MyTabLayout.MyTabLayoutSelectLinster {

    public Context context;
    public FrameLayout vp;
    public MyTabLayout myTabLayout;

    public ImageView loadview;

    public List<String> titles = new ArrayList<>();
    /**
     * Tab value sent as the tab parameter. It is also the suffix of the cache key, so channel 2
     * uses rankinglist2.
     */
    public int channel = 0;
    /**
     * Index of the visible ranking view, also used as the request type; it is 0 until a tab is
     * selected.
     */
    public int myIndex = 0;

    /**
     * Ordered to match titles: index i holds the list for title i and for ranking type i.
     */
    public ArrayList<RankingItemViewView> itemViewViews = new ArrayList<>();

    public HomeRankingView(Context context) {
        super(context);
        this.context = context;
    }

    public HomeRankingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public HomeRankingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.home_ranking_layout, this);
        myTabLayout = (MyTabLayout) findViewById(R.id.home_hot_mytab);
        vp = (FrameLayout) findViewById(R.id.ranking_content_layout2);
        loadview = (ImageView) findViewById(R.id.loadview2);

        titles.add("推荐榜");
        titles.add("完本榜");
        titles.add("热搜榜");
        titles.add("黑马榜");
        titles.add("热度榜");
        myTabLayout.setTitle(titles);

        RankingItemViewView firstItem = new RankingItemViewView(context);
        RankingItemViewView item2 = new RankingItemViewView(context);
        RankingItemViewView item3 = new RankingItemViewView(context);
        RankingItemViewView item4 = new RankingItemViewView(context);
        RankingItemViewView item5 = new RankingItemViewView(context);
        // Only the first list starts visible, matching the starting myIndex of 0.
        item2.setVisibility(GONE);
        item3.setVisibility(GONE);
        item4.setVisibility(GONE);
        item5.setVisibility(GONE);

        itemViewViews.add(firstItem);
        itemViewViews.add(item2);
        itemViewViews.add(item3);
        itemViewViews.add(item4);
        itemViewViews.add(item5);

        vp.addView(firstItem);
        vp.addView(item2);
        vp.addView(item3);
        vp.addView(item4);
        vp.addView(item5);
        myTabLayout.setLayoutSelectLinster(this);
    }

    public void getRankingData(final int tab, final int type) {
        loadview.setVisibility(VISIBLE);
        HashMap arg = new HashMap();
        arg.put("tab", tab);
        arg.put("page", 1);
        // Always requests the first page of 18 books; no later pages are requested here.
        arg.put("size", 18);

        TypeToken<ComBaseBean<ArrayList<BookItemBean>>> typeToken = new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>() {
        };
        // Types 0 to 4 match the five titles in order; any other type leaves the path empty.
        String path = "";
        if (type == 0) {
            path = HttpContents.TUIJIAN_BANG_URL;
        } else if (type == 1) {
            path = HttpContents.WANBEN_BANG_URL;
        } else if (type == 2) {
            path = HttpContents.RESOU_BANG_URL;
        } else if (type == 3) {
            path = HttpContents.HEIMA_BANG_URL;
        } else if (type == 4) {
            path = HttpContents.PAOPAO_BANG_URL;
        }
        HttpCall.create().get(arg, HttpContents.BASE_URL, path, typeToken, new HttpCallLinster() {
            @Override
            public void complete() {
                loadview.setVisibility(GONE);
                EventBus.getDefault().post(new Counter(0));
            }

            @Override
            public void errorMsg(String msg) {

            }

            @Override
            public void success(ComBaseBean data) {
                String beanString = new Gson().toJson(data.getData());
                // For the first list of the preferred channel, the response is compared as JSON
                // with the copy saved under rankinglist plus tab. The view is updated, and the
                // copy rewritten, only when the two differ, so data already shown by setChannel is
                // not loaded a second time.
                if (tab == QqjInitInfoHelper.getInstance().getPreference(context) && type == 0) {
                    if (!beanString.equals(AppReadFiled.getInstance().getString(context, "rankinglist" + tab))) {
                        AppReadFiled.getInstance().saveString(context, "rankinglist" + tab, beanString);
                        // A view with no adapters yet gets addData with tab and type. Later loads
                        // use refreshData with just the list.
                        if (itemViewViews.get(type).adapters.size() == 0) {
                            itemViewViews.get(type).addData((ArrayList<BookItemBean>) data.getData(), tab, type);
                        } else {
                            itemViewViews.get(type).refreshData((ArrayList<BookItemBean>) data.getData());
                        }
                    }
                } else {
                    if (itemViewViews.get(type).adapters.size() == 0) {
                        itemViewViews.get(type).addData((ArrayList<BookItemBean>) data.getData(), tab, type);
                    } else {
                        itemViewViews.get(type).refreshData((ArrayList<BookItemBean>) data.getData());
                    }
                }
            }
        });
    }

    public void refreshData () {
        getRankingData(channel, myIndex);
    }

    /**
     * tab 布局的选择事件
     */
    @Override
    public void selectre(int whitch) {
        // Hides every other view, then shows the chosen one. A view whose adapters list is empty
        // is fetched once, while a filled one keeps its data with no new request.
        for (int i = 0; i < itemViewViews.size(); i++) {
            if (i != whitch) {
                itemViewViews.get(i).setVisibility(GONE);
            }
        }
        myIndex = whitch;
        itemViewViews.get(whitch).setVisibility(VISIBLE);
        if (itemViewViews.get(whitch).adapters.size() == 0) {
            getRankingData(channel, myIndex);
        }
    }

    public void setChannel(int channel) {
        this.channel = channel;
        // Cached JSON, written by getRankingData for the preferred channel's first list, is parsed
        // into view 0 so it appears before the network reply. A parse error is only printed, and
        // the fetch below still runs.
        String lastJsonStr = AppReadFiled.getInstance().getString(context, "rankinglist" + channel);
        if (!TextUtils.isEmpty(lastJsonStr)) {
            try {
                TypeToken typeToken = new TypeToken<ArrayList<BookItemBean>>() {
                };
                ArrayList<BookItemBean> firstjson = new Gson().fromJson(lastJsonStr, typeToken.getType());
                itemViewViews.get(0).addData(firstjson, channel, myIndex);
                loadview.setVisibility(GONE);
                EventBus.getDefault().post(new Counter(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fetches for the current myIndex every time, including after the cached list was shown.
        getRankingData(channel, myIndex);
    }
}
