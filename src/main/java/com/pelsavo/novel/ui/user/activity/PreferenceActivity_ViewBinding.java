/*
 * Binds the @BindView fields of PreferenceActivity and clears them again. The constructor looks up
 * each id under the source view and assigns it to the target. unbind nulls those same fields. The
 * views that initData finds with findViewById are not handled here.
 */
package com.pelsavo.novel.ui.user.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlemex.common.widget.CommonTitleView;
import com.pelsavo.novel.R;

public class PreferenceActivity_ViewBinding implements Unbinder {
    public PreferenceActivity target;

    @UiThread
    public PreferenceActivity_ViewBinding(PreferenceActivity target, View source) {
        this.target = target;
        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.preference_top_view, "field 'commonTitleView'", CommonTitleView.class);
        target.tvOver = Utils.findRequiredViewAsType(source, R.id.preference_over_tv, "field 'tvOver'", TextView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.pianhao_parent_layout, "field 'parentLayout'", RelativeLayout.class);
        target.childline = Utils.findRequiredView(source, R.id.pianhao_main_line, "field 'childline'");
        target.parentLayout2 = Utils.findRequiredViewAsType(source, R.id.pianhao_parent_layout2, "field 'parentLayout2'", RelativeLayout.class);
        target.childline2 = Utils.findRequiredView(source, R.id.pianhao_main_line2, "field 'childline2'");
        target.lineLay = Utils.findRequiredViewAsType(source, R.id.perence_line_lay, "field 'lineLay'", RelativeLayout.class);
        target.lineView = Utils.findRequiredView(source, R.id.preference_line_view, "field 'lineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PreferenceActivity target = this.target;
        // Calling unbind a second time throws. The target is cleared before its fields, so this
        // binding cannot be used again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleView = null;
        target.tvOver = null;
        target.parentLayout = null;
        target.childline = null;
        target.parentLayout2 = null;
        target.childline2 = null;
        target.lineLay = null;
        target.lineView = null;
    }
}
