package com.pelsavo.novel.utils.time;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

/**
 * Step-by-step delayed loading on the main thread: each run() step waits the delay set by the
 * delayed() call before it, counted from the end of the previous step. start() runs the chain;
 * clearAllRunable() drops the steps not run yet.
 */
public class SubstepDelayedLoad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<Long> delays = new LinkedList<>();
    private final LinkedList<Runnable> steps = new LinkedList<>();
    private long nextDelay;

    public SubstepDelayedLoad delayed(long millis) {
        nextDelay = millis;
        return this;
    }

    public SubstepDelayedLoad run(Runnable runnable) {
        delays.add(nextDelay);
        steps.add(runnable);
        nextDelay = 0;
        return this;
    }

    public void start() {
        if (steps.isEmpty()) {
            return;
        }
        final Runnable step = steps.removeFirst();
        long delay = delays.removeFirst();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                step.run();
                start();
            }
        }, delay);
    }

    public void clearAllRunable() {
        steps.clear();
        delays.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
