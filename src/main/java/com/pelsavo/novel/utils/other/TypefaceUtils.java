/*
 * Loads fonts from the app's assets and applies them to text views, paints or, through reflection,
 * to a static Typeface field.
 */
package com.pelsavo.novel.utils.other;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlemex.base.util.SmLog;

import java.lang.reflect.Field;

public class TypefaceUtils {

    public static Typeface createTypeface(Context context, String assetPath) {
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    public static void replaceSystemDefaultFont(@NonNull Context context, @NonNull String fontAssetName) {
        // Overwrites the static Typeface.MONOSPACE, so only text that later asks for the monospace
        // face picks up the asset font.
        replaceTypefaceField("MONOSPACE", createTypeface(context, fontAssetName));//改变默认 字体
    }

    public static void replaceTypefaceField(String fieldName, Object value) {
        // The field is static, so set takes a null receiver; a missing field or denied access is
        // printed and ignored.
        try {
            Field defaultField = Typeface.class.getDeclaredField(fieldName);
            defaultField.setAccessible(true);
            defaultField.set(null, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Has an empty body, so calling it leaves tv unchanged.
     */
    public static void setTitleTtf(Context context, TextView tv) {
    }

    public static void setTextTtf(Context context, TextView tv) {
        if (tv != null) {
            try {
                // Loads a new Typeface from the asset on every call; a failed load is printed and
                // the view keeps its font.
                tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Barlow-SemiBold.ttf"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    public static void setTitleTtf2(Context context, TextPaint tv) {
        if (tv != null) {
            try {
                // Applies the font to a TextPaint for custom drawing; failures are also logged
                // with the "newhome" prefix.
                tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Regular.otf"));
            } catch (Exception e) {
                e.printStackTrace();
                SmLog.info("newhome====" + e.toString());
            }
        }

    }


}
