/*
 * Binds HomeHotFragment's refresh header, RecyclerView and SmartRefreshLayout by id from source,
 * requiring each view to exist with the expected type. unbind clears those three fields and the
 * stored target; calling it again throws IllegalStateException because the target is already null.
 */
package com.pelsavo.novel.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelsavo.novel.R;

public class HomeHotFragment_ViewBinding implements Unbinder {
    public HomeHotFragment target;

    @UiThread
    public HomeHotFragment_ViewBinding(HomeHotFragment target, View source) {
        this.target = target;

        target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.homehead_view, "field 'classicsHeader'", ClassicsHeader.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_hot_recycler, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_hot_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHotFragment target = this.target;
        // A second unbind fails fast here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classicsHeader = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
