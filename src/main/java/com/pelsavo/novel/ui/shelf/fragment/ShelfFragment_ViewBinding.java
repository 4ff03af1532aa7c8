/*
 * Binds views from a layout into a ShelfFragment's fields and clears them again, using Butter
 * Knife. The constructor looks up four required views by id and assigns them to the fragment.
 * Unbind sets those fields to null so the fragment no longer holds the views.
 */
package com.pelsavo.novel.ui.shelf.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelsavo.novel.R;

public class ShelfFragment_ViewBinding implements Unbinder {
  public ShelfFragment target;

  @UiThread
  public ShelfFragment_ViewBinding(ShelfFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view with that id is missing or has another
    // type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shelf_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.homehead_view, "field 'classicsHeader'", ClassicsHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shelf_buttom_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.shelf_more_tv, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail at the check above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.classicsHeader = null;
    target.recyclerView = null;
    target.tvMore = null;
  }
}
