/*
 * Shared one-second Timer that calls refresh every `time` ticks (15 by default) on the timer
 * thread. startTimeCount restarts the count, and stopTimeCount cancels the timer and returns the
 * count reached.
 */
package com.pelsavo.novel.utils.time;

import java.util.Timer;
import java.util.TimerTask;

public class HomeTimeCountUtils {
    public Timer timer;
    public int timecount = 0;
    public int time = 15;

    public static HomeTimeCountUtils getInstance() {
        if (timeCountUtils == null) {
            timeCountUtils = new HomeTimeCountUtils();
        }
        return timeCountUtils;
    }

    public void reset() {
        timecount = 0;
    }

    public static HomeTimeCountUtils timeCountUtils;

    public interface HomeTimeCallBack {
        void refresh();
    }

    public HomeTimeCallBack timeCallBack;

    public void setTimeCallBack(HomeTimeCallBack timeCallBack) {
        this.timeCallBack = timeCallBack;
    }

    public void startTimeCount() {
        timecount = 0;
        // A second start while running only resets the count; the existing timer keeps going.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timecount += 1;
                    if (timecount >= time) {
                        timecount = 0;
                        if (timeCallBack != null) {
                            timeCallBack.refresh();
                        }

                    }
                }
            }, 1000, 1000);
        }
    }

    public int stopTimeCount() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The count is not reset here, so the caller gets the ticks since the last refresh or
        // start.
        return timecount;
    }
}
