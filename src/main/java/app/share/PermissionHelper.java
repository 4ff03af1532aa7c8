/*
 * Wraps XXPermissions requests for storage, or for storage plus camera, and turns the two library
 * callbacks into a plain success or failure on a listener. Every failure path also shows a toast
 * asking the user to enable the permissions in system settings, even when the listener is null.
 */
package app.share;

import android.Manifest;
import android.content.Context;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.renlemex.base.util.ToastUtils;

import java.util.List;

public class PermissionHelper {

    //申请存储权限
    public static void requestStoragePermission(final Context context, final PermissionResultListener listener) {
        // Success is reported only when hasPermission's flag is true; a false flag is handled
        // exactly like a denial.
        XXPermissions.with(context).permission(Permission.Group.STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> strings, boolean ifGranted) {
                if (ifGranted) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onFail();
                    }
                    ToastUtils.getInstance().show(context, "请在系统设置打开文件存储权限");
                }
            }
            @Override
            public void noPermission(List<String> strings, boolean ifGranted) {
                // The flag passed here is ignored; any denial leads to onFail and the settings
                // toast.
                if (listener != null) {
                    listener.onFail();
                }
                ToastUtils.getInstance().show(context, "请在系统设置打开文件存储权限");
            }
        }
        );
    }

    //申请存储权限和摄像头权限
    public static void requestCameraPermission(final Context context, final PermissionResultListener listener) {
        // The storage group and CAMERA go in one request, so the listener gets a single outcome
        // for both.
        XXPermissions.with(context).permission(Permission.Group.STORAGE).permission(Manifest.permission.CAMERA).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> strings, boolean ifGranted) {
                if (ifGranted) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onFail();
                    }
                    ToastUtils.getInstance().show(context, "请在系统设置打开文件存储权限和摄像头权限");
                }
            }

            @Override
            public void noPermission(List<String> strings, boolean ifGranted) {
                if (listener != null) {
                    listener.onFail();
                }
                ToastUtils.getInstance().show(context, "请在系统设置打开文件存储权限和摄像头权限");
            }
        });
    }

    //权限申请结果监听器
    public interface PermissionResultListener {
        /**
         * onSuccess fires only when hasPermission's flag is true; onFail covers every other
         * outcome.
         */
        void onSuccess();
        void onFail();
    }
}
