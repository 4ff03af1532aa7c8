/*
 * Copies five views from the source view onto a local-import fragment's fields by id, and sets
 * those fields back to null on unbind. The constructor must run before the fragment touches the
 * fields. Only one unbind call is allowed, because the second call finds target already null and
 * throws.
 */
package com.pelsavo.novel.ui.importbook.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.importbook.ScanLocalButtomView;
import com.pelsavo.novel.customview.lfilepickerlibrary.widget.EmptyRecyclerView;

public class LocalFragment_ViewBinding implements Unbinder {
  public LocalFragment target;

  @UiThread
  public LocalFragment_ViewBinding(LocalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails here and not later as a null field.
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecylerView'", EmptyRecyclerView.class);
    // mEmptyView is fetched as a plain View, so any widget type is accepted for that id.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mTvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'mTvPath'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.buttomView = Utils.findRequiredViewAsType(source, R.id.btn_addbook, "field 'buttomView'", ScanLocalButtomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail fast instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecylerView = null;
    target.mEmptyView = null;
    target.mTvPath = null;
    target.mTvBack = null;
    target.buttomView = null;
  }
}
