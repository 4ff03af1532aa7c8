/*
 * Posts one low-priority download-progress notification per channel name and updates it in place.
 * init creates the channel on API 26 and above, builds and posts the first notification, and
 * stores the manager and builder in maps keyed by that name. updateProgress and cancelAll look
 * both up by name, so they do nothing for a name that init has not seen. Every post for a name
 * uses an id derived from the name, so each update replaces the same notification rather than
 * adding one.
 */
package com.pelsavo.novel.utils.file;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.renlemex.base.util.ApkUtils;
import com.pelsavo.novel.R;

import java.io.File;
import java.util.HashMap;

public class MyNotificationUtils {

    /**
     * The instance is created when this holder class is first initialised, which happens on the
     * first call to get().
     */
    public static class SingletonHolder {
        public static MyNotificationUtils instance = new MyNotificationUtils();

        public static MyNotificationUtils getInstance() {
            return instance;
        }
    }

    public static MyNotificationUtils get() {
        return SingletonHolder.getInstance();
    }

    /**
     * Keyed by channel name and filled only by init; calling init again with the same name
     * overwrites both entries.
     */
    public HashMap<String, NotificationManager> managerHashMap = new HashMap<>();
    /**
     * The same builder is mutated on every update, so text, icons and any content intent set
     * earlier carry into later posts.
     */
    public HashMap<String, NotificationCompat.Builder> builderHashMap = new HashMap<>();

    public void init(Context context, String channelName) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; below that the builder is created without a channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelName,
                    channelName,
                    NotificationManager.IMPORTANCE_LOW
            );
            notificationChannel.enableVibration(false);
            manager.createNotificationChannel(notificationChannel);
        }
        // buildNotification posts the notification and stores the builder before the manager is
        // stored here, so both maps are filled before init returns.
        buildNotification(manager, context, channelName);
        managerHashMap.put(channelName, manager);
    }


    private void buildNotification(NotificationManager manager, Context context, String channelName) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, channelName);
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
        } else {
            builder = new NotificationCompat.Builder(context);
            // Category and visibility are set only on API 21 to 25; on 26 and above the channel
            // controls this behaviour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setCategory(NotificationCompat.CATEGORY_PROGRESS);
                builder.setPriority(NotificationCompat.PRIORITY_LOW);
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            }
        }
        // Progress updates call notify many times, and alerting only once keeps them from sounding
        // again on each call.
        builder.setOnlyAlertOnce(true);
        builder.setDefaults(Notification.FLAG_ONLY_ALERT_ONCE);
        builder.setSmallIcon(R.mipmap.qqj_sdk_ic_qqj_down);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.qqj_sdk_ic_qqj_down));
        builder.setContentTitle(channelName);
        builder.setContentText("开始下载");
        builder.setTicker("新消息");
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setOngoing(true);// 按下清除按钮不会消失
        Notification notification = builder.build();
        builderHashMap.put(channelName, builder);
        manager.notify(getNotificationId(channelName), notification);
    }

    private NotificationManager getMyManager(String channelName) {
        return managerHashMap.get(channelName);
    }

    private NotificationCompat.Builder getBuilder(String channelName) {
        return builderHashMap.get(channelName);
    }

    /**
     * Null or empty names share the fixed id 1111; any other name maps to its hashCode, so the
     * same name always gives the same id.
     */
    private int getNotificationId(String channelName) {
        if (TextUtils.isEmpty(channelName)) return 1111;
        return channelName.hashCode();
    }


    public void updateProgress(Context context, String channelName, int progress, File file) {
        NotificationManager manager = getMyManager(channelName);
        NotificationCompat.Builder builder = getBuilder(channelName);
        if (manager == null || builder == null) {
            return;
        }
        // Only exactly 100 counts as done; any other value, even above 100 or negative, is drawn
        // as-is. For example, 42 shows a bar at 42 of 100 with the text ending in "42%".
        if (progress != 100) {
            builder.setProgress(100, progress, false);
            builder.setContentText("下载进度" + progress + "%");
            manager.notify(getNotificationId(channelName), builder.build());
        } else {
            builder.setContentText("下载完成")
                    .setProgress(0, 0, false);
            if (file != null) {
                // If building the install intent throws, the trace is printed and the finished
                // notification is still posted, only without a tap action.
                try {
                    Intent installApkIntent = ApkUtils.getInstallApkIntent(context, file);
                    builder.setContentIntent(PendingIntent.getActivity(context, 0, installApkIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            manager.notify(getNotificationId(channelName), builder.build());
        }
    }


    /**
     * Only the posted notification is removed; the map entries stay, so a later updateProgress
     * posts it again.
     */
    public void cancelAll(String channelName) {
        NotificationManager manager = getMyManager(channelName);
        if (manager != null)
            manager.cancel(getNotificationId(channelName));
    }

}
