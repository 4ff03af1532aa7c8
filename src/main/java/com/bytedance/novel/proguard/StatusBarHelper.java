/*
 * Makes an activity draw behind the status bar from Lollipop on, and fills that area with a plain
 * View, the fake status bar, coloured from a resource or a raw value. The constructor copies
 * settings from StatusBarConfig. apply() then sets window flags, creates the fake bar and hooks
 * the window callback, so it must run before wrapWithStatusBar or getStatusBarView, which
 * otherwise see null. The colour setters act only while shouldApply holds, and the icon tint
 * follows the colour unless icon handling is off.
 */
package com.bytedance.novel.proguard;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;

import com.bytedance.novel.pangolin.R;

/**
 * 沉浸式状态栏.
 */
public class StatusBarHelper {
    /**
     * Shared by all helpers; markInitialized sets it once and nothing here resets it.
     */
    public static boolean sInitialized = false;

    public Activity activity;
    public View fakeStatusBar;
    public int statusBarColorRes;
    public int colorValue;
    public boolean colorSetByValue;
    public boolean lightStatusIcons;
    /**
     * When false, apply() sets the icon tint once from lightStatusIcons instead of letting it
     * follow colour changes.
     */
    public boolean iconsEnabled;
    public boolean enabled;
    public boolean fakeBarVisible;
    /**
     * Read once at construction from the app's default night mode; later changes are not seen.
     */
    public boolean nightMode;

    public StatusBarHelper(final Activity activity, StatusBarConfig config) {
        this.nightMode =
                AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
        this.activity = activity;
        // Mapping as coded: colorSetByValue comes from config.lightIcons, lightStatusIcons from
        // lightIconsFlag, iconsEnabled from fitsSystemWindows, and enabled from autoApply.
        this.statusBarColorRes = StatusBarConfig.getColorRes(config);
        this.colorSetByValue = StatusBarConfig.isLightIcons(config);
        this.colorValue = StatusBarConfig.getColorValue(config);
        this.fakeBarVisible = StatusBarConfig.isVisible(config);
        this.lightStatusIcons = StatusBarConfig.isLightIconsFlag(config);
        this.iconsEnabled = StatusBarConfig.isFitsSystemWindows(config);
        this.enabled = StatusBarConfig.isFakeBarAllowed(config);
        if (StatusBarConfig.isAutoApply(config)) {
            markInitialized();
        }
    }

    /**
     * Gives an id-less view a fixed id; null views and views that already have an id are left
     * alone.
     */
    public void ensureViewId(View view) {
        if (view != null && view.getId() == View.NO_ID) {
            view.setId(R.id.content_view_wrapper);
        }
    }

    /**
     * Night mode and the five listed colours pass false and the new white passes true; any other
     * colour leaves the tint unchanged.
     */
    private void updateStatusBarIcons() {
        if (!iconsEnabled) {
            return;
        }
        if (nightMode) {
            setLightIcons(false);
        } else if (statusBarColorRes == R.color.status_bar_color_white ||
            statusBarColorRes == R.color.status_bar_color_black ||
            statusBarColorRes == R.color.status_bar_color_gallery ||
            statusBarColorRes == R.color.status_bar_color_red ||
            statusBarColorRes == R.color.status_bar_color_transparent) {
            setLightIcons(false);
        } else if (statusBarColorRes == R.color.new_status_bar_color_white) {
            setLightIcons(true);
        }
    }

