/*
 * Maps each reader setting to a key in the SharedPreUtils preferences, writing through put calls
 * and reading with a default that applies until a value is stored. One instance is created lazily
 * and shared. It keeps no copy of its own, so every getter reads the preferences again.
 */
package com.pelsavo.novel.pagereader.utils;

import com.pelsavo.novel.pagereader.view.PageMode;

/**
 * The reader's settings (text size and line spacing in px, page-turn mode, page style, brightness,
 * full screen, volume keys), kept in the reader's preferences so they hold on the next open.
 */
public class ReadSettingManager {
    /**
     * The keys are public, so other code can read or write the same entries; renaming one loses
     * the value stored under the old name.
     */
    public static final String SHARED_READ_BG = "shared_read_bg";
    public static final String SHARED_READ_OLD_BG = "shared_read_old_bg";
    public static final String SHARED_READ_BRIGHTNESS = "shared_read_brightness";
    public static final String SHARED_READ_IS_BRIGHTNESS_AUTO = "shared_read_is_brightness_auto";
    public static final String SHARED_READ_TEXT_SIZE = "shared_read_text_size";
    public static final String SHARED_READ_TEXT_HEIGHT = "shared_read_text_height";
    /**
     * This class has no setter for this flag, nor for full screen or volume-key page turning; it
     * only reads them.
     */
    public static final String SHARED_READ_IS_TEXT_DEFAULT = "shared_read_text_default";
    public static final String SHARED_READ_PAGE_MODE = "shared_read_mode";
    public static final String SHARED_READ_FULL_SCREEN = "shared_read_full_screen";
    public static final String SHARED_READ_VOLUME_TURN_PAGE = "shared_read_volume_turn_page";

    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile ReadSettingManager sInstance;

    private final SharedPreUtils sharedPreUtils;

    public static ReadSettingManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadSettingManager();
                }
            }
        }
        return sInstance;
    }

    private ReadSettingManager() {
        sharedPreUtils = SharedPreUtils.getInstance();
    }

    public void setPageStyle(int index) {
        sharedPreUtils.putInt(SHARED_READ_BG, index);
    }

    public int getPageStyleIndex() {
        return sharedPreUtils.getInt(SHARED_READ_BG, 0);
    }

    /** The style to go back to when night mode is switched off. */
    public void setOldPageIndex(int index) {
        sharedPreUtils.putInt(SHARED_READ_OLD_BG, index);
    }

    public int getOldPageIndex() {
        return sharedPreUtils.getInt(SHARED_READ_OLD_BG, 0);
    }

    public void setBrightness(int progress) {
        sharedPreUtils.putInt(SHARED_READ_BRIGHTNESS, progress);
    }

    public int getBrightness() {
        return sharedPreUtils.getInt(SHARED_READ_BRIGHTNESS, 40);
    }

    public void setAutoBrightness(boolean isAuto) {
        sharedPreUtils.putBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, isAuto);
    }

    public boolean isBrightnessAuto() {
        return sharedPreUtils.getBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, false);
    }

    public void setTextSize(int textSize) {
        sharedPreUtils.putInt(SHARED_READ_TEXT_SIZE, textSize);
    }

    public int getTextSize() {
        // The default is converted at read time with the system font scale, e.g. 20sp at
        // scaledDensity 3 gives 60 px; once a size is stored it stays fixed in px.
        return sharedPreUtils.getInt(SHARED_READ_TEXT_SIZE, ScreenUtils.spToPx(20));
    }

    public void setTextHeight(int textHeight) {
        sharedPreUtils.putInt(SHARED_READ_TEXT_HEIGHT, textHeight);
    }

    public int getTextHeight() {
        return sharedPreUtils.getInt(SHARED_READ_TEXT_HEIGHT, ScreenUtils.spToPx(16));
    }

    public boolean isDefaultTextSize() {
        return sharedPreUtils.getBoolean(SHARED_READ_IS_TEXT_DEFAULT, false);
    }

    public void setPageMode(PageMode mode) {
        // Stored as the enum's ordinal, so reordering PageMode's constants changes what a saved
        // value means.
        sharedPreUtils.putInt(SHARED_READ_PAGE_MODE, mode.ordinal());
    }

    public PageMode getPageMode() {
        int mode = sharedPreUtils.getInt(SHARED_READ_PAGE_MODE, PageMode.SIMULATION.ordinal());
        // values() is indexed directly, so the stored number must be a valid ordinal; with nothing
        // stored the mode is SIMULATION.
        return PageMode.values()[mode];
    }

    public boolean isFullScreen() {
        return sharedPreUtils.getBoolean(SHARED_READ_FULL_SCREEN, false);
    }

    public boolean isVolumeTurnPage() {
        return sharedPreUtils.getBoolean(SHARED_READ_VOLUME_TURN_PAGE, false);
    }
}
