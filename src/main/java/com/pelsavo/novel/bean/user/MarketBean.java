package com.pelsavo.novel.bean.user;

/**
 * The app store page to rate the app on.
 */
public class MarketBean {
    public String url;

    public String getUrl() {
        return url;
    }
}
