package app.share;

import java.util.HashMap;

/**
 * Tally of the ad and share events of this run of the app (an analytics hook: the counts stay in
 * memory, nothing is sent). Each call adds one to its event's count.
 */
public class AdStatistics {

    public static AdStatistics instance;
    public final HashMap<String, Integer> counts = new HashMap<>();

    public static synchronized AdStatistics getInstance() {
        if (instance == null) {
            instance = new AdStatistics();
        }
        return instance;
    }

    private synchronized int getCount(String event) {
        Integer n = counts.get(event);
        return n == null ? 0 : n;
    }

    private synchronized void count(String event) {
        counts.put(event, getCount(event) + 1);
    }

    /** The app came to the front (the splash screen resumed). */
    public void resume() {
        count("resume");
    }

    /** An ad view was shown (mine banner). */
    public void reportShow() {
        count("show");
    }

    /** A native ad was ready (listening screen). */
    public void report() {
        count("native");
    }

    /** A reader ad was shown. */
    public void onAdShow() {
        count("read_ad");
    }

    /** A reward video was shown. */
    public void onVideoShow() {
        count("video");
    }

    /** Feed ads were loaded (shelf). */
    public void onFeedAdLoaded() {
        count("feed");
    }

    /** A book was shared. */
    public void onShare() {
        count("share");
    }
}
