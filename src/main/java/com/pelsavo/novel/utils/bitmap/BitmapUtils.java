/*
 * Turns a drawable resource into a Bitmap, either unchanged or recoloured. Both public paths load
 * the drawable with ContextCompat and end in drawableToBitmap, which either hands back a bitmap
 * the drawable already holds or renders the drawable onto a new one.
 */
package com.pelsavo.novel.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Bitmaps of the reader's icons: drawn from any drawable resource, or tinted to the page style's
 * colour so an icon matches the current background.
 */
public class BitmapUtils {

    public static Bitmap getMyBitmap(Context context, int resId) {
        return drawableToBitmap(ContextCompat.getDrawable(context, resId));
    }

    public static Bitmap replaceBitmapColor(Context context, int color, int resId) {
        // Calling mutate() gives this drawable its own state, so the colour filter does not spread
        // to other users of the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, resId).mutate();
        // SRC_IN keeps the icon's alpha and fills its visible pixels with the given colour.
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return drawableToBitmap(drawable);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && drawable.getColorFilter() == null) {
            // Returns the drawable's own bitmap, not a copy, and only when no filter would be lost
            // by doing so.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Some drawables report -1 as their size (a ColorDrawable, for example), and createBitmap
        // rejects sizes below 1, so such a drawable gives a 1×1 bitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
