/*
 * Counts down once per second on a java.util.Timer thread and reports each remaining value, then
 * completion, to a listener; starting again cancels the running countdown first.
 */
package app.share;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {
    private Timer timer;
    private CountdownListener listener;
    private int countdown = 6;

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    //倒计时时间
    public void start(int time) {
        // Cancels any running countdown so two timers never tick the same field.
        stop();
        countdown = time;
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Trace for start(3): the ticks give onChange(2) and onChange(1), then reach 0 and
                // call onFinish; onChange never receives the start value or 0.
                countdown--;
                if (countdown > 0) {
                    if (listener != null) {
                        listener.onChange(countdown);
                    }
                } else {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    //停止倒计时
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface CountdownListener {
        void onChange(int countdown);

        void onFinish();
    }

}
