/*
 * Generated binding that looks up the three views of ClassifyRankItemFragment in its inflated
 * layout and stores them in the fragment's public fields, then sets those fields back to null on
 * unbind.
 */
package com.pelsavo.novel.ui.classify.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelsavo.novel.R;

public class ClassifyRankItemFragment_ViewBinding implements Unbinder {
  public ClassifyRankItemFragment target;

  @UiThread
  public ClassifyRankItemFragment_ViewBinding(ClassifyRankItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type, so the layout must
    // contain all three views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_classify_rank, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_classify_rank, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.refresh_dead_classify_rank, "field 'classicsHeader'", ClassicsHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyRankItemFragment target = this.target;
    // target is set to null by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.classicsHeader = null;
  }
}
