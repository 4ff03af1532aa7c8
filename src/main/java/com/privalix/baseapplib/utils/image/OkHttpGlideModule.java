package com.privalix.baseapplib.utils.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import ext.image.net.client.setup.ImageHttpSetup;

/**
 * Glide module hook; image loading only picks up the HTTP client set up here when this module is
 * registered.
 */
public class OkHttpGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Setup runs on every component registration; no components are added to the registry
        // itself.
        ImageHttpSetup.prepare();
    }
}
