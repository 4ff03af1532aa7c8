/*
 * Binds the type list and the content frame of ClassifyChannelFragment from the inflated view, and
 * clears both fields on unbind; findRequiredViewAsType throws if either id is absent or has
 * another view type.
 */
package com.pelsavo.novel.ui.classify.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;

public class ClassifyChannelFragment_ViewBinding implements Unbinder {
  public ClassifyChannelFragment target;

  @UiThread
  public ClassifyChannelFragment_ViewBinding(ClassifyChannelFragment target, View source) {
    this.target = target;

    target.mClassifyTypeRv = Utils.findRequiredViewAsType(source, R.id.classify_type_rv, "field 'mClassifyTypeRv'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.lay_content_classify, "field 'layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyChannelFragment target = this.target;
    // Works only once, because target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassifyTypeRv = null;
    target.layout = null;
  }
}
