// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: the ad author's icon, with a
// follow button when enabled.

package com.kwad.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.kwad.sdk.core.response.model.AdTemplate;

public class KsAuthorIconView extends ImageView {
    public AdTemplate adTemplate;
    public boolean followEnabled;

    public KsAuthorIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindAdTemplate(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public void setFollowEnabled(boolean enabled, AdTemplateBinder binder) {
        followEnabled = enabled;
    }
}
