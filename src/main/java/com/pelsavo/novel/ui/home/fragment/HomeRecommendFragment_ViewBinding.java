/*
 * Looks up the network error view of HomeRecommendFragment by id when constructed, throwing if it
 * is missing or has another type, and clears the field on unbind.
 */
package com.pelsavo.novel.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.book.NetWorkErrorView;

public class HomeRecommendFragment_ViewBinding implements Unbinder {
  private HomeRecommendFragment target;

  @UiThread
  public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
    this.target = target;

    target.netWorkErrorView = Utils.findRequiredViewAsType(source, R.id.errry_layout, "field 'netWorkErrorView'", NetWorkErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendFragment target = this.target;
    // A second unbind throws because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netWorkErrorView = null;
  }
}
