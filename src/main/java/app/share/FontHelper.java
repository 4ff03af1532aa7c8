package app.share;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Utility for font application.
 */
public class FontHelper {

    /** Applies the Barlow SemiBold font to a TextView. */
    public static void applyBarlowFont(Context context, TextView textView) {
        if (textView == null) return;
        try {
            Typeface typeface = Typeface.createFromAsset(
                    context.getAssets(), "fonts/Barlow-SemiBold.ttf");
            textView.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
