package com.bravonor.adsdk.Utils;

public class TimeUtil2 {
    /** True once more than minutes have passed from lastTime to now (both in ms). */
    public static boolean isNoAdTimeOver(long lastTime, long now, int minutes) {
        return now - lastTime > minutes * 60_000L;
    }
}
