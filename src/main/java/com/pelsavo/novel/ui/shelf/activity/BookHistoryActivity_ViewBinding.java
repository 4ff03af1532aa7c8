/*
 * Copies the seven views of the history screen onto its public fields by id and sets them to null
 * on unbind. It must be built after the layout exists, because every lookup is required. unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package com.pelsavo.novel.ui.shelf.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;

public class BookHistoryActivity_ViewBinding implements Unbinder {
  public BookHistoryActivity target;

  @UiThread
  public BookHistoryActivity_ViewBinding(BookHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's class does not match, and the message
    // names the field.
    target.delTv = Utils.findRequiredViewAsType(source, R.id.bookhistory_del_tv, "field 'delTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.bookhistory_title_tv, "field 'titleTv'", TextView.class);
    target.clearTv = Utils.findRequiredViewAsType(source, R.id.bookhistory_clear_tv, "field 'clearTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.bookhistory_back_iv, "field 'backIv'", ImageView.class);
    target.manageTv = Utils.findRequiredViewAsType(source, R.id.bookhistory_manager_tv, "field 'manageTv'", TextView.class);
    target.delLay = Utils.findRequiredViewAsType(source, R.id.bookhistory_del_lay, "field 'delLay'", LinearLayout.class);
    // The id hoistory_nodata_lay, spelled as it stands, feeds nodatLay, the layout refreshState
    // shows when the list is empty.
    target.nodatLay = Utils.findRequiredViewAsType(source, R.id.hoistory_nodata_lay, "field 'nodatLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the activity's references to the bound views.
    target.delTv = null;
    target.titleTv = null;
    target.clearTv = null;
    target.backIv = null;
    target.manageTv = null;
    target.delLay = null;
    target.nodatLay = null;
  }
}
