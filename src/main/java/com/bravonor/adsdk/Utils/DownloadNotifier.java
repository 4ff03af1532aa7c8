/*
 * Posts one notification per download, keyed by the FileInfo id, for the preparing, in-progress,
 * completed and failed states. Each show method does nothing unless the FileInfo is non-null with
 * a non-zero id and a file name. On API 26 and above it first creates a low-importance channel
 * whose id is the FileInfo id and whose name is the file name, then notifies under that id; below
 * 26 it fills the shared NotificationCompat builder. The builder and the DownloadService intent
 * are fields reused by every call, so a title, progress, action or extra set by one call stays on
 * them until a later call overwrites it.
 */
package com.bravonor.adsdk.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bravonor.adsdk.bean.FileInfo;
import com.bravonor.adsdk.service.DownloadService;

import java.math.BigDecimal;

public class DownloadNotifier {
   public NotificationManager notificationManager = null;
    public NotificationCompat.Builder builder;
    /**
     * Targets DownloadService. The completed and failed methods set its action and put the
     * FileInfo under "fileInfo", so the service receives them when that notification is tapped.
     */
    public Intent intent;
    public Context context;

    public DownloadNotifier(Context context) {
        this.context = context;
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(this.context);
        intent = new Intent(this.context, DownloadService.class);
    }


    /**
     * Callers pass the FileInfo id, which is the id every show method notifies under.
     */
    public void cancelNotification(int id) {
        notificationManager.cancel(id);
    }


