// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: starts an ad's app download; the
// stand-in downloads nothing and only tells the click callback.

package com.kwad.sdk.core.download.helper;

import android.content.Context;

import com.kwad.sdk.core.response.model.AdTemplate;

public class DownloadHelper {
    public static void launch(Builder builder) {
        if (builder.clickCallback != null) {
            builder.clickCallback.onAdClicked();
        }
    }

    public interface ClickCallback {
        void onAdClicked();
    }

    public static class Builder {
        public final Context context;
        public AdTemplate adTemplate;
        public DownloadParams downloadParams;
        public int clickType;
        public ClickCallback clickCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdTemplate(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }

        public Builder setDownloadParams(DownloadParams downloadParams) {
            this.downloadParams = downloadParams;
            return this;
        }

        public Builder setClickType(int clickType) {
            this.clickType = clickType;
            return this;
        }

        public Builder setClickCallback(ClickCallback clickCallback) {
            this.clickCallback = clickCallback;
            return this;
        }
    }
}
