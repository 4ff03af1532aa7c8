/*
 * 屏幕适配工具：按 1080x1872 设计稿把像素缩放到当前屏幕，并判断导航栏、刘海高度、全面屏和真实屏幕高度，另有 dp/sp 换算。 The singleton built by
 * getInstance(Context) fixes displayMetricsWidth and displayMetricsHeight once, and the getWidth
 * and getHeight scalers use them. Static caches hold the full-screen check and the real size for
 * each orientation, so both reflect the first measurement. Several checks go through reflection or
 * per-brand settings keys, and return defaults when a lookup fails.
 */
package com.pelsavo.novel.utils.other;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;

import java.lang.reflect.Method;

/**
 * 屏幕适配相关工具
 */
public class UIUtils {

    public static final String DIMEN_CLASS = "com.android.internal.R$dimen";

    public static final int STANDARD_WIDTH = 1080;  //设计图宽度
    public static final int STANDARD_HEIGHT = 1872;   //设计图高度
    /**
     * Short-side and long-side pixel sizes set once in the constructor; they are the base for
     * every getWidth and getHeight scale.
     */
    public float displayMetricsWidth;
    public float displayMetricsHeight;

    public static volatile boolean mHasCheckAllScreen;
    public static volatile boolean mIsAllScreenDevice;
    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;
    public static final String NAVIGATION = "navigationBarBackground";

    public static UIUtils getInstance() {
        // Returns null until getInstance(Context) has built the instance.
        return ourInstance;
    }

    @NonNull
    public static volatile Point[] mRealSizes = new Point[2];
    public static UIUtils ourInstance = null;

