/*
 * Builds a vlayout section holding a tab strip and a ViewPager with one HomeRecommendFragment page
 * per category in list. setData replaces the categories. The first bind that finds data creates
 * the fragments and a ComTabPagerAdapter on homeHotFragment's child fragment manager, links the
 * SlidingTabLayout and hides the loading image. The type flag makes that setup happen once. Page
 * changes come back through the holder's listener, which stores the page index and enlarges the
 * selected tab title.
 */
package com.pelsavo.novel.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.ComTabPagerAdapter;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.ui.home.fragment.HomeHotFragment;
import com.pelsavo.novel.ui.home.fragment.HomeRecommendFragment;

import app.novel.adapter.home.listener.HomeClassTypeChangeClickListener;

import java.util.ArrayList;

/**
 *  分 类 切换
 */
@Deprecated
public class HomeClassTypeAdapter extends DelegateAdapter.Adapter<HomeClassTypeAdapter.MainViewHolder> {


    public LayoutHelper mLayoutHelper;

    public Context mContext;
    public int mCount = 0;
    public ArrayList<HomeClassTypeBean> list = new ArrayList<>();
    public VirtualLayoutManager.LayoutParams mLayoutParams;
    public HomeHotFragment homeHotFragment;
    public int page = 0;
    /**
     * Stays 1 after the first build, so later setData calls with a non-empty list replace list but
     * build no new pages.
     */
    public int type = 2; // 1 已加载 , 2 初始值
    public int viewType;





    /**
     * Passes MATCH_PARENT by 300 layout params on to the other constructor, then sets the fragment
     * and the view type; that constructor leaves viewType at 0.
     */
    public HomeClassTypeAdapter(HomeHotFragment homeHotFragment,Context context, LayoutHelper layoutHelper, int count,int viewType) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(
                VirtualLayoutManager.LayoutParams.MATCH_PARENT, 300));
        this.homeHotFragment = homeHotFragment;
        this.viewType = viewType;
    }
    public HomeClassTypeAdapter(Context context, LayoutHelper layoutHelper, int count,
                               @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        mLayoutParams = layoutParams;
    }

    public static int pageOf(HomeClassTypeAdapter adapter) {
        return adapter.page;
    }

    public static int updatePage(HomeClassTypeAdapter adapter, int index) {
        adapter.page = index;
        return index;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public void setData(ArrayList<HomeClassTypeBean> data) {
        // Example: the first setData on an empty list keeps type 2, so the next bind builds pages.
        // A later setData([]) empties list but leaves type at 1. Only the call after that sees an
        // empty list and resets type to 2.
        if (list.size()==0) {   // 初始值
            type =2;  // 1 已加载 , 2 初始值
        }
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders exist only for the configured view type; other types get null. Inflating with a
        // null parent means the root layout's own layout params are not applied.
        if (this.viewType==viewType) {
            return new MainViewHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.hoem_classtype_vlayout, null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int pos) {

        holder.itemView.setTag(4);

        // Also needs a non-empty list, so a bind that comes before the data leaves type at 2 and
        // the pages are built on a later bind.
        if (type == 2 && list.size()>0) {    // 仅在初始值时创建页面
            type =1;  // 1 已加载 , 2 初始值
            ArrayList<String> name = new ArrayList<String>();
            for (int i =0;i<list.size();i++) {
                // Reads homeHotFragment.tabIndex, so this needs the constructor that takes the
                // fragment; the other one leaves it null.
                holder.fragments.add(HomeRecommendFragment.newInstance(list.get(i).getId(),i, homeHotFragment.tabIndex));
                name.add(list.get(i).getName());
            }
            ComTabPagerAdapter mTabPagerAdapter = new ComTabPagerAdapter(homeHotFragment.getChildFragmentManager(), holder.fragments, name);
            holder.vp.setAdapter(mTabPagerAdapter);
            // 把 TabLayout 和 ViewPager 关联起来。
            holder.mTabLayout_1.setViewPager(holder.vp);
            // Called after setViewPager so the tab titles exist; page 0 gets the enlarged title
            // from the start.
            holder.setTabTitleSelect(0);
            // A limit equal to the page count keeps every category page alive, so switching tabs
            // does not recreate them; 5 categories keep 5 fragments.
            holder.vp.setOffscreenPageLimit(holder.fragments.size());
            holder.changeTv = holder.itemView.findViewById(R.id.classtype_home_change_tv);
            holder.changeTv.setOnClickListener(new HomeClassTypeChangeClickListener(this));
            holder.getLoadIv().setVisibility(View.GONE);
            mTabPagerAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onBindViewHolderWithOffset(MainViewHolder holder, int position, int offsetTotal) {


    }

    public class MainViewHolder extends BaseViewHolder
            implements ViewPager.OnPageChangeListener {

        /**
         * Filled once during the first build and never cleared here. Its size is the page count
         * used for the offscreen limit and for title sizing.
         */
        public ArrayList<Fragment> fragments= new ArrayList<>();
        public ViewPager vp;
        public SlidingTabLayout mTabLayout_1;
        public ImageView loadIv;
        public TextView changeTv;

        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }

        public ImageView getLoadIv(){
            return loadIv;
        }

        public MainViewHolder(View convertView) {
            super(convertView);
            loadIv = convertView.findViewById(R.id.home_classload_iv);
            vp = (ViewPager) convertView.findViewById(R.id.classtype_home_vp);
            mTabLayout_1 = (SlidingTabLayout) convertView.findViewById(R.id.classtype_home_tl);
            changeTv = convertView.findViewById(R.id.classtype_home_change_tv);
            vp.addOnPageChangeListener(this);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updatePage(HomeClassTypeAdapter.this, position);
            setTabTitleSelect(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         *  设置Tab选中
         *
         * @param pos
         */
        private void setTabTitleSelect(int pos) {
            // Resets every title to 16 before enlarging the selected one to 20, so only one tab
            // stands out; moving from page 0 to page 2 drops page 0 back to 16.
            for (int i = 0; i < fragments.size(); i++) {
                mTabLayout_1.getTitleView(i).setTextSize(16);
            }
            mTabLayout_1.getTitleView(pos).setTextSize(20);
        }
    }



}
