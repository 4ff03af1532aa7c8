/*
 * A home-screen ranking block that splits one list of books into three fixed pages, each a
 * two-column grid in a ViewPager, switched by a three-icon tab strip. addData builds the pages,
 * their adapters and the pager adapter, and refreshData later refills those same adapters in
 * place. Tab clicks move the pager and pager changes move the tab. Each page change calls
 * appEvent, which reports a page's book ids once per data set, guarded by the typetag flags.
 * addData must run before refreshData or any page change that reaches appEvent, since both index
 * the adapters list.
 */
package com.pelsavo.novel.customview.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import com.pelsavo.novel.adapter.book.BookListItemAdapter;

import java.util.ArrayList;
import java.util.List;

/*******
 * 首页自定义排行布局
 */
@Deprecated
public class RankingItemViewView extends ConstraintLayout {

    public Context context;

    public CommonTabLayout mLayout;
    public ViewPager vp;

    /**
     * One RecyclerView per page in page order; RankingPagerAdapter serves pages straight from this
     * list by position.
     */
    public ArrayList<RecyclerView> recyclerViews = new ArrayList<>();

    /**
     * Kept parallel to recyclerViews: adapters.get(i) backs page i, and refreshData and appEvent
     * rely on that index match.
     */
    public ArrayList<BookListItemAdapter> adapters = new ArrayList<>();


    public RankingItemViewView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RankingItemViewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Channel from addData, sent as a string with each impression event.
     */
    public int chanell;

    public void addData(ArrayList<BookItemBean> data, int channel, int rankIndex) {
        chanell = channel;
        paihangindex = rankIndex;
        ArrayList<BookItemBean> list1 = new ArrayList<>();
        ArrayList<BookItemBean> list2 = new ArrayList<>();
        ArrayList<BookItemBean> list3 = new ArrayList<>();
        // Splits data into three pages: indices 0-5, 6-11 and 12 onward. Each page takes whatever
        // rows the list has in its range, so 10 items fill 6 and 4, and 12 items leave the third
        // empty.
        if (data != null && data.size() > 0) {
            if (data.size() > 0) {
                for (int x = 0; x < Math.min(6, data.size()); x++) {
                    list1.add(data.get(x));
                }
            }
            if (data.size() > 6) {
                for (int x = 6; x < Math.min(12, data.size()); x++) {
                    list2.add(data.get(x));
                }
            }
            if (data.size() >= 13) {
                for (int x = 12; x < data.size(); x++) {
                    list3.add(data.get(x));
                }
            }
        }
        // Pages are added in order 0, 1, 2 so that the list index, the page position and the index
        // handed to each adapter all agree.
        addRecycleview(0, channel, list1);
        addRecycleview(1, channel, list2);
        addRecycleview(2, channel, list3);
        RankingPagerAdapter pagerAdapter = new RankingPagerAdapter();
        vp.setAdapter(pagerAdapter);
        // Logs the impression for the visible first page, then marks page 0 as logged.
        appEvent(0);
        typetag1 = 1;

    }

    /**
     * Clears all three logged flags so each page reports again once shown with the new data. It
     * refills the existing adapters rather than rebuilding pages, so addData must have run first.
     * If page 0 is already current, setCurrentItem(0) fires no page selection, so page 0 is not
     * reported again until it is selected later.
     */
    public void refreshData(ArrayList<BookItemBean> data) {
        typetag1 = 0;
        typetag2 = 0;
        typetag3 = 0;
        ArrayList<BookItemBean> list1 = new ArrayList<>();
        ArrayList<BookItemBean> list2 = new ArrayList<>();
        ArrayList<BookItemBean> list3 = new ArrayList<>();
        if (data != null && data.size() > 0) {
            if (data.size() > 0) {
                for (int x = 0; x < Math.min(6, data.size()); x++) {
                    list1.add(data.get(x));
                }
            }
            if (data.size() > 6) {
                for (int x = 6; x < Math.min(12, data.size()); x++) {
                    list2.add(data.get(x));
                }
            }
            if (data.size() >= 13) {
                for (int x = 12; x < data.size(); x++) {
                    list3.add(data.get(x));
                }
            }
        }
        //刷新功能，直接刷新到adapter
        adapters.get(0).refshData(list1);
        adapters.get(1).refshData(list2);
        adapters.get(2).refshData(list3);
        vp.setCurrentItem(0);
    }

