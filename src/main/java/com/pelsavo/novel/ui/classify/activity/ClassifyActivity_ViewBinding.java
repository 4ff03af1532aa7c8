/*
 * Binds the empty-state view of the category list screen from the root view and clears it on
 * unbind; the other views of that screen are looked up in the activity itself with findViewById.
 */
package com.pelsavo.novel.ui.classify.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.book.EmptyView;

public class ClassifyActivity_ViewBinding implements Unbinder {
    public ClassifyActivity target;

    @UiThread
    public ClassifyActivity_ViewBinding(ClassifyActivity target, View view) {
        this.target = target;
        target.myemptyView = Utils.findRequiredViewAsType(view, R.id.class_empty_view, "field 'myemptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyActivity classifyActivity = this.target;
        if (classifyActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind throw rather than silently repeat.
        this.target = null;
        classifyActivity.myemptyView = null;
    }
}
