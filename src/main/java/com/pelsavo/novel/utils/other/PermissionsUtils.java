/*
 * Runs the splash-screen permission chain and two on-demand permission requests through
 * XXPermissions. The splash chain asks for phone state, then storage, then fine location, and
 * skips each step whose StateHelper switch is off; each branch ends with the callback receiving
 * true. Grant results are reported with AppEventHttpUtils.eventHome, and the storage step saves a
 * writetag value of 1 or 2 in AppReadFiled. requestWrite and requestCalendar instead pass false
 * and show a settings hint unless every requested permission is granted.
 */
package com.pelsavo.novel.utils.other;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import com.renlemex.base.util.SmLog;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.List;

public class PermissionsUtils {

    /**
     * Receives true in the splash chain whatever the outcome, and true only on a full grant in
     * requestWrite and requestCalendar.
     */
    public interface PressionCallBack {
        void call(boolean isSucc);
    }

    /**
     * Entry point of the splash chain, which starts at the phone-state step.
     */
    public static void splashPermission(Context mContext, PressionCallBack pressionCallBack) {
        splashPermissionPhone(mContext, pressionCallBack);
    }

    public static void splashPermissionPhone(final Context context, final PressionCallBack pressionCallBack) {

        // With the switch off, no request is made and the chain moves on to storage.
        if (!StateHelper.isOpenPermissionPhone(context)) {
            splashPermissionWrite(context, pressionCallBack);
            return;
        }
        // With a null context, the callback fires at once and the storage and location steps are
        // not run.
        if (context == null) {
            pressionCallBack.call(true);
            return;
        }
        XXPermissions permissions = XXPermissions.with(context);
        permissions.permission(Manifest.permission.READ_PHONE_STATE);
        permissions.request(new OnPermission() {
            @Override
            public void noPermission(List<String> denied, boolean never) {
                // A denial sends no event; the chain just continues to storage.
                splashPermissionWrite(context, pressionCallBack);

            }

            @Override
            public void hasPermission(List<String> granted, boolean all) {
                // all is false when only part of the request was granted, and that case is logged
                // as p_0 instead of p_1.
                if (all) {
                    AppEventHttpUtils.eventHome(18, "dev_permission", "p_1");
                } else {
                    AppEventHttpUtils.eventHome(18, "dev_permission", "p_0");
                }
                SmLog.info("=xxxx==1=" + all);
                splashPermissionWrite(context, pressionCallBack);
            }
        });
    }

    public static void splashPermissionWrite(final Context context, final PressionCallBack pressionCallBack) {

        if (!StateHelper.isOpenPermissionWrite(context)) {
            // writetag is 1 when storage is not requested, and 2 only after the test write below
            // succeeds; a denial leaves any earlier value as it was.
            AppReadFiled.getInstance().saveInt(context, "writetag", 1);
            splashPermissionGeography(context, pressionCallBack);
            return;
        }
        XXPermissions permissions = XXPermissions.with(context);
        permissions.permission(Permission.Group.STORAGE);
        permissions.request(new OnPermission() {
            @Override
            public void noPermission(List<String> denied, boolean never) {
                splashPermissionGeography(context, pressionCallBack);
            }

            @Override
            public void hasPermission(List<String> granted, boolean all) {
                // Writes a small test.txt to the external storage root to check that writing
                // really succeeds; the result sets writetag and the file_permission event.
                File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "test.txt");

                try {
                    file.createNewFile();
                    try (Writer writerTemp = new BufferedWriter(new FileWriter(file))) {
                        writerTemp.write("content");
                        writerTemp.flush();
                    }
                    AppReadFiled.getInstance().saveInt(context, "writetag", 2);
                    AppEventHttpUtils.eventHome(18, "file_permission", "p_1");
                } catch (Exception e) {
                    e.printStackTrace();
                    SmLog.info(e.toString());
                    // A failure to create or write the file saves writetag 1 and sends a p_0
                    // event, and the chain still goes on to location.
                    AppReadFiled.getInstance().saveInt(context, "writetag", 1);
                    AppEventHttpUtils.eventHome(18, "file_permission", "p_0");
                }

                splashPermissionGeography(context, pressionCallBack);
            }
        });


    }

    public static void splashPermissionGeography(final Context context, final PressionCallBack pressionCallBack) {

        // Last step of the chain; with the switch off it finishes at once with true.
        if (!StateHelper.isOpenPermissionGeography(context)) {
            pressionCallBack.call(true);
            return;
        }
        XXPermissions permissions = XXPermissions.with(context);
        permissions.permission(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.request(new OnPermission() {
            @Override
            public void noPermission(List<String> denied, boolean never) {
                // Even on denial the chain reports true, so the caller goes on as if granted.
                pressionCallBack.call(true);

            }

            @Override
            public void hasPermission(List<String> granted, boolean all) {
                if (all) {
                    AppEventHttpUtils.eventHome(18, "gps_permission", "p_1");
                } else {
                    AppEventHttpUtils.eventHome(18, "gps_permission", "p_0");
                }
                SmLog.info("=xxxx==1=" + all);
                pressionCallBack.call(true);
            }
        });


    }

    /**
     * Unlike the splash chain, this reports false and shows a hint to enable storage in system
     * settings, both on denial and on a partial grant.
     */
    public static void requestWrite(Context context, PressionCallBack pressionCallBack) {
        XXPermissions permissions = XXPermissions.with(context);
        permissions.permission(Permission.Group.STORAGE);
        permissions.request(new OnPermission() {
            @Override
            public void noPermission(List<String> denied, boolean never) {
                pressionCallBack.call(false);
                MyApplication.getInstance().showToast("请在系统设置打开文件存储权限");
            }

            @Override
            public void hasPermission(List<String> granted, boolean all) {
                if (all) {
                    pressionCallBack.call(true);
                } else {
                    pressionCallBack.call(false);
                    MyApplication.getInstance().showToast("请在系统设置打开文件存储权限");
                }
                SmLog.info("=xxxx==1=" + all);
            }
        });


    }


    /**
     * Same flow as requestWrite, for the calendar permission group, with a hint to enable calendar
     * access.
     */
    public static void requestCalendar(Context context, PressionCallBack pressionCallBack) {
        XXPermissions permissions = XXPermissions.with(context);
        permissions.permission(Permission.Group.CALENDAR);
        permissions.request(new OnPermission() {
            @Override
            public void noPermission(List<String> denied, boolean never) {
                pressionCallBack.call(false);
                MyApplication.getInstance().showToast("请在系统设置打开日历设置权限");
            }

            @Override
            public void hasPermission(List<String> granted, boolean all) {
                if (all) {
                    pressionCallBack.call(true);
                } else {
                    pressionCallBack.call(false);
                    MyApplication.getInstance().showToast("请在系统设置打开日历设置权限");
                }
                SmLog.info("=xxxx==1=" + all);
            }
        });


    }

    /**
     * Matches the shared opening text of the settings hints above, which ask the user to enable a
     * permission in system settings.
     */
    public static final String OPEN_MSG="请在系统设置打开";

}