    /**
     * Tapping the result starts DownloadService with action ACTION_INSTALL and the FileInfo
     * attached. The progress bar is drawn full and determinate.
     */
    public void showDownloadComplete(FileInfo fileInfo) {
        if (fileInfo != null && fileInfo.getId()!=0 &&fileInfo.getFileName()!=null ) {
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                // The channel id is the FileInfo id as a string, and setChannelId below must use
                // the same string so the notification goes to this channel.
                NotificationChannel channel = new NotificationChannel(fileInfo.getId() + "", fileInfo.getFileName(), NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
                intent.setAction("ACTION_INSTALL");
                intent.putExtra("fileInfo", fileInfo);
                // The FileInfo id is also the PendingIntent request code, so each download gets
                // its own PendingIntent, and FLAG_UPDATE_CURRENT replaces the extras of an earlier
                // one with the same code.
                PendingIntent pendingIntent = PendingIntent.getService(context, fileInfo.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = new Notification.Builder(context).setChannelId(String.valueOf(fileInfo.getId()))
                        .setContentTitle("\u4e0b\u8f7d\u5b8c\u6210\uff1a"+fileInfo.getFileName())
                        .setContentText("\u70b9\u51fb\u5b89\u88c5")
                        .setProgress(100, 100, false)
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon))
                        .setContentIntent(pendingIntent).build();
                new Notification.Builder(context, "" + fileInfo.getId());

                // Notifying under the FileInfo id replaces any earlier preparing or progress
                // notification for the same download instead of adding a new one.
                notificationManager.notify(fileInfo.getId(), notification);
            } else {
                // Below API 26 the shared compat builder is reused, so icons, progress, title and
                // text left by an earlier call are all set again here before building.
                builder.setSmallIcon(context.getApplicationInfo().icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon))
                        .setProgress(100, 100, false)
                        .setContentTitle("\u4e0b\u8f7d\u5b8c\u6210\uff1a"+fileInfo.getFileName())
                        .setContentText("\u70b9\u51fb\u5b89\u88c5");
                intent.setAction("ACTION_INSTALL");
                intent.putExtra("fileInfo", fileInfo);
                PendingIntent pendingIntent = PendingIntent.getService(context, fileInfo.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = builder.setContentIntent(pendingIntent).build();
                notificationManager.notify(fileInfo.getId(), notification);
            }
        }
    }


    /**
     * Posts the first notification for a download with no progress bar. The tap target is the
     * shared intent with whatever action and extra it already holds.
     */
    public void showPreparing(FileInfo fileInfo) {
        if (fileInfo != null && fileInfo.getId()!=0&& fileInfo.getFileName()!=null) {
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(fileInfo.getId() + "", fileInfo.getFileName(), NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
                PendingIntent pendingIntent = PendingIntent.getService(context, fileInfo.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setChannelId(String.valueOf(fileInfo.getId()))
                        .setContentTitle("\u51c6\u5907\u4e0b\u8f7d\uff1a"+fileInfo.getFileName())
                        .setContentText("\u8bf7\u7a0d\u540e...")
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon))
                        .setContentIntent(pendingIntent).build();
                notificationManager.notify(fileInfo.getId(), builder.build());

            } else {
                builder.setSmallIcon(context.getApplicationInfo().icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon))
                        .setContentTitle("\u51c6\u5907\u4e0b\u8f7d\uff1a"+fileInfo.getFileName())
                        .setContentText("\u8bf7\u7a0d\u540e...");
                PendingIntent pendingIntent = PendingIntent.getService(context, fileInfo.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = builder.setContentIntent(pendingIntent).build();
                notificationManager.notify(fileInfo.getId(), notification);
            }
        }
    }

    /**
     * Tapping the failed notification starts DownloadService with action ACTION_START and the
     * FileInfo, and the progress bar is indeterminate.
     */
    public void showDownloadFailed(FileInfo fileInfo) {

        if (fileInfo !=null && fileInfo.getId()!=0&& fileInfo.getFileName()!=null) {
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                Log.i("noexcep", "1:"+fileInfo.getFileName()+"...."+fileInfo.getId());
                NotificationChannel channel = new NotificationChannel(fileInfo.getId()+"", fileInfo.getFileName(), NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
                intent.setAction("ACTION_START");
                intent.putExtra("fileInfo", fileInfo);
                PendingIntent pendingIntent = PendingIntent.getService(context, fileInfo.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = new Notification.Builder(context).setChannelId(String.valueOf(fileInfo.getId()))
                        .setContentTitle("\u4e0b\u8f7d\u5931\u8d25\uff1a"+fileInfo.getFileName())
                        .setContentText("\u7a0d\u540e\u70b9\u51fb\u7ee7\u7eed\u5b89\u88c5")
                        .setProgress(100, 100, true)
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon))
                        .setContentIntent(pendingIntent).build();
                notificationManager.notify(fileInfo.getId(), notification);
            } else {
                Log.i("noexcep", "2:"+fileInfo.getFileName());
                builder.setSmallIcon(context.getApplicationInfo().icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon))
                        .setProgress(100, 100, true)
                        .setContentTitle("\u4e0b\u8f7d\u5931\u8d25\uff1a"+fileInfo.getFileName())
                        .setContentText("\u7a0d\u540e\u70b9\u51fb\u7ee7\u7eed\u5b89\u88c5");
                intent.setAction("ACTION_START");
                intent.putExtra("fileInfo", fileInfo);
                PendingIntent pendingIntent = PendingIntent.getService(context, fileInfo.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = builder.setContentIntent(pendingIntent).build();
                notificationManager.notify(fileInfo.getId(), notification);
            }
        }
    }


    /**
     * The content text shows total followed by a percent sign and the bar is always indeterminate,
     * so callers pass the percentage in total.
     */
    public void showProgress(int progress, int total, long red, FileInfo fileInfo) {

        if (fileInfo != null && fileInfo.getId()!=0&& fileInfo.getFileName()!=null) {
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                Log.i("noexcep", "3:"+fileInfo.getFileName()+"...."+fileInfo.getId()+"...."+total);
                NotificationChannel channel = new NotificationChannel(fileInfo.getId() + "", fileInfo.getFileName(), NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
                // This uses the shared intent, which may still carry the action and FileInfo from
                // an earlier completed or failed call for any download.
                PendingIntent pendingIntent = PendingIntent.getService(context, fileInfo.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setChannelId(String.valueOf(fileInfo.getId()))
                        .setContentTitle("\u6b63\u5728\u4e0b\u8f7d\uff1a"+fileInfo.getFileName())
                        .setContentText("\u4e0b\u8f7d\u8fdb\u5ea6\uff1a"+total+"%")
                        .setProgress(100, 100, true)
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon))
                        .setContentIntent(pendingIntent);
                notificationManager.notify(fileInfo.getId(), builder.build());
            } else {
                builder.setSmallIcon(context.getApplicationInfo().icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon))
                        .setContentText("\u4e0b\u8f7d\u8fdb\u5ea6\uff1a"+total+"%  \u5e94\u7528\u5927\u5c0f\uff1a"+new BigDecimal(red).divide(new BigDecimal(1024000)).setScale(1, BigDecimal.ROUND_HALF_UP)+"M");
                builder.setProgress(100, 100, true).setContentTitle("\u6b63\u5728\u4e0b\u8f7d\uff1a"+fileInfo.getFileName());
                // A fresh intent with no action or extras shadows the field here, so tapping an
                // in-progress notification below API 26 starts DownloadService without a FileInfo.
                Intent intent = new Intent(context, DownloadService.class);
                PendingIntent pendingIntent = PendingIntent.getService(context, fileInfo.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = builder.setContentIntent(pendingIntent).build();
                notificationManager.notify(fileInfo.getId(), notification);
            }
        }

    }
}
