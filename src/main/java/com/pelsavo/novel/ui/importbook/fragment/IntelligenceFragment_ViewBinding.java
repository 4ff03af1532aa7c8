/*
 * Binds IntelligenceFragment's annotated view fields: the constructor finds each view by id in the
 * source view and assigns it to the fragment, failing if a required view is missing or has the
 * wrong type, and unbind sets the fields back to null.
 */
package com.pelsavo.novel.ui.importbook.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.importbook.ScanLoadingView;
import com.pelsavo.novel.customview.importbook.ScanLocalButtomView;

public class IntelligenceFragment_ViewBinding implements Unbinder {
  private IntelligenceFragment target;

  @UiThread
  public IntelligenceFragment_ViewBinding(IntelligenceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.intellingence_list_view, "field 'recyclerView'", RecyclerView.class);
    target.localButtomView = Utils.findRequiredViewAsType(source, R.id.intellingence_buttom_view, "field 'localButtomView'", ScanLocalButtomView.class);
    target.tipIv = Utils.findRequiredViewAsType(source, R.id.intellingence_tip_iv, "field 'tipIv'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.scan_loading_view, "field 'loadingView'", ScanLoadingView.class);
    // The empty view is bound as a plain View, so no type cast is checked.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligenceFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.localButtomView = null;
    target.tipIv = null;
    target.loadingView = null;
    target.mEmptyView = null;
  }
}
