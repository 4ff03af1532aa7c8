/*
 * Loads a drawable resource and tints it with a colour resource, both resolved without a theme.
 */
package sdk.support.core.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawables tinted with one of the app's colours.
 */
public class ResourceUtils {

    public static Drawable getTintedDrawable(Resources resources, int drawableRes, int colorRes) {
        // mutate() before wrapping keeps the tint on this copy only, so other users of the same
        // drawable resource are not recoloured.
        Drawable drawable = DrawableCompat.wrap(ResourcesCompat.getDrawable(resources, drawableRes, null).mutate());
        DrawableCompat.setTint(drawable, ResourcesCompat.getColor(resources, colorRes, null));
        return drawable;
    }
}
