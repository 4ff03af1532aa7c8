/*
 * Wraps one fragment and turns the host's tab visibility calls into the fragment's user-visible
 * hint. A refresh does nothing, and the callback is only stored.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import androidx.fragment.app.Fragment;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback;

/**
 * The luckycat task tab page, as the host sees it.
 */
public class PangrowthTaskTabFragmentWrapper implements IPangrowthTaskTabFragment {
    private final Fragment fragment;
    private ITaskTabCallback callback;

    public PangrowthTaskTabFragmentWrapper(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setTaskTabCallback(ITaskTabCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTabVisible() {
        // The user-visible hint is the only signal the wrapped fragment gets. onTabInvisible
        // clears it again, so a show and a hide must pair to leave it false.
        fragment.setUserVisibleHint(true);
    }

    @Override
    public void onTabRefresh() {
    }

    @Override
    public void onTabInvisible() {
        fragment.setUserVisibleHint(false);
    }
}
