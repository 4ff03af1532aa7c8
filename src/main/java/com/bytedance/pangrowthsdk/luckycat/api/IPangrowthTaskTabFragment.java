/*
 * Exposes a task tab as an AndroidX Fragment, with a callback setter and visible, refresh and
 * invisible hooks the host calls.
 */
package com.bytedance.pangrowthsdk.luckycat.api;

import androidx.fragment.app.Fragment;

import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback;

public interface IPangrowthTaskTabFragment {
   Fragment getFragment();
   void setTaskTabCallback(ITaskTabCallback callback);
   void onTabVisible();
   void onTabRefresh();
   void onTabInvisible();
}
