/*
 * Connects the activity's ten view fields to views in a layout. The constructor looks up each id
 * under source and casts the view to the field's type. unbind nulls those fields so the activity
 * no longer holds its views. unbind works once; a second call throws IllegalStateException because
 * target has already been cleared.
 */
package com.pelsavo.novel.ui.importbook;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.importbook.ScanLocalButtomView;
import com.pelsavo.novel.customview.importbook.SearchTopView;

public class ScanBookActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the binding as released.
     */
    public ScanBookActivity target;

    @UiThread
    public ScanBookActivity_ViewBinding(ScanBookActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when an id is missing or the view has another type, and the
        // quoted field name goes into that error message.
        target.fhLay = Utils.findRequiredViewAsType(source, R.id.scan_book_top_fh, "field 'fhLay'", LinearLayout.class);
        target.searchIv = Utils.findRequiredViewAsType(source, R.id.scan_book_search_iv, "field 'searchIv'", ImageView.class);
        target.sortIv = Utils.findRequiredViewAsType(source, R.id.scan_book_sort_iv, "field 'sortIv'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.scan_book_top_tl, "field 'tabLayout'", SlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.scan_book_vp, "field 'vp'", ViewPager.class);
        target.otherLay = Utils.findRequiredViewAsType(source, R.id.mcanbook_topview, "field 'otherLay'", RelativeLayout.class);
        target.searchTopView = Utils.findRequiredViewAsType(source, R.id.scanbook_search_view, "field 'searchTopView'", SearchTopView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.scanbook_recycleview, "field 'recyclerView'", RecyclerView.class);
        target.searchLay = Utils.findRequiredViewAsType(source, R.id.search_list_layout, "field 'searchLay'", FrameLayout.class);
        target.buttomView = Utils.findRequiredViewAsType(source, R.id.scanbook_buttom_view, "field 'buttomView'", ScanLocalButtomView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanBookActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields, so any later unbind call hits the exception above.
            this.target = null;
            target.fhLay = null;
            target.searchIv = null;
            target.sortIv = null;
            target.tabLayout = null;
            target.vp = null;
            target.otherLay = null;
            target.searchTopView = null;
            target.recyclerView = null;
            target.searchLay = null;
            target.buttomView = null;
        }
    }
}
