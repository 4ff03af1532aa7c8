/*
 * Supplies the reader's page styles, parsed with Gson from the pagestyle.json asset into a list
 * cached on one lazily created shared instance. getBeanList fills the cache on first use, and
 * getReadYuanShapes and the night-style lookup read from it. The static helpers turn colour
 * strings and resource names into colour ints and resource ids.
 */
package com.pelsavo.novel.pagereader.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.PageStyleBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class PageStyleUtils {
    public ArrayList<PageStyleBean> pageStyleBeans = new ArrayList<>();

    public static PageStyleUtils pageStyleUtils;

    public static PageStyleUtils getInstance() {
        if (pageStyleUtils == null) {
            pageStyleUtils = new PageStyleUtils();
        }
        return pageStyleUtils;
    }

    public ArrayList<PageStyleBean> getBeanList() {
        // Loads only while the cache is empty, so a failed or empty read is retried on the next
        // call; a null parse result leaves the cache empty.
        if (pageStyleBeans.size() == 0) {
            try {
                ArrayList<PageStyleBean> list = new Gson().fromJson(getOriginalFundData(), new TypeToken<ArrayList<PageStyleBean>>() {
                }.getType());
                if (list != null) {
                    pageStyleBeans.addAll(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pageStyleBeans;
    }


    public void getPageStyleBean() {
        PageStyleBean pageStyleBean = getInstance().getBeanList().get((ReadSettingManager.getInstance().getPageStyleIndex()));
    }

    public static String convertStreamToString(InputStream is) {
        Scanner s;
        String string = null;
        try {
            // The \\A delimiter matches only at the start of input, so the whole stream comes back
            // as one token; an empty stream yields null.
            s = new Scanner(is, "UTF-8").useDelimiter("\\A");
            string = s.hasNext() ? s.next() : null;
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return string;
    }


    public static String getOriginalFundData() {
        // Returns an empty string when the asset cannot be opened or read.
        String value = "";
        try {
            InputStream is = MyApplication.getInstance().getAssets().open("pagestyle.json");
            value = convertStreamToString(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static @ColorInt
    int getColor(String hexColor) {
        // Accepts #RRGGBB, #AARRGGBB and named colours; an unparsable string throws
        // IllegalArgumentException.
        int color = Color.parseColor(hexColor);
        return color;
    }

    private Drawable getDrawable(@DrawableRes int drawableRes) {
        // A failed lookup, such as id 0, is caught and returned as null.
        try {
            return ContextCompat.getDrawable(MyApplication.getInstance(), drawableRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static @DrawableRes
    int getResource(String imageName) {
        Resources resources = MyApplication.getInstance().getResources();
        // getIdentifier returns 0 when no mipmap of that name exists in this package.
        return resources.getIdentifier(imageName, "mipmap", MyApplication.getInstance().getPackageName());
    }

    public static @DrawableRes
    int getdrawable(String imageName) {
        Resources resources = MyApplication.getInstance().getResources();
        return resources.getIdentifier(imageName, "drawable", MyApplication.getInstance().getPackageName());

    }

    public Drawable[] getReadYuanShapes() {
        if (pageStyleBeans.size() == 0) {
            getBeanList();
        }
        Drawable[] drawables = new Drawable[pageStyleBeans.size()];
        for (int i = 0; i < pageStyleBeans.size(); i++) {
            // A name with no matching drawable gives id 0, getDrawable returns null, and the slot
            // takes read_yuan_bg9 instead; index i always matches style i.
            Drawable drawable = getDrawable(PageStyleUtils.getdrawable(pageStyleBeans.get(i).getReadYuanshape()));
            if (drawable != null) {
                drawables[i] = drawable;
            } else {
                drawables[i] = MyApplication.getInstance().getDrawable(R.drawable.read_yuan_bg9);
            }
        }
        return drawables;
    }


    public int getNihgthIOndex() {
        // Returns the index of the style whose name equals the literal, or 4 when none does.
        for (int i = 0; i < getBeanList().size(); i++) {
            if ("靓黑".equals(getBeanList().get(i).getName())) {
                return i;
            }
        }
        return 4;
    }

}
