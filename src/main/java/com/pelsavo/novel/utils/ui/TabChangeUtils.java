/*
 * Links a CommonTabLayout to a list of fragments that share one container view, so that the tab at
 * position i shows fragments.get(i). The constructor calls init, which registers the tab listener
 * and shows fragment 0 right away. Each switch runs one transaction that adds the chosen fragment
 * on its first visit, shows it and hides every other fragment. After the commit, an optional
 * callback is told the new index.
 */
package com.pelsavo.novel.utils.ui;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class TabChangeUtils {

    public FragmentManager manager;
    public CommonTabLayout tabLayout;
    public ArrayList<Fragment> fragments;
    @IdRes
    public int id;

    public TabChangeUtils(FragmentManager manager, CommonTabLayout tabLayout, ArrayList<Fragment> fragments, @IdRes int id) {
        this.manager = manager;
        this.tabLayout = tabLayout;
        this.fragments = fragments;
        this.id = id;

        // init runs inside the constructor, so fragment 0 is committed before
        // setMainPageSelectCallBack can be called, and the first pageSelect(0) is never delivered.
        init();
    }

    public void init() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int i) {

            }

            @Override
            public void onTabSelect(int i) {
                // Tab positions are used directly as list indexes, so the tab order and the
                // fragments order must match; a position past the list size makes fragments.get
                // throw.
                switchFragment(i);
            }
        });
        switchFragment(0);
    }

    public MainPageSelectCallBack mainPageSelectCallBack;

    public void setMainPageSelectCallBack(MainPageSelectCallBack mainPageSelectCallBack) {
        this.mainPageSelectCallBack = mainPageSelectCallBack;
    }

    public void switchFragment(int index) {
        // With no manager nothing happens, and the callback is skipped as well.
        if (manager != null) {
            FragmentTransaction beginTransaction = manager.beginTransaction();
            // Adding a fragment that is already added throws, so only the first visit takes the
            // add branch; later visits show the existing instance with its state kept.
            if (fragments.get(index).isAdded()) {
                for (int m = 0; m < fragments.size(); m++) {
                    if (m == index) {
                        beginTransaction.show(fragments.get(index));
                    } else {
                        beginTransaction.hide(fragments.get(m));
                    }
                }
            } else {
                for (int m = 0; m < fragments.size(); m++) {
                    if (m == index) {
                        beginTransaction.add(id, fragments.get(index));
                        beginTransaction.show(fragments.get(index));
                    } else {
                        beginTransaction.hide(fragments.get(m));
                    }
                }
            }
            // commit only schedules the transaction, so pageSelect below can run before the new
            // fragment is actually on screen.
            beginTransaction.commit();
            if (mainPageSelectCallBack != null) {
                mainPageSelectCallBack.pageSelect(index);
            }
        }
    }

    public interface MainPageSelectCallBack {
        void pageSelect(int i);
    }
}
