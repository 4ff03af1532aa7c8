package com.pelsavo.novel.pagereader.utils;

import android.content.Context;

import androidx.annotation.StringRes;

import com.pelsavo.novel.app.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers for the page reader.
 */
public class StringUtils {

    public static String dateConvert(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String getString(@StringRes int id) {
        return MyApplication.getInstance().getResources().getString(id);
    }

    /** Half-width characters to full-width, so that lines of mixed text keep their grid. */
    public static String halfToFull(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) {
                c[i] = (char) 12288;
            } else if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /** The app keeps the text in the script the server sends; null reads as empty text. */
    public static String convertCC(String input, Context context) {
        return input == null ? "" : input;
    }
}
