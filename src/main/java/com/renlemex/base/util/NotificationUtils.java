/*
 * Shows a low-priority, ongoing download progress notification for each channel id and updates it
 * as the download moves on. init creates the channel on Android O and later, posts the first
 * notification, and caches the manager and builder under that channel id. updateProgress,
 * notifyClick2Open, notifyClick2Install and cancelAll look up those cached objects and do nothing
 * for a channel that was never initialised. The notification id comes from the channel id's hash,
 * so every notify for a channel replaces that channel's notification. One instance, created by the
 * holder class, is shared through get().
 */
package com.renlemex.base.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.renlemex.base.R;

import java.io.File;
import java.util.HashMap;

public class NotificationUtils {

    /**
     * Fallback notification id used when the channel id is empty.
     */
    public static final int DEFAULT_NOTIFICATION_ID = 1111;

    /**
     * Both maps are keyed by channel id and filled by init. The cached builder keeps the title,
     * icons and ongoing flag, so later updates only change the text, progress and intent.
     */
    public HashMap<String, NotificationManager> managerHashMap = new HashMap<>();
    public HashMap<String, NotificationCompat.Builder> builderHashMap = new HashMap<>();

    public static class SingletonHolder {
        public static NotificationUtils instance = new NotificationUtils();
    }

    public static NotificationUtils get() {
        return SingletonHolder.instance;
    }

    //初始化通知栏
    public void init(Context context, String notificationTitle, String channelId) {
        // An empty channel id registers nothing, so later calls with it find no manager and do
        // nothing.
        if (TextUtils.isEmpty(channelId)) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel uses its id as its visible name and low importance.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(notificationChannel);
        }
        buildNotification(manager, context, notificationTitle, channelId);
        managerHashMap.put(channelId, manager);
    }

    /**
     * 创建通知窗口
     */
    private void buildNotification(NotificationManager manager, Context context, String notificationTitle, String channelId) {
        NotificationCompat.Builder builder;
        // On O and later the builder is bound to the channel. Older versions use the builder
        // without a channel and set priority and visibility only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, channelId);
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
        } else {
            builder = new NotificationCompat.Builder(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setPriority(NotificationCompat.PRIORITY_LOW);
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            }
        }
        //接收消息的时候只在第一次响
        builder.setOnlyAlertOnce(true);
        //设置册除通知的震动，声音，闪光灯权限
        builder.setDefaults(8);
        // 通知的小图标
        builder.setSmallIcon(R.drawable.ic_download);
        // 通知的大图标
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_download));
        // 通知标题
        builder.setContentTitle(notificationTitle);
        // 通知消息的文本
        builder.setContentText("开始下载");
        //设置在通知栏显示通知时给的tick消息
        builder.setTicker("新消息");
        // 通知发生的时间
        builder.setWhen(System.currentTimeMillis());
        // 是否自动点击消失
        builder.setAutoCancel(false);
        // 是否可以移除,true:可以，false:不可以
        builder.setOngoing(true);
        Notification notification = builder.build();
        // The builder is cached before the first notify so that later updates can rebuild from the
        // same settings.
        builderHashMap.put(channelId, builder);
        manager.notify(getNotificationId(channelId), notification);
    }

    private int getNotificationId(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return DEFAULT_NOTIFICATION_ID;
        }
        // A given channel id always yields the same id, so repeated notify calls for it overwrite
        // one notification instead of adding new ones.
        return channelId.hashCode();
    }

    private NotificationManager getNotificationManager(String channelId) {
        return managerHashMap.get(channelId);
    }

    private NotificationCompat.Builder getBuilder(String channelId) {
        return builderHashMap.get(channelId);
    }

    /**
     * 更新通知进度
     *
     * @param context
     * @param progress
     */
    public void updateProgress(Context context, String channelId, int progress) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        NotificationManager manager = getNotificationManager(channelId);
        NotificationCompat.Builder builder = getBuilder(channelId);
        if (manager != null && builder != null) {
            // The maximum is fixed at 100, so progress is read as a percentage. For example,
            // progress 42 fills the bar to 42 of 100 and the text shows 下载进度42%. Values are not
            // clamped.
            builder.setProgress(100, progress, false);
            builder.setContentText("下载进度" + progress + "%");
            manager.notify(getNotificationId(channelId), builder.build());
        }
    }

    public void cancelAll(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        NotificationManager manager = getNotificationManager(channelId);
        if (manager != null) {
            // Cancels only the notification posted under this channel's id. The cached manager and
            // builder remain, so a later update can post it again.
            manager.cancel(getNotificationId(channelId));
        }

    }

    /**
     * @param context
     */
    public void notifyClick2Open(Context context, String channelId) {
        // There is no empty-id check here, but an id that was never initialised finds no cached
        // objects, so nothing is posted.
        NotificationManager manager = getNotificationManager(channelId);
        NotificationCompat.Builder builder = getBuilder(channelId);
        if (manager != null && builder != null) {
            // A progress of 0 out of 0 with indeterminate set to false removes the progress bar.
            builder.setContentText("点击打开").setProgress(0, 0, false);
            try {
                PendingIntent contentIntent = PendingIntent.getActivity(
                        context,
                        0,
                        context.getPackageManager().getLaunchIntentForPackage(channelId),
                        PendingIntent.FLAG_UPDATE_CURRENT);

                builder.setContentIntent(contentIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            manager.notify(getNotificationId(channelId), builder.build());
        }
    }

    /**
     * 安装
     *
     * @param context
     * @param apkPath
     */
    public void notifyClick2Install(Context context, String channelId, String apkPath) {
        NotificationManager manager = getNotificationManager(channelId);
        NotificationCompat.Builder builder = getBuilder(channelId);
        if (manager != null && builder != null) {
            builder.setContentText("下载完成").setProgress(0, 0, false);
            try {
                PendingIntent contentIntent = PendingIntent.getActivity(
                        context,
                        0,
                        ApkUtils.getInstallApkIntent(context, new File(apkPath)),
                        PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(contentIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            manager.notify(getNotificationId(channelId), builder.build());
        }
    }
}
