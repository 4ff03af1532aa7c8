/*
 * Binds ListenBookActivity's view fields to a player layout. The constructor resolves each id in
 * the given root, checks the view's class and stores it on the target. unbind clears the target
 * reference and then each of those fields. Both method bodies name the same fields, so they have
 * to change together.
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

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.book.ListenBookButtomView;
import com.pelsavo.novel.customview.book.listen.ListenActivityProView;
import com.pelsavo.novel.customview.book.listen.ListenProssBarView2;
import com.pelsavo.novel.customview.book.listen.ListenTimeProView;

public class ListenBookActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what lets unbind reject a second call.
   */
  public ListenBookActivity target;

  @UiThread
  public ListenBookActivity_ViewBinding(ListenBookActivity target, View source) {
    this.target = target;

    // findRequiredView checks only that the id exists and returns a plain View without a class
    // check, so any view type in the layout satisfies heightView.
    target.heightView = Utils.findRequiredView(source, R.id.listen_bar_view, "field 'heightView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.listen_book_title_tv, "field 'titleTv'", TextView.class);
    target.chapterTv = Utils.findRequiredViewAsType(source, R.id.listen_book_chapter_tv, "field 'chapterTv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.listen_book_iv, "field 'iv'", ImageView.class);
    target.autherTv = Utils.findRequiredViewAsType(source, R.id.listen_book_auther_tv, "field 'autherTv'", TextView.class);
    target.buttomLay = Utils.findRequiredViewAsType(source, R.id.listentop_buttom_lay, "field 'buttomLay'", LinearLayout.class);
    target.topLay = Utils.findRequiredViewAsType(source, R.id.listentop_top_lay, "field 'topLay'", LinearLayout.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.linsten_book_more_iv, "field 'moreIv'", ImageView.class);
    target.timeTv2 = Utils.findRequiredViewAsType(source, R.id.listen_book_timetv2, "field 'timeTv2'", TextView.class);
    // ListenProssBarView2, and below it ListenTimeProView and ListenActivityProView, are project
    // classes; the layout must declare them, or subclasses of them, under these ids, or the class
    // check throws.
    target.listenProssBarView2 = Utils.findRequiredViewAsType(source, R.id.listen_book_prossbar, "field 'listenProssBarView2'", ListenProssBarView2.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.listen_ad_layout, "field 'adLayout'", RelativeLayout.class);
    target.tuijianLay = Utils.findRequiredViewAsType(source, R.id.listen_tuijian_layout, "field 'tuijianLay'", FrameLayout.class);
    // The field linearLayout is resolved from the id sssssssssss exactly as written, and that view
    // must be a LinearLayout.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.sssssssssss, "field 'linearLayout'", LinearLayout.class);
    target.outIv = Utils.findRequiredViewAsType(source, R.id.linsten_book_out_iv, "field 'outIv'", ImageView.class);
    // bookButtomView is checked against ListenBookButtomView; only the class passed here is
    // checked, not the wording of the id.
    target.bookButtomView = Utils.findRequiredViewAsType(source, R.id.listen_book_buttom_lay, "field 'bookButtomView'", ListenBookButtomView.class);
    target.ffv = Utils.findRequiredViewAsType(source, R.id.linsten_book_ff, "field 'ffv'", ImageView.class);
    target.topAdLayout = Utils.findRequiredViewAsType(source, R.id.listen_topadlay, "field 'topAdLayout'", RelativeLayout.class);
    target.closeTv = Utils.findRequiredViewAsType(source, R.id.listen_close_tv, "field 'closeTv'", TextView.class);
    target.waiLay = Utils.findRequiredViewAsType(source, R.id.listen_waicheng_lay, "field 'waiLay'", FrameLayout.class);
    target.mianTv = Utils.findRequiredViewAsType(source, R.id.listen_vip_mian_tv, "field 'mianTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.linsten_book_back_iv, "field 'backIv'", ImageView.class);
    target.timeProView = Utils.findRequiredViewAsType(source, R.id.pro_view_time_listen_book, "field 'timeProView'", ListenTimeProView.class);
    target.activityProView = Utils.findRequiredViewAsType(source, R.id.pro_view_activity_listen_book, "field 'activityProView'", ListenActivityProView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenBookActivity target = this.target;
    // The same guard as in the other bindings: the target is read once and then cleared, so a
    // repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound; the views themselves are not changed, only
    // the activity's references to them.
    target.heightView = null;
    target.titleTv = null;
    target.chapterTv = null;
    target.iv = null;
    target.autherTv = null;
    target.buttomLay = null;
    target.topLay = null;
    target.moreIv = null;
    target.timeTv2 = null;
    target.listenProssBarView2 = null;
    target.adLayout = null;
    target.tuijianLay = null;
    target.linearLayout = null;
    target.outIv = null;
    target.bookButtomView = null;
    target.ffv = null;
    target.topAdLayout = null;
    target.closeTv = null;
    target.waiLay = null;
    target.mianTv = null;
    target.backIv = null;
    target.timeProView = null;
    target.activityProView = null;
  }
}
