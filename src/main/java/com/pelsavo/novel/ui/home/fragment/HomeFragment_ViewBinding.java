/*
 * Binds HomeFragment's tab strip, pager, search icon and loading text to views found by id in
 * source, casting each one to its field type. unbind nulls those four fields and drops the target,
 * so a second call throws IllegalStateException.
 */
package com.pelsavo.novel.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelsavo.novel.R;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.mTabLayout_1 = Utils.findRequiredViewAsType(source, R.id.tl_5, "field 'mTabLayout_1'", SlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'vp'", ViewPager.class);
        target.searchIv = Utils.findRequiredViewAsType(source, R.id.home_search_iv, "field 'searchIv'", ImageView.class);
        target.loadtxtView = Utils.findRequiredViewAsType(source, R.id.main_laoding_view2, "field 'loadtxtView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // The target is cleared before the fields are nulled, so bindings are released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout_1 = null;
        target.vp = null;
        target.searchIv = null;
        target.loadtxtView = null;
    }
}
