/*
 * Fills SafeActivity's two @BindView fields from a source view and clears them again on unbind;
 * the one-argument constructor uses the activity's decor view as the source.
 */
package com.pelsavo.novel.ui.user.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;

public class SafeActivity_ViewBinding implements Unbinder {
    public SafeActivity target;

    @UiThread
    public SafeActivity_ViewBinding(SafeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafeActivity_ViewBinding(SafeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, so layout and field types must agree.
        target.mSetBackImg = Utils.findRequiredViewAsType(source, R.id.set_back_img, "field 'mSetBackImg'", ImageView.class);
        target.mSetRv = Utils.findRequiredViewAsType(source, R.id.set_rv, "field 'mSetRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SafeActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSetBackImg = null;
        target.mSetRv = null;
    }
}
