/*
 * Small resource helpers that look up a resource id by its name and type, and tint a drawable with
 * a color resource.
 */
package com.renlemex.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class ResUtil {

    /**
     * Looks up by resource name in the app's own package; Android returns 0 when no such resource
     * exists.
     */
    public static int getResIdFromFileName(Context context, String defType, String fileName) {
        return context.getResources().getIdentifier(fileName, defType, context.getPackageName());
    }

    public static Drawable wrapColor4Icon(Resources resources, int id, int colorId) {
        return wrapColor4Icon(resources, resources.getDrawable(id), colorId);
    }

    public static Drawable wrapColor4Icon(Resources resources, Drawable drawable, int colorId) {
            // Wrapping lets DrawableCompat apply the tint on every API level. colorId must be a
            // color resource id, not a color value.
            Drawable wrapDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrapDrawable, resources.getColor(colorId));
            return wrapDrawable;
    }
}
