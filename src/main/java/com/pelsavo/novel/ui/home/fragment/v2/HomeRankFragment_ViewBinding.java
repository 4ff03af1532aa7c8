/*
 * Links HomeRankFragment's view field to its layout: the constructor looks up the required
 * NetWorkErrorView by id and stores it on the fragment, and unbind clears that field and the
 * target.
 */
package com.pelsavo.novel.ui.home.fragment.v2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.book.NetWorkErrorView;

public class HomeRankFragment_ViewBinding implements Unbinder {
  public HomeRankFragment target;

  @UiThread
  public HomeRankFragment_ViewBinding(HomeRankFragment target, View source) {
    this.target = target;

    target.netWorkErrorView = Utils.findRequiredViewAsType(source, R.id.layout_error_home_rank, "field 'netWorkErrorView'", NetWorkErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRankFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netWorkErrorView = null;
  }
}
