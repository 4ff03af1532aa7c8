/*
 * A home-screen block that shows one HomeBookListFragment per book category in a ViewPager2 with a
 * sliding tab strip. setData rebuilds the fragment and title lists from category beans and tells
 * the pager adapter, which is built once in init over the fragments list. A page change selects
 * the matching tab and posts a Marker with the new position on the default EventBus. onLoaded sets
 * a fixed pager height once from screen-dependent sizes.
 */
package com.pelsavo.novel.customview.home.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.customview.tab.HomeSlidTabLayout;
import com.pelsavo.novel.ui.home.fragment.v2.HomeBookListFragment;
import com.pelsavo.novel.ui.home.fragment.v2.HomeHotFragmentV2;
import com.pelsavo.novel.utils.other.UIUtils;

import app.novel.module.adapter.pager.FragmentListAdapter;

import app.model.item.Marker;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/*******
 * 首页自定义排行布局
 */
public class HomeBookListViewV2 extends LinearLayout {
    public Context context;
    public ViewPager2 vp;
    public HomeSlidTabLayout mTabLayout_1;
    public FragmentListAdapter myPagerAdapter;
    /**
     * Owner fragment: it hosts the pager adapter's fragments and supplies channelIndex to each
     * page.
     */
    public HomeHotFragmentV2 homeHotFragment;

    public HomeBookListViewV2(Context context, HomeHotFragmentV2 homeHotFragment) {
        super(context);
        this.context = context;
        this.homeHotFragment = homeHotFragment;
        init();
    }

    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<HomeClassTypeBean> list = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    private void init() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        mLayoutInflater.inflate(R.layout.home_new_rank_layout, HomeBookListViewV2.this);
        vp = findViewById(R.id.vp_home_new_rank);
        vp.setId(R.id.home_book_list_vp);
        mTabLayout_1 = findViewById(R.id.tl_home_new_rank);

        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // 页面选择事件
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mTabLayout_1.selected(position);
                // Posts the selected position as a Marker so other components learn the
                // page changed.
                EventBus.getDefault().post(new Marker(position));
            }
        });

        // The adapter starts with the still-empty fragments list; setData fills that list and
        // calls notifyDataSetChanged on this adapter.
        myPagerAdapter = new FragmentListAdapter(homeHotFragment, fragments);
        vp.setAdapter(myPagerAdapter);

    }

    public boolean isSetHeight = false;

    /**
     * Returns true when there are no fragments or any one is null, detached or not added; false
     * only when every fragment is added and attached.
     */
    public boolean isFragmentsDetachedOrDestroyed() {
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment == null || fragment.isDetached() || !fragment.isAdded()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    //写死高度，加载完成之后在重新计算
    public void onLoaded(int curr) {
        if (vp == null) {
            return;
        }

        if (isSetHeight) {
            return;
        }
        isSetHeight = true;

        // The height is two title text lines plus half of dp 16, added to two home image rows with
        // four dp-12 gaps. For example, with sp 15 = 45, dp 16 = 48, image height 300 and dp 12 =
        // 36, the title is 90 + 24 = 114 and the home part is 600 + 144 = 744, for 858 in all.
        int dp_title = UIUtils.getSp_15() * 2 + UIUtils.getDp_16() / 2;
        int dp_home = UIUtils.getHomeImageHeight() * 2 + UIUtils.getDp_12() * 4;
        int dp_all = dp_home + dp_title;


        ViewGroup.LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                dp_all);
        vp.setLayoutParams(layoutParams);
    }

    public void setData(ArrayList<HomeClassTypeBean> listData) {
        //加载
        if (listData.size() == 0) {
            return;
        }
        list.clear();
        list.addAll(listData);
        fragments.clear();
        titles.clear();
        // Fragments and titles are cleared and rebuilt, so a second call replaces the old pages
        // just as list is replaced.
        for (int index = 0; index < list.size(); index++) {
            // Each page gets its category id, its position and the owner's channelIndex.
            fragments.add(HomeBookListFragment.newInstance(list.get(index).getId(), index, homeHotFragment.channelIndex));
            titles.add(list.get(index).getName());
        }
        // Keeps up to three pages on each side of the current one alive.
        vp.setOffscreenPageLimit(3);
        mTabLayout_1.setTitles(titles);
        mTabLayout_1.setViewPager(vp);
        myPagerAdapter.notifyDataSetChanged();
    }
}