    public static UIUtils getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new UIUtils(context);
        }
        return ourInstance;
    }

    public UIUtils(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();

        // Both fields are 0 on a new instance, so this branch always runs once per construction.
        if (0 == displayMetricsWidth || 0 == displayMetricsHeight) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            int height = getSystemBarHeight(context);

            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;

            // In landscape the short side becomes the width and the system bar height is taken
            // from the long side: 2340x1080 with a 48 px bar gives width 1080, height 2292.
            if (screenWidth > screenHeight) {
                displayMetricsWidth = screenHeight;
                displayMetricsHeight = screenWidth - height;
            } else {
                displayMetricsWidth = screenWidth;
                displayMetricsHeight = screenHeight;
            }

        }


    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // Starts from the framework's config_showNavigationBar resource, if present.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // A "1" in qemu.hw.mainkeys forces no bar and a "0" forces one; any other value or a
            // reflection failure keeps the resource value.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }


    public static boolean deviceHasNavigationBar() {
        boolean hasNavigationBar = false;
        try {
            //通过WindowManagerGlobal.getWindowManagerService得到IWindowManager实例
            Class windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            // Calls the hidden window manager service through reflection; any failure leaves the
            // result false.
            Method method = windowManagerGlobalClass.getDeclaredMethod("getWindowManagerService");
            method.setAccessible(true);
            Object iWindowManager = method.invoke(null);
            Method hasNavigationBarMethod = iWindowManager.getClass().getDeclaredMethod("hasNavigationBar");
            hasNavigationBarMethod.setAccessible(true);
            hasNavigationBar = (boolean) hasNavigationBarMethod.invoke(iWindowManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;
    }

    public static int getBarHeight(Activity activity) {
        int barHeight = 0;
        try {

            // Uses the notch_height dimen when it exists and is non-zero. Otherwise it uses
            // ceil(25 * density), so density 2.75 gives 68.75, rounded up to 69 px.
            int resourceId = activity.getResources().getIdentifier("notch_height", "dimen", "android");
            if (resourceId > 0) {
                barHeight = activity.getResources().getDimensionPixelSize(resourceId);
                if (barHeight == 0) {
                    Rect rect = new Rect();
                    Window window = activity.getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(rect);
                    barHeight = (int) Math.ceil(25 * activity.getResources().getDisplayMetrics().density);
                }
            } else {
                Rect rect = new Rect();
                Window window = activity.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                barHeight = (int) Math.ceil(25 * activity.getResources().getDisplayMetrics().density);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception falls back to 30 dp converted to pixels.
            barHeight = ScreenUtils.dpToPx(30);
        }
        return barHeight;
    }


    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        // Returns 0 when the platform has no navigation_bar_height dimen.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Picks the Settings.Global key that navigationGestureEnabled reads, chosen by Build.BRAND; an
     * empty or unlisted brand gets the default key.
     */
    public static String getDeviceInfo() {
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) return "navigationbar_is_min";

        if (brand.equalsIgnoreCase("HUAWEI") || brand.equalsIgnoreCase("HONOR")) {
            return "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        } else if (brand.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        } else if (brand.equalsIgnoreCase("OPPO")) {
            return "navigation_gesture_on";
        } else {
            return "navigationbar_is_min";
        }
    }

    public static boolean isNavigationBarExist(@NonNull Activity activity) {
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            // Scans only direct children of the decor view for one whose resource entry name
            // equals NAVIGATION.
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                if (vp.getChildAt(i).getId() != View.NO_ID && NAVIGATION.equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }


    public static boolean navigationGestureEnabled(Context context) {
        // A missing key reads as 0, so gesture navigation counts as off unless the brand key holds
        // a non-zero value.
        int val = Settings.Global.getInt(context.getContentResolver(), getDeviceInfo(), 0);
        return val != 0;
    }

    public int getFullActivityHeight(@Nullable Context context) {
        // Full-screen devices get the real height; others get DisplayMetrics height.
        return (!isAllScreenDevice()) ? getScreenHeight(context) : getScreenRealHeight(context);
    }

    public float getWidth(float px) {
        // Scales a design-width pixel value to this screen: with width 720, getWidth(100f) is 100
        // * 720 / 1080 = 66.67.
        return px * displayMetricsWidth / STANDARD_WIDTH;
    }

    public float getHeight(float px) {
        return px * displayMetricsHeight / STANDARD_HEIGHT;
    }

    public int getWidth(int px) {
        // Same scaling truncated to int, so the example above gives 66.
        return (int) (px * displayMetricsWidth / STANDARD_WIDTH);
    }

    public int getHeight(int px) {
        // Height scaling against the 1872 design height, truncated: with height 2292,
        // getHeight(100) is 122.
        return (int) (px * displayMetricsHeight / STANDARD_HEIGHT);
    }

    public int getSystemBarHeight(Context context) {
        // The default 48 is returned as a raw number, not converted from dp.
        return getValue(context, DIMEN_CLASS, "system_bar_height", 48);
    }

    public int getVirtualBarHeight(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            // Real metrics height minus the usable display height: real 2340 and usable 2214 give
            // 126; 0 if reflection fails.
            method.invoke(display, dm);
            vh = dm.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    private int getValue(Context context, String packages, String attr, int defValue) {
        try {
            Class<?> clazz = Class.forName(packages);
            // Creates an instance, reads the named int field as a resource id and converts it to a
            // pixel offset; any exception returns defValue.
            Object r = clazz.newInstance();
            int id = Integer.parseInt(clazz.getField(attr).get(r).toString());
            return context.getResources().getDimensionPixelOffset(id);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static boolean isAllScreenDevice() {
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        // The flag is set before measuring, so an old API level or a null window manager leaves
        // the cached answer false for the process.
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        // 低于 API 21的，都不会是全面屏。。。
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        WindowManager windowManager = (WindowManager)MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            int realWidth = point.x;
            int realHeight = point.y;
            float max;
            float min;
            if (realWidth < realHeight) {
                max = realHeight;
                min = realWidth;
            } else {
                max = realWidth;
                min = realHeight;
            }
            // 长宽比例不小于 1.97 视为全面屏
            if (max / min >= 1.97f) {
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }

    public int getScreenHeight(@Nullable Context context) {
        // A null context gives 0.
        return (context != null) ? context.getResources().getDisplayMetrics().heightPixels : 0;
    }

    /**
     * Resolve the real screen height
     * - On some brands the navigation bar height is subtracted unless gesture navigation is enabled
     */
    public int getScreenRealHeight(@Nullable Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getScreenHeight(context);
        }
        Configuration configuration = context != null ? context.getResources().getConfiguration() : MyApplication.getInstance().getResources().getConfiguration();
        int orientation =configuration.orientation;
        int orientationLevel;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientationLevel = PORTRAIT;
        } else {
            orientationLevel = LANDSCAPE;
        }
        if (mRealSizes[orientationLevel] == null) {
            WindowManager windowManager;
            if (context != null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            } else {
                windowManager = (WindowManager)MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            }

            if (windowManager == null) {
                // Without a WindowManager it falls back to DisplayMetrics height and caches
                // nothing.
                return getScreenHeight(context);
            }
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            mRealSizes[orientationLevel] = point;
        }
        String brand = Build.BRAND;
        // Only the five listed brands adjust for the navigation bar; every other brand gets the
        // DisplayMetrics height.
        if (brand.equalsIgnoreCase("HUAWEI") || brand.equalsIgnoreCase("XIAOMI") || brand.equalsIgnoreCase("VIVO") || brand.equalsIgnoreCase("HONOR") || brand.equalsIgnoreCase("OPPO")) {
                if (navigationGestureEnabled(context != null ? context : MyApplication.getInstance())) {
                    // With gesture navigation on, the whole real height is returned.
                    return mRealSizes[orientationLevel].y;
                }
                // One brand keeps the full height when the hidden-API check reports no bar;
                // otherwise the bar is subtracted, so 2340 with a 126 px bar gives 2214.
                return (brand.equalsIgnoreCase("OPPO")&&!deviceHasNavigationBar())?mRealSizes[orientationLevel].y:(mRealSizes[orientationLevel].y - getNavigationBarHeight(context != null ? context : MyApplication.getInstance()));
        } else {
            return getScreenHeight(context);
        }
    }


    //sp转px
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to nearest: 14 sp at scaled density 2.75 is 38.5,
        // giving 39.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getHomeImageWidth() {

        float screenWidth = UIUtils.getInstance(MyApplication.getInstance()).displayMetricsWidth;
        // Three columns share the width less four dp_16 gaps: width 1080 with dp_16 of 48 gives
        // (1080 - 192) / 3 = 296.
        int width = (int) ((screenWidth - 4 * UIUtils.getDp_16()) / 3.0);
        return width;
    }

    public static int getHomeImageHeight() {
        int screenWidth = (int) UIUtils.getInstance(MyApplication.getInstance()).displayMetricsWidth;
        int width = (screenWidth - 4 * UIUtils.getDp_16()) / 3;
        // Height keeps a 98:124 ratio to the integer column width: 296 gives 374.53, truncated to
        // 374.
        int height = (int) (width / 98.0 * 124.0);
        return height;
    }


    public static int getReadImageHeight() {
        // Same computation as getHomeImageHeight, so the two always return equal values.
        int screenWidth = (int) UIUtils.getInstance(MyApplication.getInstance()).displayMetricsWidth;
        int width = (screenWidth - 4 * UIUtils.getDp_16()) / 3;
        int height = (int) (width / 98.0 * 124.0);
        return height;
    }

    public static int getDip(Context context, float dp) {
        return ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int getDimen(@DimenRes int id) {
        // getDimension returns pixels as a float; the cast truncates rather than rounds.
        return (int) MyApplication.getInstance().getResources().getDimension(id);
    }

    public static int getDp_44() {
        return UIUtils.getDimen(R.dimen.dp_44);

    }

    public static int getSp_15() {
        return UIUtils.getDimen(R.dimen.sp_15);
    }

    public static int getSp_18() {
        return UIUtils.getDimen(R.dimen.sp_18);
    }

    public static int getDp_12() {

        return UIUtils.getDimen(R.dimen.dp_12);
    }

    public static int getDp_16() {
        return UIUtils.getDimen(R.dimen.dp_16);
    }

}
