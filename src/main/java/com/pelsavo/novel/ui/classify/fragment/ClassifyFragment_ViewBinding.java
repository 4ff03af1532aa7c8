/*
 * Binds the tab strip and the ViewPager2 of ClassifyFragment from the inflated view, and nulls
 * both fields on unbind; findRequiredViewAsType throws if either id is absent or has another view
 * type.
 */
package com.pelsavo.novel.ui.classify.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.tab.HomeSlidTabLayout;

public class ClassifyFragment_ViewBinding implements Unbinder {
  public ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    target.mTabLayout_1 = Utils.findRequiredViewAsType(source, R.id.tl_5, "field 'mTabLayout_1'", HomeSlidTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.classify_vp, "field 'vp'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // Nulling target below means a second unbind throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_1 = null;
    target.vp = null;
  }
}
