/*
 * Connects BookDeatialActivity to the views of its layout, in the ButterKnife binding style. The
 * constructor looks up each view by resource id inside the source view, casts it to the declared
 * class and stores it in a field of the activity. unbind() reverses this: it sets every one of
 * those fields back to null and drops the reference to the activity. Bind and unbind must come in
 * that order, and only once. A second unbind() call throws, because the cleared target field is
 * what marks the binding as used.
 */
package com.pelsavo.novel.ui.book;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.book.BookDeatialLineView;
import com.pelsavo.novel.customview.book.XuLineView;
import com.pelsavo.novel.customview.book.ratingstar.RatingStarView;
import com.pelsavo.novel.customview.book.read.ReadCataView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implementing Unbinder lets the activity keep this object and release all of its view references
 * with a single unbind() call.
 */
public class BookDeatialActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind() runs. A null value here means the
     * bindings have already been cleared.
     */
    public BookDeatialActivity target;

    /**
     * Runs on the UI thread because it reads the view tree. Every id below must exist somewhere
     * under source. If one lookup fails, the fields assigned before it stay set and the fields
     * after it stay unassigned.
     */
    @UiThread
    public BookDeatialActivity_ViewBinding(BookDeatialActivity target, View source) {
        this.target = target;

        // The quoted string only names the field in the error that findRequiredViewAsType raises
        // when the id is missing or the view is of another class. It has no effect on a successful
        // lookup.
        target.tagCloudLayout = Utils.findRequiredViewAsType(source, R.id.book_deatial_taglay, "field 'tagCloudLayout'", TagFlowLayout.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_return_iv, "field 'backIv'", ImageView.class);
        target.lianzhaiTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_newtxt_tv, "field 'lianzhaiTv'", TextView.class);
        // topIvLay is bound as a FrameLayout, while topIv and topIv2 further down are ImageViews.
        // Each class argument must match the element that the layout really declares, or the cast
        // fails at bind time.
        target.topIvLay = Utils.findRequiredViewAsType(source, R.id.bookdeatial_top_iv_lay, "field 'topIvLay'", FrameLayout.class);
        target.pingfenTv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_pingfen_tv, "field 'pingfenTv'", TextView.class);
        target.mingciTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_mingci_tv, "field 'mingciTv'", TextView.class);
        target.looknumberTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_looknumber_tv, "field 'looknumberTv'", TextView.class);
        target.pingfenLay = Utils.findRequiredViewAsType(source, R.id.bookdeatial_pingfen_lay, "field 'pingfenLay'", LinearLayout.class);
        target.pingfenTv2 = Utils.findRequiredViewAsType(source, R.id.bookdeatial_pingfen_tv2, "field 'pingfenTv2'", TextView.class);
        target.mingciTv2 = Utils.findRequiredViewAsType(source, R.id.book_deatial_mingci_tv2, "field 'mingciTv2'", TextView.class);
        target.mingciLay = Utils.findRequiredViewAsType(source, R.id.bookdeatial_mingci_lay, "field 'mingciLay'", LinearLayout.class);
        target.looknumberTv2 = Utils.findRequiredViewAsType(source, R.id.book_deatial_looknumber_tv2, "field 'looknumberTv2'", TextView.class);
        target.liucunTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_liucun_tv, "field 'liucunTv'", TextView.class);
        target.liucunTv2 = Utils.findRequiredViewAsType(source, R.id.book_deatial_liucun_tv2, "field 'liucunTv2'", TextView.class);
        // Custom view classes such as this one are cast the same way as platform widgets. Moving
        // the class to another package changes both the import and this lookup.
        target.bookDeatialLineView = Utils.findRequiredViewAsType(source, R.id.bookdeatial_line, "field 'bookDeatialLineView'", BookDeatialLineView.class);
        target.msgTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_msg_tv, "field 'msgTv'", TextView.class);
        target.desTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_des_tv, "field 'desTv'", TextView.class);
        target.addbookTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_addbook_tv, "field 'addbookTv'", TextView.class);
        target.downTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_down_tv, "field 'downTv'", TextView.class);
        target.shareTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_share_tv, "field 'shareTv'", TextView.class);
        target.muluTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_mulu_tv, "field 'muluTv'", TextView.class);
        target.huaIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_huaxia_iv, "field 'huaIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_name_tv, "field 'nameTv'", TextView.class);
        target.authTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_auth_tv, "field 'authTv'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.book_deatial_iv, "field 'imageView'", ImageView.class);
        // Despite its name, zuohuaLay is looked up as an ImageView. Changing that element to a
        // layout container would need the field type and this class argument changed together.
        target.zuohuaLay = Utils.findRequiredViewAsType(source, R.id.bookdeatial_zuohua_lay, "field 'zuohuaLay'", ImageView.class);
        target.listenbuBg = Utils.findRequiredViewAsType(source, R.id.bookdeatial_listen_bg, "field 'listenbuBg'", RelativeLayout.class);
        target.listennumTv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_listen_tv, "field 'listennumTv'", TextView.class);
        // This id follows a different naming pattern from its neighbours. It must still match the
        // layout id exactly, because lookups go by the generated R constant.
        target.starView = Utils.findRequiredViewAsType(source, R.id.ratingStarView, "field 'starView'", RatingStarView.class);
        target.bgLay = Utils.findRequiredViewAsType(source, R.id.bookdeatial_bg_layout, "field 'bgLay'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.book_deatial_scrollview1, "field 'scrollView'", NestedScrollView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.book_deatial_revyvleview, "field 'recyclerView'", RecyclerView.class);
        target.addbookIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_addbook_iv, "field 'addbookIv'", ImageView.class);
        target.authIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_auth_iv, "field 'authIv'", ImageView.class);
        target.readCataView = Utils.findRequiredViewAsType(source, R.id.read_cata_view1, "field 'readCataView'", ReadCataView.class);
        // The drawer and the catalogue view above it are found under the same source root, so the
        // layout passed in must contain the drawer and its content.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.bookdeatial_dl_slide, "field 'drawerLayout'", DrawerLayout.class);
        target.goldTv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_gold_tv, "field 'goldTv'", TextView.class);
        target.downIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_down_iv, "field 'downIv'", ImageView.class);
        target.shareIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_share_iv, "field 'shareIv'", ImageView.class);
        target.muluIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_mulu_iv, "field 'muluIv'", ImageView.class);
        target.goldLay = Utils.findRequiredViewAsType(source, R.id.bookdeatial_gold_lay, "field 'goldLay'", RelativeLayout.class);
        target.xiangguanTv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_xiangguam_tv, "field 'xiangguanTv'", TextView.class);
        target.jianjieCardview = Utils.findRequiredViewAsType(source, R.id.bookdeatial_jianjie_lay, "field 'jianjieCardview'", CardView.class);
        target.jianjieLay = Utils.findRequiredViewAsType(source, R.id.bookdeatial_jianjie_lay2, "field 'jianjieLay'", LinearLayout.class);
        target.jianjieIv1 = Utils.findRequiredViewAsType(source, R.id.bookdeatial_jianjie_iv1, "field 'jianjieIv1'", ImageView.class);
        target.jianjieIv2 = Utils.findRequiredViewAsType(source, R.id.bookdeatial_jianjie_iv2, "field 'jianjieIv2'", ImageView.class);
        target.jianjieIv3 = Utils.findRequiredViewAsType(source, R.id.bookdeatial_jianjie_iv3, "field 'jianjieIv3'", ImageView.class);
        // The id is spelled as it appears in R. Renaming it in the layout breaks compilation here
        // until this line is updated.
        target.xuview = Utils.findRequiredViewAsType(source, R.id.boodeatial_xuline_view, "field 'xuview'", XuLineView.class);
        target.weiquanTv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_weiquan_tv, "field 'weiquanTv'",  TextView.class);
        target.topIv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_top_iv, "field 'topIv'", ImageView.class);
        // A new bound field needs a lookup here and a matching null assignment in unbind().
        // Otherwise the activity keeps the view reference after unbinding.
        target.topIv2 = Utils.findRequiredViewAsType(source, R.id.bookdeatial_top_iv2, "field 'topIv2'", ImageView.class);
    }

    /**
     * Meant to be called once, usually as the activity is torn down. Subclass overrides must call
     * through because of the CallSuper annotation.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields below be cleared after this.target has already been set
        // to null.
        BookDeatialActivity target = this.target;
        // On a repeat call this check throws before anything is touched, so the fields are cleared
        // at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the shared reference before the field writes marks the binding as spent, even
        // if a later step fails.
        this.target = null;

        // After this point each listed field of the activity is null. Any activity code that runs
        // after unbind() must not dereference these views.
        target.tagCloudLayout = null;
        target.backIv = null;
        target.lianzhaiTv = null;
        target.topIvLay = null;
        target.pingfenTv = null;
        target.mingciTv = null;
        target.looknumberTv = null;
        target.pingfenLay = null;
        target.pingfenTv2 = null;
        target.mingciTv2 = null;
        target.mingciLay = null;
        target.looknumberTv2 = null;
        target.liucunTv = null;
        target.liucunTv2 = null;
        target.bookDeatialLineView = null;
        target.msgTv = null;
        target.desTv = null;
        target.addbookTv = null;
        target.downTv = null;
        target.shareTv = null;
        target.muluTv = null;
        target.huaIv = null;
        target.nameTv = null;
        target.authTv = null;
        target.imageView = null;
        target.zuohuaLay = null;
        target.listenbuBg = null;
        target.listennumTv = null;
        target.starView = null;
        target.bgLay = null;
        target.scrollView = null;
        target.recyclerView = null;
        target.addbookIv = null;
        target.authIv = null;
        target.readCataView = null;
        target.drawerLayout = null;
        target.goldTv = null;
        target.downIv = null;
        target.shareIv = null;
        target.muluIv = null;
        target.goldLay = null;
        target.xiangguanTv = null;
        target.jianjieCardview = null;
        target.jianjieLay = null;
        target.jianjieIv1 = null;
        target.jianjieIv2 = null;
        target.jianjieIv3 = null;
        target.xuview = null;
        target.weiquanTv = null;
        target.topIv = null;
        // This is the last of the null assignments. The list mirrors the constructor's lookups one
        // for one.
        target.topIv2 = null;
    }
}
