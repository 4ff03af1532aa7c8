/*
 * Connects AuthorActivity's seven view fields to a layout. The constructor looks up each view by
 * id in the given root and assigns it to the target, and unbind clears those fields again. The
 * binding must be built before the activity uses the fields, and it can be unbound only once.
 */
package com.pelsavo.novel.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelsavo.novel.R;

public class AuthorActivity_ViewBinding implements Unbinder {
  public AuthorActivity target;

  @UiThread
  public AuthorActivity_ViewBinding(AuthorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or if the view is not of the
    // given class; the quoted field name appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.author_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.fhIv = Utils.findRequiredViewAsType(source, R.id.author_return_iv, "field 'fhIv'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.author_iv, "field 'iv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.author_name_tv, "field 'nameTv'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.author_des_tv, "field 'desTv'", TextView.class);
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.author_bg_iv, "field 'bgIv'", ImageView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.author_num_tv, "field 'numTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorActivity target = this.target;
    // The stored target is cleared before the fields are, so a second unbind throws here instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fhIv = null;
    target.iv = null;
    target.nameTv = null;
    target.desTv = null;
    target.bgIv = null;
    target.numTv = null;
  }
}
