/*
 * Connects the fragment's three annotated view fields to views found by id in the given root view,
 * where each lookup is required to exist and to have the stated type. unbind clears the same
 * fields and drops the fragment reference.
 */
package com.pelsavo.novel.ui.home.fragment.v2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelsavo.novel.R;

public class HomeHotFragmentV2_ViewBinding implements Unbinder {
  public HomeHotFragmentV2 target;

  @UiThread
  public HomeHotFragmentV2_ViewBinding(HomeHotFragmentV2 target, View source) {
    this.target = target;

    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.homehead_view, "field 'classicsHeader'", ClassicsHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_hot_recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_hot_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotFragmentV2 target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classicsHeader = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
