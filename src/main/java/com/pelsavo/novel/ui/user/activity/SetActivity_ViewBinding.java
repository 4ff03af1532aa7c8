/*
 * Fills SetActivity's five @BindView fields from a source view and clears them on unbind, which
 * works once per binding. The one-argument constructor uses the activity's decor view as the
 * source.
 */
package com.pelsavo.novel.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;

public class SetActivity_ViewBinding implements Unbinder {
    public SetActivity target;

    @UiThread
    public SetActivity_ViewBinding(SetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetActivity_ViewBinding(SetActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not the requested
        // class, so a layout without set_channel_tv or update_tag_time_tv fails at bind time.
        target.mSetBackImg = Utils.findRequiredViewAsType(source, R.id.set_back_img, "field 'mSetBackImg'", ImageView.class);
        target.mSetRv = Utils.findRequiredViewAsType(source, R.id.set_rv, "field 'mSetRv'", RecyclerView.class);
        target.setTv = Utils.findRequiredViewAsType(source, R.id.set_tv, "field 'setTv'", TextView.class);
        target.channelTv = Utils.findRequiredViewAsType(source, R.id.set_channel_tv, "field 'channelTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.update_tag_time_tv, "field 'timeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a later unbind call hits the check above and
        // throws.
        this.target = null;

        target.mSetBackImg = null;
        target.mSetRv = null;
        target.setTv = null;
        target.channelTv = null;
        target.timeTv = null;
    }
}
