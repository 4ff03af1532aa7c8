/*
 * Binds the scrolling reader fragment's list, network error view and refresh layout from its root
 * view, and releases them on unbind; each id must exist in that root or the constructor throws.
 */
package com.pelsavo.novel.ui.book.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.book.NetWorkErrorView;

public class ScrollPageFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what the guard in unbind checks.
     */
    public ScrollPageFragment target;

    @UiThread
    public ScrollPageFragment_ViewBinding(ScrollPageFragment target, View view) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.scroll_page_view, "field 'recyclerView'", RecyclerView.class);
        target.netWorkErrorView = Utils.findRequiredViewAsType(view, R.id.sernetwo_view, "field 'netWorkErrorView'", NetWorkErrorView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.scroll_page_refresh_view, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ScrollPageFragment scrollPageFragment = this.target;
        if (scrollPageFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as used, so a second unbind hits the exception
        // above instead of nulling the fields twice.
        this.target = null;
        scrollPageFragment.recyclerView = null;
        scrollPageFragment.netWorkErrorView = null;
        scrollPageFragment.refreshLayout = null;
    }
}
