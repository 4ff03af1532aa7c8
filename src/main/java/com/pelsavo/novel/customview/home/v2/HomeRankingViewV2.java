/*
 * Shows a tabbed ranking section: a ViewPager2 of HomeRankFragment pages with a HomeSlidTabLayout
 * for their titles. setData builds the pages once from the given list, using the host fragment's
 * channelIndex. Each page change moves the tab highlight and posts a Marker event with the new
 * position. onLoaded sets the pager height once, and isFragmentsDetachedOrDestroyed reports
 * whether any page is missing or not attached.
 */
package com.pelsavo.novel.customview.home.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.customview.tab.HomeSlidTabLayout;
import com.pelsavo.novel.ui.home.fragment.v2.HomeHotFragmentV2;
import com.pelsavo.novel.ui.home.fragment.v2.HomeRankFragment;
import com.pelsavo.novel.utils.other.UIUtils;

import app.novel.module.adapter.pager.FragmentListAdapter;

import app.model.item.Marker;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class HomeRankingViewV2 extends LinearLayout {
    public Context context;
    public boolean isSetHeight = false;
    public HomeSlidTabLayout mTabLayout_1;
    public ViewPager2 vp;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public FragmentListAdapter myPagerAdapter;
    public ArrayList<HomeClassTypeBean> list = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public HomeHotFragmentV2 homeHotFragment;

    public HomeRankingViewV2(Context context, HomeHotFragmentV2 homeHotFragment) {
        super(context);
        this.context = context;
        this.homeHotFragment = homeHotFragment;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.home_new_rank_layout, this);

        vp = findViewById(R.id.vp_home_new_rank);
        // The pager's id is replaced here, so any later lookup must use R.id.home_rank_vp rather
        // than the layout id.
        vp.setId(R.id.home_rank_vp);
        mTabLayout_1 = findViewById(R.id.tl_home_new_rank);
        // The adapter is created with the host fragment and the shared fragments list, which
        // starts empty and is filled later by setData.
        myPagerAdapter = new FragmentListAdapter(homeHotFragment, fragments);
        vp.setAdapter(myPagerAdapter);
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mTabLayout_1.selected(position);
                EventBus.getDefault().post(new Marker(position));
            }
        });
    }

    public boolean isFragmentsDetachedOrDestroyed() {
        // Returns true when no pages exist yet, or when any page is null, detached or not added.
        // It returns false only when every page is attached.
        if (fragments == null || fragments.size() <= 0) {
            return true;
        }
        for (Fragment fragment : fragments) {
            if (null == fragment || fragment.isDetached() || !fragment.isAdded()) {
                return true;
            }
        }
        return false;
    }

    public void onLoaded(int infoSize) {
        if (isSetHeight) {
            return;
        }
        isSetHeight = true;
        // For example, with dp_12=36, dp_16=48, sp_15=45 and an image height of 300, the height is
        // 216+48+180+900 = 1344 px. The isSetHeight flag makes every later call do nothing.
        int viewHeight = UIUtils.getDp_12() * 2 * 3 + UIUtils.getDp_16() + UIUtils.getSp_15() * 4 + UIUtils.getHomeImageHeight() * 3;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, viewHeight);
        vp.setLayoutParams(lp);
    }

    public void setData(ArrayList<HomeClassTypeBean> data) {
        // Empty input, or pages that are already built, leave everything unchanged, so the pages
        // are created at most once per view.
        if (data.size() == 0) return;
        if (fragments.size() > 0) return;
        list.clear();
        list.addAll(data);
        for (int i = 0; i < list.size(); i++) {
            fragments.add(HomeRankFragment.newInstance(list.get(i).getUrl(), i, homeHotFragment.channelIndex));
            titles.add(list.get(i).getTitle());
        }
        // ViewPager2 keeps up to three pages on each side of the current page alive.
        vp.setOffscreenPageLimit(3);
        mTabLayout_1.setTitles(titles);
        mTabLayout_1.setViewPager(vp);
        myPagerAdapter.notifyDataSetChanged();
    }
}
