/*
 * Binds the fragment's six view fields to views found by id under the source view.
 * Utils.findRequiredView and findRequiredViewAsType fail when a view is missing or has the wrong
 * type. unbind nulls the same fields and drops the fragment reference.
 */
package com.pelsavo.novel.ui.home.fragment.v2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.tab.SlidTabLayout;

public class HomeFragmentV2_ViewBinding implements Unbinder {
  public HomeFragmentV2 target;

  @UiThread
  public HomeFragmentV2_ViewBinding(HomeFragmentV2 target, View source) {
    this.target = target;

    target.bgview = Utils.findRequiredView(source, R.id.view_top_bg, "field 'bgview'");
    target.mTabLayout_1 = Utils.findRequiredViewAsType(source, R.id.home_tl2, "field 'mTabLayout_1'", SlidTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.home_vp2, "field 'vp'", ViewPager.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg_home2, "field 'ivBg'", ImageView.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.home_search_iv2, "field 'searchIv'", ImageView.class);
    target.marginView = Utils.findRequiredView(source, R.id.view_margin_home2, "field 'marginView'");
  }

  /**
   * target is cleared before the fields, so a second unbind call throws IllegalStateException
   * instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgview = null;
    target.mTabLayout_1 = null;
    target.vp = null;
    target.ivBg = null;
    target.searchIv = null;
    target.marginView = null;
  }
}
