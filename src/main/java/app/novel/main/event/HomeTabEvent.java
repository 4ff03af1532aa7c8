package app.novel.main.event;

/**
 * Posted when the first home page is selected; HomeFragmentV2 hides its loading view on it.
 */
public class HomeTabEvent {
    private int tabIndex;

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
