/*
 * Binds the empty view and the refresh header of HomeOtherFragment by view id when constructed,
 * and clears both fields on unbind; findRequiredViewAsType throws if either view is missing or has
 * another type.
 */
package com.pelsavo.novel.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.book.EmptyView;

public class HomeOtherFragment_ViewBinding implements Unbinder {
  private HomeOtherFragment target;

  @UiThread
  public HomeOtherFragment_ViewBinding(HomeOtherFragment target, View source) {
    this.target = target;

    target.myemptyView = Utils.findRequiredViewAsType(source, R.id.home_empty_view, "field 'myemptyView'", EmptyView.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.homehead_view, "field 'classicsHeader'", ClassicsHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOtherFragment target = this.target;
    // A second unbind call throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myemptyView = null;
    target.classicsHeader = null;
  }
}
