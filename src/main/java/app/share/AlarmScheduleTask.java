/*
 * Background step that sets one alarm per delay, in array order, and hands only the final result
 * to the UI thread.
 */
package app.share;

import com.renlemex.base.thread.HandlerManager;

class AlarmScheduleTask implements Runnable {

        final TimedPermissionCallback outer;

        AlarmScheduleTask(TimedPermissionCallback outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // A null or empty array posts nothing, so neither the callback nor a toast fires.
            if (outer.delays != null) {
                for (int i = 0; i < outer.delays.length; i++) {
                    long delay = outer.delays[i];
                    // Each delay is multiplied by 1000 before the call, so 60 becomes 60000.
                    boolean success = AlarmSetter.setAlarm(outer.activity, outer.alarmTag, "", delay * 1000, 2);
                    // 只有最后一项的结果会回到UI线程
                    if (i + 1 == outer.delays.length) {
                        HandlerManager.getInstance().postUiThread(new AlarmResultTask(this, success, i));
                    }
                }
            }

        }
    }
