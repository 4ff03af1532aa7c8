/*
 * Looks up each view the reading screen needs from the inflated root and stores it in the matching
 * field of the ReadActivity, then clears those fields again on unbind. The constructor must run
 * after the layout is inflated, because every lookup is required. Butter Knife's findRequired
 * helpers throw an IllegalStateException when an id is missing from the given root, and the typed
 * variant also fails when the view is not of the expected class. unbind can be used only once, and
 * a second call throws.
 */
package com.pelsavo.novel.ui.book;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.renlemex.common.widget.LoadingView;
import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.book.read.ReadAppBarContentLayout;
import com.pelsavo.novel.customview.book.read.ReadBottomView;
import com.pelsavo.novel.customview.book.read.ReadCataView;
import com.pelsavo.novel.customview.book.read.ReadHeadLockView;
import com.pelsavo.novel.pagereader.view.PageView;

public class ReadActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; it becomes null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    public ReadActivity target;

    @UiThread
    public ReadActivity_ViewBinding(ReadActivity target, View view) {
        this.target = target;
        target.readCataView = Utils.findRequiredViewAsType(view, R.id.read_cata_view, "field 'readCataView'", ReadCataView.class);
        target.barContentView = Utils.findRequiredViewAsType(view, R.id.app_bar_read, "field 'barContentView'", ReadAppBarContentLayout.class);
        target.readAppBarLayout = Utils.findRequiredViewAsType(view, R.id.read_top_menu_appbar, "field 'readAppBarLayout'", AppBarLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(view, R.id.read_loading_view, "field 'loadingView'", LoadingView.class);
        target.mDlSlide = Utils.findRequiredViewAsType(view, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
        target.mPvPage = Utils.findRequiredViewAsType(view, R.id.read_pv_page, "field 'mPvPage'", PageView.class);
        target.mTvPageTip = Utils.findRequiredViewAsType(view, R.id.read_tv_page_tip, "field 'mTvPageTip'", TextView.class);
        target.readButtomView = Utils.findRequiredViewAsType(view, R.id.read_buttom_view, "field 'readButtomView'", ReadBottomView.class);
        target.frameLayout2 = Utils.findRequiredViewAsType(view, R.id.read_conlay2, "field 'frameLayout2'", RelativeLayout.class);
        target.readHeadLockView = Utils.findRequiredViewAsType(view, R.id.read_head_lock_view, "field 'readHeadLockView'", ReadHeadLockView.class);
        // Bound as a plain View, so no cast is made and any widget type with this id is accepted.
        target.noTouchView = Utils.findRequiredView(view, R.id.view_no_touch_read, "field 'noTouchView'");
        //广告布局
        target.bannerLay = Utils.findRequiredViewAsType(view, R.id.read_buttom_ad_layout, "field 'bannerLay'", FrameLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled before the views are released,
        // so the binding stops holding the activity even while the view fields are cleared one by
        // one afterwards.
        ReadActivity readActivity = this.target;
        if (readActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        readActivity.readCataView = null;
        readActivity.barContentView = null;
        readActivity.readAppBarLayout = null;
        readActivity.loadingView = null;
        readActivity.mDlSlide = null;
        readActivity.mPvPage = null;
        readActivity.mTvPageTip = null;
        readActivity.readButtomView = null;
        readActivity.frameLayout2 = null;
        readActivity.readHeadLockView = null;
        readActivity.noTouchView = null;
        readActivity.bannerLay = null;
    }
}
