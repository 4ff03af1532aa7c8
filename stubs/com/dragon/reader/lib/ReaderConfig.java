/*
 * Stand-in for the page-rendering reader engine (com.dragon.reader.lib), which no registry serves.
 * Plain: the client holds the chapter list and the current chapter's text that the app's own data
 * provider hands it; pages are that text split simply; nothing is rendered.
 */
package com.dragon.reader.lib;

/** The reader's settings the app reads: theme, page turn mode, layout. */
public class ReaderConfig {
    private int theme;
    private int themeIndex;
    private int themeMode;
    private int style;
    private int mode;
    private int pageTurnMode;
    private int backgroundColor;
    private int textColor = 0xFF333333;
    private int contentLayoutType;
    private boolean entranceHidden;
    private boolean statusBarHidden;
    private boolean customViewHidden;

    public int getTheme() { return theme; }
    public void setTheme(int theme) { this.theme = theme; }
    public int getThemeIndex() { return themeIndex; }
    public void setThemeIndex(int themeIndex) { this.themeIndex = themeIndex; }
    public int getThemeMode() { return themeMode; }
    public void setThemeMode(int themeMode) { this.themeMode = themeMode; }
    public int getStyle() { return style; }
    public void setStyle(int style) { this.style = style; }
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public int getPageTurnMode() { return pageTurnMode; }
    public void setPageTurnMode(int pageTurnMode) { this.pageTurnMode = pageTurnMode; }
    public int getTurnMode() { return pageTurnMode; }
    public int getPageMode() { return pageTurnMode; }
    /** Mode 4 turns pages up and down. */
    public boolean isVerticalPageTurn() { return pageTurnMode == 4; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public int getContentLayoutType() { return contentLayoutType; }
    public void setContentLayoutType(int contentLayoutType) { this.contentLayoutType = contentLayoutType; }
    public boolean isEntranceHidden() { return entranceHidden; }
    public void setEntranceHidden(boolean entranceHidden) { this.entranceHidden = entranceHidden; }
    public boolean isStatusBarHidden() { return statusBarHidden; }
    public void setStatusBarHidden(boolean statusBarHidden) { this.statusBarHidden = statusBarHidden; }
    public boolean isCustomViewHidden() { return customViewHidden; }
    public void setCustomViewHidden(boolean customViewHidden) { this.customViewHidden = customViewHidden; }

    /** Settings are read when used; nothing is cached to refresh. */
    public void refresh() {
    }
}
