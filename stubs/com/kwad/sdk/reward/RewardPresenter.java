// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: the base of the reward page's
// presenters. The stand-in SDK loads no ad, so no reward page creates or binds one.

package com.kwad.sdk.reward;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.DeviceUtils;

public class RewardPresenter {
    public RewardCallerContext callerContext;
    public View rootView;

    public void onCreate() {
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public Context getContext() {
        return rootView.getContext();
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public boolean isLandscapeScreen() {
        return !DeviceUtils.isPortrait(getContext());
    }

    public boolean isLandscapeVideo() {
        AdInfo adInfo = callerContext.adTemplate.adInfo;
        return adInfo.videoWidth > adInfo.videoHeight;
    }
}
