package mine.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs one task on the main thread once the delay has passed.
 */
public class DelayedTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long delay;
    private Runnable runnable;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public void start() {
        if (runnable != null) {
            handler.postDelayed(runnable, delay);
        }
    }
}
