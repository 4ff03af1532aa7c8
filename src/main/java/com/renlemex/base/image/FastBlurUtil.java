package com.renlemex.base.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renlemex.base.http.OkHttpManager;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Blurred backgrounds: the picture is scaled to an eighth, then box-blurred across and down with
 * the given radius. Run off the UI thread.
 */
public class FastBlurUtil {

    private static final int SCALE = 8;

    /**
     * Fetches the image at url and blurs it; null when it can't be fetched or decoded.
     */
    public static Bitmap GetUrlBitmap(String url, int radius) {
        try (Response response = OkHttpManager.getInstance().getNormalClient().newCall(new Request.Builder().url(url).build()).execute()) {
            Bitmap bitmap = response.isSuccessful() && response.body() != null ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
            return bitmap == null ? null : GetUrlBitmap(bitmap, radius);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap GetUrlBitmap(Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        int w = Math.max(1, source.getWidth() / SCALE);
        int h = Math.max(1, source.getHeight() / SCALE);
        Bitmap bitmap = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        blur(pixels, out, w, h, radius, 1, w);
        blur(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours within radius along lines of length len; step is
     * the distance between neighbours, and lineStep between the starts of lines.
     */
    private static void blur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = in[start + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
