/*
 * Connects TestAdAppActivity's four public view fields to the views in a layout. The constructor
 * looks each one up by id and casts it, and unbind clears them so the activity no longer
 * references those views.
 */
package com.pelsavo.novel.app;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;

public class TestAdAppActivity_ViewBinding implements Unbinder {
  public TestAdAppActivity target;

  @UiThread
  public TestAdAppActivity_ViewBinding(TestAdAppActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // class, and it names the field in the message.
    target.adid = Utils.findRequiredViewAsType(source, R.id.adid_texttv, "field 'adid'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.test_ad_layout, "field 'frameLayout'", FrameLayout.class);
    target.frameLayout2 = Utils.findRequiredViewAsType(source, R.id.test_ad_layout2, "field 'frameLayout2'", RelativeLayout.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.test_ad_ed, "field 'ed'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestAdAppActivity target = this.target;
    // A second unbind call finds target already null and throws, so unbind must run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adid = null;
    target.frameLayout = null;
    target.frameLayout2 = null;
    target.ed = null;
  }
}
