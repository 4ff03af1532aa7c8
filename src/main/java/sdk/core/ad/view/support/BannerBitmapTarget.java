/*
 * Glide target that receives the banner template's loaded bitmap and sets it as the background of
 * the water view's fragment layout. The bitmap is wrapped as a BitmapDrawable with the view's
 * resources, so it is scaled for the screen density.
 */
package sdk.core.ad.view.support;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renlemex.ad.sm.view.SmNativeWaterView;

/**
 * The banner template's picture, laid behind the whole card as its background.
 */
public class BannerBitmapTarget extends CustomTarget<Bitmap> {

    public final SmNativeWaterView waterView;

    public BannerBitmapTarget(SmNativeWaterView waterView) {
        this.waterView = waterView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        waterView.fragmentLayout.setBackground(new BitmapDrawable(waterView.getResources(), resource));
    }

    /**
     * Nothing is undone here, so after Glide clears the request the last bitmap stays as the
     * layout's background.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
