/*
 * Tab pager adapter that serves fragments and titles from two parallel lists indexed by page
 * position. getCount follows the fragment list, so the title list needs at least as many entries
 * or getPageTitle throws.
 */
package com.pelsavo.novel.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ComTabPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments;
    public ArrayList<String> titles=new ArrayList<>();

    public FragmentManager fragmentManager;

    public ComTabPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragmentArrayList,ArrayList<String> titles) {
        super(fm);
        this.titles=titles;
        this.fragments=fragmentArrayList;
        this.fragmentManager=fm;

    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    /**
     * Builds a tag in the same format FragmentPagerAdapter gives the fragments it adds, so a
     * page's fragment can be looked up through the FragmentManager.
     */
    public static String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }
    @Override
    public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
        // This legacy overload always ends in a NullPointerException.
        throw null;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * The id comes from the fragment's hashCode, so putting a different fragment at a position
     * gives a new id and the pager creates it fresh instead of reusing the one cached for that
     * position.
     */
    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }
}
