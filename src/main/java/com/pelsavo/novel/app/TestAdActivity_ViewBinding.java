/*
 * Binds the views of TestAdActivity to its fields by id and clears them again, following the
 * ButterKnife Unbinder pattern. The constructor fills four required fields from the given root
 * view, and unbind() nulls them so the activity no longer holds the views through this object.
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

public class TestAdActivity_ViewBinding implements Unbinder {
    public TestAdActivity target;

    @UiThread
    public TestAdActivity_ViewBinding(TestAdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestAdActivity_ViewBinding(TestAdActivity target, View source) {
        this.target = target;

        target.adid = Utils.findRequiredViewAsType(source, R.id.adid_texttv, "field 'adid'", TextView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.test_ad_layout, "field 'frameLayout'", FrameLayout.class);
        target.frameLayout2 = Utils.findRequiredViewAsType(source, R.id.test_ad_layout2, "field 'frameLayout2'", RelativeLayout.class);
        target.ed = Utils.findRequiredViewAsType(source, R.id.test_ad_ed, "field 'ed'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestAdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adid = null;
        target.frameLayout = null;
        target.frameLayout2 = null;
        target.ed = null;
    }
}
