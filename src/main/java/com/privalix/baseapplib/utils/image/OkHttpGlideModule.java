/*
 * Swaps Glide's default loader for GlideUrl to InputStream with an OkHttp-backed loader, so
 * Glide's network image requests go through the client from OkHttpManager's getNormalClient.
 */
package com.privalix.baseapplib.utils.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.renlemex.base.http.OkHttpManager;

import java.io.InputStream;

/**
 * Glide's annotation processor finds this module through the annotation and builds the app's Glide
 * setup from it.
 */
@GlideModule
public class OkHttpGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Image URLs are fetched with the app's shared client, so they follow the server setting.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpManager.getInstance().getNormalClient()));
    }
}
