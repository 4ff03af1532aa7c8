/*
 * Runs on the UI thread with the outcome of the last alarm set by an AlarmScheduleTask, and
 * reports it through the shared TimedPermissionCallback's callback and a toast.
 */
package app.share;

import com.renlemex.base.util.ToastUtils;

class AlarmResultTask implements Runnable {

        final AlarmScheduleTask scheduleTask;
        final boolean success;
        /**
         * Position in the delays array; it is always the last one, so for delays {30, 90}
         * onSuccess receives "90".
         */
        final int index;

        AlarmResultTask(AlarmScheduleTask scheduleTask, boolean success, int index) {
            this.scheduleTask = scheduleTask;
            this.success = success;
            this.index = index;
        }

        @Override
        public void run() {
            if (success) {
                if (scheduleTask.outer.callback != null) {
                    scheduleTask.outer.callback.onSuccess(scheduleTask.outer.delays[index] + "");
                }
                ToastUtils.getInstance().show(scheduleTask.outer.activity, "设置成功");
            } else {
                if (scheduleTask.outer.callback != null) {
                    scheduleTask.outer.callback.onFailure();
                }
                ToastUtils.getInstance().show(scheduleTask.outer.activity, "设置失败");
            }
        }
    }