    public void apply() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (shouldApply()) {
            // Since API 21 or above is already guaranteed, all three terms hold only below M. So
            // API 21 and 22 get a translucent status bar, while API 23 and up get a transparent
            // one the app draws behind.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                && (!WindowUtils.supportsTransparentStatusBar() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                activity.getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

            // Each apply() creates a new fake bar; only the newest one is coloured and toggled
            // afterwards.
            fakeStatusBar = new View(activity);
            fakeStatusBar.setId(R.id.fake_status_bar);
            if (!fakeBarVisible) {
                fakeStatusBar.setVisibility(View.GONE); //隐藏假状态栏
            }
            if (colorSetByValue) {
                setStatusBarColorValue(colorValue);
            } else {
                setStatusBarColorRes(statusBarColorRes); //设置状态栏的颜色
            }
            // The colour setters update icons only when iconsEnabled is true, so otherwise the
            // configured tint is applied here.
            if (!iconsEnabled) {
                setLightIcons(lightStatusIcons);
            }
            activity.getWindow().setCallback(new StatusBarWindowCallback(activity.getWindow()
                .getCallback(), new StatusBarWindowCallback.LayoutParamsListener() {
                @Override
                public void onParamsChanged(WindowManager.LayoutParams attrs) {
                    // Reads the field at call time, so it acts on whichever fake bar the latest
                    // apply() created.
                    if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) { //全屏
                        if (getFakeStatusBar(StatusBarHelper.this).getVisibility() != View.GONE) {
                            getFakeStatusBar(StatusBarHelper.this).setVisibility(View.GONE);

                        }
                    } else {
                        //恢复全屏前状态
                        if (isFakeBarVisible(StatusBarHelper.this) && getFakeStatusBar(
                                StatusBarHelper.this)
                            .getVisibility() != View.VISIBLE) {
                            // Only a bar configured as visible comes back; a hidden one stays gone
                            // after fullscreen ends.
                            getFakeStatusBar(StatusBarHelper.this).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }));
        } else {
            // A disabled helper stops drawing system bar backgrounds and sets nothing else up.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * The version check repeats apply()'s guard so the colour setters, which can be called at any
     * time, also skip old platforms.
     */
    private boolean shouldApply() {
        return this.enabled && isLollipopOrAbove();
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public View getStatusBarView() {
        return fakeStatusBar;
    }

    public int getStatusBarHeight() {
        return WindowUtils.getStatusBarHeight(this.activity);
    }

    /**
     * Stacks the fake bar, sized to the status bar height, above content that fills the rest.
     * Android refuses a child that already has a parent, so wrap only once per apply().
     */
    public View wrapWithStatusBar(View contentView) {
        View fakeStatusBarView = getStatusBarView();
        if (fakeStatusBarView != null) {
            LinearLayout wrapView = new LinearLayout(activity);
            wrapView.setOrientation(LinearLayout.VERTICAL);
            wrapView.addView(fakeStatusBarView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, WindowUtils.getStatusBarHeight(activity)));
            wrapView.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return wrapView;
        }
        // Before apply(), or when apply() skipped setup, the content is returned unwrapped.
        return contentView;
    }

    /**
     * 更改沉浸式状态栏颜色.
     */
    public void setStatusBarColorRes(int colorRes) {
        // The resource is stored only while the helper is enabled; calls on a disabled helper are
        // dropped entirely.
        if (shouldApply()) {
            statusBarColorRes = colorRes;
            updateStatusBarIcons();
            if (fakeStatusBar != null) {
                fakeStatusBar.setBackgroundColor(activity.getResources().getColor(colorRes));
            }
        }
    }

    /**
     * 改变状态栏的色值，是写死的颜色值.
     */
    public void setStatusBarColorValue(int colorRes) {
        // The int is an ARGB colour, not a resource id, and setting it switches the helper to
        // value mode; nothing here switches it back.
        if (shouldApply()) {
            colorValue = colorRes;
            colorSetByValue = true;
            updateStatusBarIcons();
            if (fakeStatusBar != null) {
                fakeStatusBar.setBackgroundColor(colorRes);
            }
        }
    }

    /**
     * 设置深色.
     */
    public void setLightIcons(boolean darkIcons) {
        // Passes the flag straight through: true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks
        // for dark icons on a light bar.
        setWindowLightIcons(activity.getWindow(), darkIcons);
    }

    public static void setWindowLightIcons(Window window, boolean lightIcons) {
        // Below Android M the light-bar flag does not exist, so nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = window.getDecorView().getSystemUiVisibility();
            if (lightIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            // When WindowUtils reports a custom light-bar switch, the same choice is also passed
            // through it.
            if (WindowUtils.hasCustomLightStatusBar()) {
                WindowUtils.setCustomLightStatusBar(lightIcons, window);
            }
        }
    }

    public static void markInitialized() {
        if (!sInitialized) {
            sInitialized = true;
        }
    }

    public static View getFakeStatusBar(StatusBarHelper statusBarHelper) {
        return statusBarHelper.fakeStatusBar;
    }

    public static boolean isFakeBarVisible(StatusBarHelper statusBarHelper) {
        return statusBarHelper.fakeBarVisible;
    }

    /**
     * Builder-style settings that the StatusBarHelper constructor reads once; later changes do not
     * reach an existing helper.
     */
    public static class StatusBarConfig {
        public int colorRes;
        public boolean lightIcons;
        public int colorValue;
        public boolean visible;
        public boolean lightIconsFlag;
        public boolean fitsSystemWindows;
        public boolean autoApply;
        public boolean nightModeFlag;

        /**
         * From API 23, where dark icons are possible, the default is the new white with
         * lightIconsFlag on; on earlier versions it is the old white with the flag off.
         */
        public StatusBarConfig() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.colorRes = R.color.new_status_bar_color_white;
                this.lightIconsFlag = true;
            } else {
                this.colorRes = R.color.status_bar_color_white;
                this.lightIconsFlag = false;
            }
            this.visible = true;
            this.fitsSystemWindows = true;
            this.nightModeFlag = true;
            this.autoApply = true;
        }

        public static int getColorRes(StatusBarConfig config) {
            return config.colorRes;
        }

        public static boolean isLightIcons(StatusBarConfig config) {
            return config.lightIcons;
        }

        public static int getColorValue(StatusBarConfig config) {
            return config.colorValue;
        }

        public static boolean isVisible(StatusBarConfig config) {
            return config.visible;
        }

        public static boolean isLightIconsFlag(StatusBarConfig config) {
            return config.lightIconsFlag;
        }

        public static boolean isFitsSystemWindows(StatusBarConfig config) {
            return config.fitsSystemWindows;
        }

        /**
         * Returns autoApply, which the helper uses as its enabled switch.
         */
        public static boolean isFakeBarAllowed(StatusBarConfig config) {
            return config.autoApply;
        }

        /**
         * Returns nightModeFlag, which decides whether the helper marks the shared initialized
         * flag.
         */
        public static boolean isAutoApply(StatusBarConfig config) {
            return config.nightModeFlag;
        }

        public StatusBarConfig setColorRes(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /**
         * Sets lightIconsFlag, not lightIcons; the helper copies lightIconsFlag into
         * lightStatusIcons.
         */
        public StatusBarConfig setLightIcons(boolean lightIcons) {
            this.lightIconsFlag = lightIcons;
            return this;
        }

        public StatusBarConfig setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }
    }
}
