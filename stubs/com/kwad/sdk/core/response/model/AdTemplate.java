// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: one ad as the SDK's server sends it.

package com.kwad.sdk.core.response.model;

public class AdTemplate {
    public AdInfo adInfo = new AdInfo();
}
