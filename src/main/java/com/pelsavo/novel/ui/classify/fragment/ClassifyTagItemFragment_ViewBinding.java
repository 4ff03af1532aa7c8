/*
 * Binds ClassifyTagItemFragment's list field to the RecyclerView in its layout and clears it on
 * unbind. The target field is null once released, and that state makes a second unbind() throw.
 */
package com.pelsavo.novel.ui.classify.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;

public class ClassifyTagItemFragment_ViewBinding implements Unbinder {
  public ClassifyTagItemFragment target;

  @UiThread
  public ClassifyTagItemFragment_ViewBinding(ClassifyTagItemFragment target, View source) {
    this.target = target;

    // Throws with the field name if the id is absent or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_classify_tag, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyTagItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field lets the fragment outlive its view without holding onto it.
    target.recyclerView = null;
  }
}
