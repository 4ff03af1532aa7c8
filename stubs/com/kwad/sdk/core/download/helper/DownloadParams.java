// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: the state of an ad's app download.

package com.kwad.sdk.core.download.helper;

public class DownloadParams {
}
