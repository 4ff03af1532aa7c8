/*
 * Shared singleton that counts whole seconds on a Timer thread between startCounting and
 * stopCounting.
 */
package ad.popup;

import java.util.Timer;
import java.util.TimerTask;

public class SecondCounter {
    public static SecondCounter instance;
    public int count = 0;
    public Timer timer;

    public static SecondCounter getInstance() {
        if (instance == null) {
            instance = new SecondCounter();
        }
        return instance;
    }

    /**
     * Returns the seconds counted so far; a second call without a new start returns the same
     * value.
     */
    public int stopCounting() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        return count;
    }

    public void startCounting() {
        // count resets on every start, but a running timer is kept, so restarting without stopping
        // only zeroes the count.
        count = 0;
        if (timer == null) {
            timer = new Timer();
            // The first tick comes after one second, so stopping within the first second returns
            // 0.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    count++;
                }
            }, 1000, 1000);
        }
    }
}