    /**
     * Builds one non-scrolling two-column grid page. It records the page and its adapter in the
     * shared lists; the pager adapter only picks them up after it is set on vp.
     */
    private void addRecycleview(int index, int channel, ArrayList<BookItemBean> beans) {
        //不允许滚动
        RecyclerView recyclerView = new RecyclerView(context);
        BookListItemAdapter adapter = new BookListItemAdapter(getContext(), beans, index, channel);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Child rows take the full width and their own height, not the grid's default
                // sizing.
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public boolean canScrollVertically() {
                // The grid never scrolls vertically itself, so a page shows every row laid out
                // rather than a scrolling window.
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerViews.add(recyclerView);
        adapters.add(adapter);
    }

    public ArrayList<Integer> selectedIconRes = new ArrayList<>();
    public ArrayList<Integer> unselectedIconRes = new ArrayList<>();
    public List<CustomTabEntity> data = new ArrayList<>();

    /***
     * 加载可以 切换的 头部 地图
     */
    private void addTabLayData() {
        selectedIconRes.add(R.mipmap.home_list_in1);
        selectedIconRes.add(R.mipmap.home_list_in1);
        selectedIconRes.add(R.mipmap.home_list_in1);
        unselectedIconRes.add(R.mipmap.home_list_in2);
        unselectedIconRes.add(R.mipmap.home_list_in2);
        unselectedIconRes.add(R.mipmap.home_list_in2);
        for (int index = 0; index < selectedIconRes.size(); index++) {
            final int x = index;
            data.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return "";
                }

                @Override
                public int getTabSelectedIcon() {
                    // Reads the icon lazily by the captured index x, so the entry follows whatever
                    // the icon lists hold at that position.
                    return selectedIconRes.get(x);
                }

                @Override
                public int getTabUnselectedIcon() {
                    return unselectedIconRes.get(x);
                }
            });
        }
        // The cast holds because data is created as an ArrayList.
        mLayout.setTabData((ArrayList<CustomTabEntity>) data);
    }


    /**
     * Picks the event name in appEvent: 0 to 4 map to the five names there, and any other value
     * sends an empty string.
     */
    public int paihangindex = 0;
    //统计只触发一次
    public int typetag1 = 0;
    public int typetag2 = 0;
    public int typetag3 = 0;


    /**
     * Inflates the layout into this view first, because the tab data and the listeners below use
     * mLayout and vp found in it.
     */
    private void init() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        mLayoutInflater.inflate(R.layout.ranking_item_layout, RankingItemViewView.this);
        mLayout = findViewById(R.id.m_layout2);
        vp = findViewById(R.id.home_ranking_vp2);
        addTabLayData();
        initListener();

    }


    private void initListener() {
        mLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab in step when the page is changed by swiping rather than by tapping
                // a tab.
                mLayout.setCurrentTab(position);
                appEvent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vp.setCurrentItem(0);

    }

    /**
     * Sends one impression per page per data set. For example, with paihangindex 2 and position 1
     * selected for the first time, it sends eventHome(1, ids from adapters.get(1).list, channel,
     * "rs_rank") and sets typetag2 to 1, so a later return to page 1 sends nothing. Positions
     * other than 0 to 2 are ignored.
     */
    private void appEvent(int position) {
        String result = "";
        if (paihangindex == 0) {
            result = "rank_list";
        }else if(paihangindex==1){
            result = "wb_rank";
        }else if(paihangindex==2){
            result = "rs_rank";
        }else if(paihangindex==3){
            result = "hm_rank";
        }else if(paihangindex==4){
            result = "rd_rank";
        }


        if (position == 0 && typetag1 == 0) {
            AppEventHttpUtils.eventHome(1, AppEventHttpUtils.getBookItemIds(adapters.get(position).list), "" + chanell, result);
            typetag1 = 1;
        } else if (position == 1 && typetag2 == 0) {
            AppEventHttpUtils.eventHome(1, AppEventHttpUtils.getBookItemIds(adapters.get(position).list), "" + chanell, result);
            typetag2 = 1;
        } else if (position == 2 && typetag3 == 0) {
            AppEventHttpUtils.eventHome(1, AppEventHttpUtils.getBookItemIds(adapters.get(position).list), "" + chanell, result);
            typetag3 = 1;
        }
    }

    /**
     * Page count and views both come from recyclerViews, so the pager shows exactly the pages
     * addRecycleview created.
     */
    public class RankingPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return recyclerViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return (view == object);
        }


        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = recyclerViews.get(position);
            // The page object returned is the RecyclerView itself, which is why isViewFromObject
            // can compare by identity.
            container.addView(view);
            return recyclerViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view from the pager; the RecyclerView stays in recyclerViews and
            // is added again when the page comes back.
            container.removeView((View) object);
        }
    }

}
