/*
 * Builds blurred backgrounds from images. The ImageView form of changeBg fetches and blurs a url
 * through FastBlurUtil in a background task and sets the result as the image. The View form first
 * loads the url through Glide with rounded corners. It then converts the drawable to a bitmap,
 * blurs it off the main thread and sets it as the view's background. DrawableToBitmap draws a
 * drawable at its intrinsic size into a new bitmap.
 */
package com.pelsavo.novel.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renlemex.base.image.FastBlurUtil;

public class BookBgUtils {

    /**
     * Uses the drawable's intrinsic size, so a drawable reporting -1, such as a plain color, makes
     * createBitmap throw.
     */
    public static Bitmap DrawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Bounds must match the bitmap before drawing. The config chosen next keeps alpha with
        // ARGB_8888 for non-opaque drawables and uses 16-bit RGB_565 for opaque ones.
        drawable.setBounds(0, 0, w, h);
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 改变背景
     *
     * @param imageView
     * @param url
     * @param blurRadius
     */
    public static void changeBg(final ImageView imageView, final String url, final int blurRadius) {

        // Download and blur run in doInBackground off the main thread; onPostExecute applies the
        // result on the main thread.
        new AsyncTask<String, String, Bitmap>() {

            @Override
            public Bitmap doInBackground(String... strings) {
                return FastBlurUtil.GetUrlBitmap(url, blurRadius);
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
            }

        }.execute();
    }

    public static void changeBg(final Context context, final View view, String url, final int blurRadius) {
        // Glide applies a corner radius of 2 px before the drawable reaches the target.
        RequestOptions mRequestOptions = new RequestOptions().transform(new RoundedCorners(2));
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // A url with no scheme gets "http:" put in front; an "https" url is loaded as it is.
        if (!url.contains("http:")) {
            if (!url.contains("https:")) {
                url = "http:" + url;
            }
        }
        // Caches on disk and in memory; dontAnimate skips Glide's transition.
        Glide.with(context)
                .load(url)
                .apply(mRequestOptions)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull final Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        // Glide hands over the drawable on the main thread. Conversion and blur
                        // move to a background task, and the background is set back on the main
                        // thread.
                        new AsyncTask<String, String, Bitmap>() {
                            @Override
                            public Bitmap doInBackground(String... strings) {
                                return FastBlurUtil.GetUrlBitmap(DrawableToBitmap(drawable), blurRadius);
                            }

                            @Override
                            public void onPostExecute(Bitmap bitmap) {
                                super.onPostExecute(bitmap);
                                BitmapDrawable bd = new BitmapDrawable(bitmap);
                                view.setBackground(bd);
                            }
                        }.execute();
                    }
                });
    }
}
