/*
 * Receives the calendar permission result for WelfareNavigation.scheduleAlarms. On a granted
 * result it hands itself to an AlarmScheduleTask on a ThreadManager worker. That task and
 * AlarmResultTask then read these final fields through their outer reference. Any other outcome
 * calls onFailure and shows a toast at once.
 */
package app.share;

import android.app.Activity;

import com.hjq.permissions.OnPermission;
import com.renlemex.base.thread.ThreadManager;
import com.renlemex.base.util.ToastUtils;

import java.util.List;

//  先申请权限，再在子线程依次设置，最后在UI线程提示结果
    final class TimedPermissionCallback implements OnPermission {

        final Activity activity;
        final String alarmTag;
        final long[] delays;
        /**
         * May be null; every use is null-checked.
         */
        final WelfareNavigation.SettingCallback callback;

        TimedPermissionCallback(long[] delays, Activity activity, String alarmTag,WelfareNavigation.SettingCallback callback) {
            this.delays = delays;
            this.activity = activity;
            this.alarmTag = alarmTag;
            this.callback = callback;
        }

        @Override
        public void hasPermission(List<String> strings, boolean ifGranted) {
            // A false flag fails the same way as noPermission.
            if (ifGranted) {
                //子线程处理
                ThreadManager.getInstance().execute(new AlarmScheduleTask(this));
            } else {
                if (callback != null) {
                    callback.onFailure();
                }
                ToastUtils.getInstance().show(activity, "权限获取失败");
            }
        }

        @Override
        public void noPermission(List<String> strings, boolean ifGranted) {
            if (callback != null) {
                callback.onFailure();
            }
            ToastUtils.getInstance().show(activity, "权限获取失败");
        }

    }
