/*
 * Binds ComWebviewActivity's top bar, progress bar, web view and divider to their views in the
 * layout. The constructor fills all four fields, and unbind() nulls them, plus target, which marks
 * the binding as used up. A second unbind() throws.
 */
package com.pelsavo.novel.ui.web;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.base.BaseWebView;
import com.privalix.baseapplib.baseview.ComTopView;

public class ComWebviewActivity_ViewBinding implements Unbinder {
  public ComWebviewActivity target;

  @UiThread
  public ComWebviewActivity_ViewBinding(ComWebviewActivity target, View source) {
    this.target = target;

    // Each typed lookup throws with the quoted field name when the id is missing or the view is of
    // another class.
    target.comTopView = Utils.findRequiredViewAsType(source, R.id.web_top_view, "field 'comTopView'", ComTopView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BaseWebView.class);
    // The divider is fetched as a plain View, so its only check is that the id exists; any view
    // type passes.
    target.lineView = Utils.findRequiredView(source, R.id.comweb_line_view, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ComWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comTopView = null;
    target.progressBar = null;
    target.webView = null;
    target.lineView = null;
  }
}
