/*
 * Binds WelfareFragment's web view to the view with its layout id and releases it on unbind. Once
 * target is null, a repeated unbind() throws.
 */
package com.pelsavo.novel.ui.welfare.fargment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.base.BaseWebView;

public class WelfareFragment_ViewBinding implements Unbinder {
  public WelfareFragment target;

  @UiThread
  public WelfareFragment_ViewBinding(WelfareFragment target, View source) {
    this.target = target;

    // Fails at once, naming the field, if the id is absent or is not a BaseWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.welfare_webview, "field 'webView'", BaseWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
