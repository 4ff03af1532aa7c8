/*
 * Binds BookDetailsActivity's many view fields to the views of a detail layout. The constructor
 * resolves each id against the given root view, checks its class and writes the view into the
 * matching public field of the target. unbind reverses this by clearing the stored target and then
 * nulling every field it set. The two methods list the same fields, so adding or removing a view
 * means editing both lists, and each activity field's declared type must accept the class passed
 * here.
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

public class BookDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards; unbind uses that null to detect
   * a repeated call.
   */
  public BookDetailsActivity target;

  /**
   * Every lookup is required, so a single missing id or a mismatched type makes the whole binding
   * fail with an exception naming that field.
   */
  @UiThread
  public BookDetailsActivity_ViewBinding(BookDetailsActivity target, View source) {
    this.target = target;

    // Looked up as TagFlowLayout from the flowlayout library; the layout must use that class or a
    // subclass of it, or the type check throws.
    target.tagCloudLayout = Utils.findRequiredViewAsType(source, R.id.book_deatial_taglay, "field 'tagCloudLayout'", TagFlowLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_return_iv, "field 'backIv'", ImageView.class);
    target.lianzhaiTv = Utils.findRequiredViewAsType(source, R.id.book_deatial_newtxt_tv, "field 'lianzhaiTv'", TextView.class);
    target.topIvLay = Utils.findRequiredViewAsType(source, R.id.bookdeatial_top_iv_lay, "field 'topIvLay'", FrameLayout.class);
    // Score, rank, view count and liucun each have a first and a second text view (ids ending _tv
    // and _tv2); they are resolved separately, so both ids must exist in the layout.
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
    // Project view classes such as BookDeatialLineView, RatingStarView, ReadCataView and
    // XuLineView are checked against the imported classes, so moving or renaming one requires
    // changing both the import and the layout.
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
    // zuohuaLay is resolved as an ImageView, so its field in the activity must be declared with a
    // type an ImageView can be assigned to.
    target.zuohuaLay = Utils.findRequiredViewAsType(source, R.id.bookdeatial_zuohua_lay, "field 'zuohuaLay'", ImageView.class);
    target.listenbuBg = Utils.findRequiredViewAsType(source, R.id.bookdeatial_listen_bg, "field 'listenbuBg'", RelativeLayout.class);
    target.listennumTv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_listen_tv, "field 'listennumTv'", TextView.class);
    // The id ratingStarView does not have the book_deatial or bookdeatial prefix used by the
    // neighbouring ids, so a search by prefix will not find it.
    target.starView = Utils.findRequiredViewAsType(source, R.id.ratingStarView, "field 'starView'", RatingStarView.class);
    target.bgLay = Utils.findRequiredViewAsType(source, R.id.bookdeatial_bg_layout, "field 'bgLay'", RelativeLayout.class);
    // The scroll container and the recycler view are separate lookups; this binding only stores
    // them and sets up no scrolling, layout manager or adapter.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.book_deatial_scrollview1, "field 'scrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.book_deatial_revyvleview, "field 'recyclerView'", RecyclerView.class);
    target.addbookIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_addbook_iv, "field 'addbookIv'", ImageView.class);
    target.authIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_auth_iv, "field 'authIv'", ImageView.class);
    target.readCataView = Utils.findRequiredViewAsType(source, R.id.read_cata_view1, "field 'readCataView'", ReadCataView.class);
    // The drawer layout and readCataView are bound independently; nothing here links one to the
    // other.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.bookdeatial_dl_slide, "field 'drawerLayout'", DrawerLayout.class);
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_gold_tv, "field 'goldTv'", TextView.class);
    target.downIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_down_iv, "field 'downIv'", ImageView.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_share_iv, "field 'shareIv'", ImageView.class);
    target.muluIv = Utils.findRequiredViewAsType(source, R.id.book_deatial_mulu_iv, "field 'muluIv'", ImageView.class);
    target.goldLay = Utils.findRequiredViewAsType(source, R.id.bookdeatial_gold_lay, "field 'goldLay'", RelativeLayout.class);
    target.xiangguanTv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_xiangguam_tv, "field 'xiangguanTv'", TextView.class);
    // jianjieCardview and jianjieLay come from two different ids with two different classes,
    // CardView and LinearLayout; exchanging the ids would fail the type check.
    target.jianjieCardview = Utils.findRequiredViewAsType(source, R.id.bookdeatial_jianjie_lay, "field 'jianjieCardview'", CardView.class);
    target.jianjieLay = Utils.findRequiredViewAsType(source, R.id.bookdeatial_jianjie_lay2, "field 'jianjieLay'", LinearLayout.class);
    target.jianjieIv1 = Utils.findRequiredViewAsType(source, R.id.bookdeatial_jianjie_iv1, "field 'jianjieIv1'", ImageView.class);
    target.jianjieIv2 = Utils.findRequiredViewAsType(source, R.id.bookdeatial_jianjie_iv2, "field 'jianjieIv2'", ImageView.class);
    target.jianjieIv3 = Utils.findRequiredViewAsType(source, R.id.bookdeatial_jianjie_iv3, "field 'jianjieIv3'", ImageView.class);
    // The id is matched exactly as written, boodeatial_xuline_view, so the layout has to declare
    // it with the same spelling.
    target.xuview = Utils.findRequiredViewAsType(source, R.id.boodeatial_xuline_view, "field 'xuview'", XuLineView.class);
    target.weiquanTv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_weiquan_tv, "field 'weiquanTv'", TextView.class);
    // topIv and topIv2 are two separate ImageViews, distinct from topIvLay, the FrameLayout bound
    // earlier.
    target.topIv = Utils.findRequiredViewAsType(source, R.id.bookdeatial_top_iv, "field 'topIv'", ImageView.class);
    target.topIv2 = Utils.findRequiredViewAsType(source, R.id.bookdeatial_top_iv2, "field 'topIv2'", ImageView.class);
  }

  /**
   * CallSuper means any subclass that overrides unbind must call this version, or these fields
   * stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before any view field is touched,
    // so a second call fails at the guard with IllegalStateException.
    BookDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so the activity keeps no
    // view references after unbind; a field added above but left out here would stay referenced.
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
    target.topIv2 = null;
  }
}
