/*
 * Runs a six-second countdown that keeps the top ad locked and then unlocks it. startTopAdTimer
 * resets the state and starts a one-second java.util.Timer, and each tick reports the remaining
 * count through OnAdTimerCallback. The last tick clears the lock, fires onRelieveLockAd and
 * cancels the timer. All access to the count, lock flag and timer is synchronized on the helper,
 * and the callbacks run on the Timer thread while that monitor is held.
 */
package com.pelsavo.novel.utils.listen;

import java.util.Timer;
import java.util.TimerTask;

//顶部广告计时器
public class ListenAdTimerHelper {
    public int topAdTimeCount = 0;
    public boolean isHaveLock=false;
    public Timer timer;
    public OnAdTimerCallback onAdTimerCallback;

    public interface OnAdTimerCallback {
        void onTopAdTimeChange(int timeCount);

        void onRelieveLockAd();
    }

    public void setOnAdTimerCallback(OnAdTimerCallback onAdTimerCallback) {
        this.onAdTimerCallback = onAdTimerCallback;
    }

    /**
     * 开始计时
     */
    private synchronized void startWork() {
        if (timer == null) {
            timer = new Timer();
            final Timer current = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (ListenAdTimerHelper.this) {
                        // A tick from a timer that has since been replaced does nothing.
                        if (timer != current) {
                            return;
                        }
                        // Trace from 6: ticks one to five count down to 5, 4, 3, 2 and 1 and
                        // report each value, and tick six finds 1, so it takes the unlock branch.
                        if (topAdTimeCount > 1) {
                            topAdTimeCount--;
                            if (topAdTimeCount >= 1 && onAdTimerCallback != null) {
                                onAdTimerCallback.onTopAdTimeChange(topAdTimeCount);
                            }
                        } else {
                            if (isHaveLock) {
                                isHaveLock = false;
                                if (onAdTimerCallback != null) {
                                    onAdTimerCallback.onRelieveLockAd();
                                }
                                // Calling stopWork here works because the monitor is reentrant and
                                // Timer.cancel may be called from inside one of its own tasks.
                                stopWork();
                            }
                        }
                    }
                }
            }, 1000, 1000);
        }
    }

    /**
     * 停止计时
     */
    private synchronized void stopWork() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public synchronized void startTopAdTimer() {
        // Stopping first means a restart always begins a fresh timer with a full count, and the
        // old timer's pending ticks are ignored.
        stopWork();
        isHaveLock = true;
        topAdTimeCount = 6;
        startWork();
    }
}
