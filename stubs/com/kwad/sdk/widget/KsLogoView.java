// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: the ad label shown on the video.

package com.kwad.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class KsLogoView extends TextView {
    public KsLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
