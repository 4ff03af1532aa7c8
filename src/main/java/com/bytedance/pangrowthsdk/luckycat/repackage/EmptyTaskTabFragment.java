/*
 * Stands in for the task tab with a blank Fragment; every tab callback is accepted and ignored.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import androidx.fragment.app.Fragment;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback;

/**
 * The task tab when luckycat is absent: an empty page.
 */
public class EmptyTaskTabFragment implements IPangrowthTaskTabFragment {
    /**
     * Created once with this object, so each getFragment call returns the same Fragment instance.
     */
    private final Fragment fragment = new Fragment();

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    /**
     * The callback is not kept, so it is never called.
     */
    @Override
    public void setTaskTabCallback(ITaskTabCallback callback) {
    }

    @Override
    public void onTabVisible() {
    }

    @Override
    public void onTabRefresh() {
    }

    @Override
    public void onTabInvisible() {
    }
}
