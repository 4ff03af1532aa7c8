/*
 * Builds one progress notification per download id on a low-importance channel, and removes it by
 * the same id.
 */
package internal.shared.core.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Shows and cancels the download notification.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "download";

    public static void showProgress(int id, String title, int iconResId, int progress, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from Android O on. Creating a channel whose id already exists does
        // not add a second one, so doing this on every update is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        }
        // The bar's maximum is 100, so progress is read as a whole percentage from 0 to 100.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(iconResId)
                .setContentTitle(title)
                .setContentText("下载进度" + progress + "%")
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        // Reusing the id replaces the earlier notification in place. Only-alert-once keeps the
        // updates from sounding again, and ongoing keeps the user from swiping it away before
        // cancel.
        manager.notify(id, builder.build());
    }

    public static void cancel(int id, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
