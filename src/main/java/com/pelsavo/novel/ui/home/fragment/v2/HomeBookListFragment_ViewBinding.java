/*
 * Looks up the fragment's two RecyclerViews and its error view by id in the given layout root,
 * checks their types, and assigns them to the fragment's fields. unbind later clears those fields
 * and drops the stored fragment.
 */
package com.pelsavo.novel.ui.home.fragment.v2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.home.v2.RecyclerViewAtViewPager2;

public class HomeBookListFragment_ViewBinding implements Unbinder {
  public HomeBookListFragment target;

  @UiThread
  public HomeBookListFragment_ViewBinding(HomeBookListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the fragment's fields are never left null after a successful bind.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recylerview_home_book_list1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recylerview_home_book_list2, "field 'recyclerView2'", RecyclerViewAtViewPager2.class);
    target.netWorkErrorView = Utils.findRequiredViewAsType(source, R.id.error_home_book_list, "field 'netWorkErrorView'", NetWorkErrorView.class);
  }

  @Override @CallSuper
  public void unbind() {
    HomeBookListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.netWorkErrorView = null;
  }
}
