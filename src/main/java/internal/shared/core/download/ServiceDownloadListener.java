/*
 * Links the download manager's events to the service's per-url notification map. Progress updates
 * a notification only while its url is still in the map. Success or failure removes the url and
 * cancels that notification, so a later progress event for the same url does nothing.
 */
package internal.shared.core.download;

import com.sm.lib.download.FileDownloadManager;
import com.sm.lib.download.FileDownloadService;

import internal.shared.core.notification.NotificationHelper;

/**
 * Shows the service's download progress in its notification and clears it when a download ends.
 */
public class ServiceDownloadListener implements FileDownloadManager.FileDownloadListener {
    private final FileDownloadService service;

    public ServiceDownloadListener(FileDownloadService service) {
        this.service = service;
    }

    @Override
    public void onProgressChange(String url, String progress) {
        FileDownloadService.NotificationInfo info = (FileDownloadService.NotificationInfo) FileDownloadService.getNotifications(service).get(url);
        if (info != null) {
            // The formatted percentage is parsed back to a float and then truncated, so "42.7" is
            // shown as 42 on the bar.
            NotificationHelper.showProgress(info.id, info.title, info.iconResId, (int) Float.parseFloat(progress), service.getApplicationContext());
        }
    }

    @Override
    public void onSucceed(String url, String mimeType, String filePath) {
        end(url);
    }

    @Override
    public void onFail(String msg) {
        // FailCallback and NoBodyCallback end the message with ": " and the url.
        end(msg.substring(msg.indexOf(": ") + 2));
    }

    private void end(String url) {
        // remove, not get, so each url's notification is cancelled at most once, and its entry no
        // longer grows the map.
        FileDownloadService.NotificationInfo info = (FileDownloadService.NotificationInfo) FileDownloadService.getNotifications(service).remove(url);
        if (info != null) {
            NotificationHelper.cancel(info.id, service.getApplicationContext());
        }
    }
}
