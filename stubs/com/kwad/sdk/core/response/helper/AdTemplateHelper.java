// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: reads an ad's call button.

package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdTemplate;

public class AdTemplateHelper {
    public static String getCallButtonText(AdTemplate adTemplate) {
        return adTemplate.adInfo.callButtonText;
    }

    public static long getCallButtonShowTime(AdTemplate adTemplate) {
        return adTemplate.adInfo.callButtonShowTimeMs;
    }
}
