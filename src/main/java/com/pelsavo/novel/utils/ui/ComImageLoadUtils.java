/*
 * Loads images into ImageViews from a URL or a resource id, passing each request straight to
 * ImageManager. The method picks the shape: plain, round crop, or rounded corners.
 */
package com.pelsavo.novel.utils.ui;

import android.content.Context;
import android.widget.ImageView;

import com.sm.lib.image.ImageManager;

/**
 * 图片加载: the app's image loads, done by ImageManager.
 */
public class ComImageLoadUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageManager.loadImage(context, url, imageView, 0, 0);
    }

    /**
     * A resource id goes through ImageManager's separate resource loader rather than the URL path.
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {
        ImageManager.loadResourceImage(context, resId, imageView);
    }

    /** Round crop (avatars). */
    public static void loadCropImage(Context context, String url, ImageView imageView) {
        ImageManager.loadCropImage(context, url, imageView);
    }

    /** Corners rounded by radius dp. */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        // The radius passes through unchanged, so its unit is whatever ImageManager expects.
        ImageManager.loadRoundImage(context, url, imageView, radius, 0);
    }
}
