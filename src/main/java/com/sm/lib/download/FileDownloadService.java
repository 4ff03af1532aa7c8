/*
 * Started service that keeps download requests in a queue drained by a worker launched in
 * onCreate. onStartCommand turns intent extras into a DownloadTask plus a NotificationInfo keyed
 * by URL. The static accessors at the bottom expose the queue, the manager, the notification map,
 * the running flag and the record step to code outside the class. onDestroy clears the flag, queue
 * and notification and cancels in-flight downloads through the shared FileDownloadManager.
 */
package com.sm.lib.download;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import internal.shared.core.db.DownloadRecordDao;
import internal.shared.core.download.QueueWorkerRunnable;
import internal.shared.core.download.ServiceDownloadListener;
import internal.shared.core.model.DownloadRecord;
import internal.shared.core.notification.NotificationHelper;
import com.renlemex.base.thread.ThreadManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 下载管理服务
 *
 */
public class FileDownloadService extends Service {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ICON_RES_ID = "iconResId";
    public static final String EXTRA_FOLDER_PATH = "folderPath";
    public static final String EXTRA_FILENAME = "filename";
    /**
     * Set true in onCreate and false in onDestroy; read from outside through isRunning.
     */
    public boolean running;
    public BlockingQueue<DownloadTask> taskQueue;
    public FileDownloadManager downloadManager;
    public Map<String, NotificationInfo> notifications;

    @Override
    public IBinder onBind(Intent intent) {
        // Null: the service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        notifications = new HashMap<>();
        taskQueue = new LinkedBlockingQueue<>();
        downloadManager = new FileDownloadManager(getApplicationContext(), new ServiceDownloadListener(this));
        startQueueWorker();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared before the queue and active calls are torn down, so isRunning already reports
        // false while they are.
        running = false;
        cancelNotification();
        notifications.clear();
        taskQueue.clear();
        downloadManager.stop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle data = intent.getExtras();
        if (data != null) {
            String title = data.getString(EXTRA_TITLE);
            String folderPath = data.getString(EXTRA_FOLDER_PATH);
            String filename = data.getString(EXTRA_FILENAME);
            String url = data.getString(EXTRA_URL);
            // 通知传参
            int iconResId = data.getInt(EXTRA_ICON_RES_ID);
            int nid = getNotificationId();
            NotificationInfo info = new NotificationInfo(nid, title, iconResId);
            // A repeated URL replaces its earlier entry, even when the task itself is not queued
            // again.
            notifications.put(url, info);
            // 加入队列
            DownloadTask task = new DownloadTask(url, folderPath, filename);
            enqueueTask(task);
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, which re-enqueues the task; the Range request then resumes from the partial
        // file.
        return START_REDELIVER_INTENT;
    }

    private void cancelNotification() {
        int nid = getNotificationId();
        NotificationHelper.cancel(nid, getApplicationContext());
    }

    private int getNotificationId() {
        // Fixed id: every NotificationInfo and the cancel in onDestroy use the same value.
        return 6660;
    }

    private void startQueueWorker() {
        ThreadManager.getInstance().execute(new QueueWorkerRunnable(this));
    }

    // 任务入队
    private void enqueueTask(DownloadTask task) {
        try {
            if (!isQueued(task)) {
                // The queue is unbounded, so put does not block here.
                taskQueue.put(task);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private boolean isQueued(DownloadTask task) {
        // Only tasks still waiting are checked; a task already removed from the queue is not seen,
        // so the same URL can be queued again.
        for (DownloadTask t : taskQueue) {
            if (t.url != null && t.url.equals(task.url)) {
                return true;
            }
        }
        return false;
    }

    // 记录下载信息
    private void recordDownload(DownloadTask task) {
        File file = new File(task.folderPath, task.filename);
        DownloadRecord record = DownloadRecordDao.find(task.url, getApplicationContext());
        // No record: insert one. A record whose path differs is replaced by a delete and then an
        // insert; a record with a matching or null path is left as is.
        if (record == null) {
            DownloadRecordDao.insert(new DownloadRecord(task.url, task.filename, file.getAbsolutePath()), getApplicationContext());
        } else if (record.filePath != null && !record.filePath.equals(file.getAbsolutePath())) {
            DownloadRecordDao.delete(task.url, getApplicationContext());
            DownloadRecordDao.insert(new DownloadRecord(task.url, task.filename, file.getAbsolutePath()), getApplicationContext());
        }
    }

    public static class NotificationInfo {
        public int id;
        public String title;
        public int iconResId;

        public NotificationInfo(int id, String title, int iconResId) {
            this.id = id;
            this.title = title;
            this.iconResId = iconResId;
        }
    }

    public static class DownloadTask {
        public String url;
        public String folderPath;
        public String filename;

        public DownloadTask(String url, String folderPath, String filename) {
            this.url = url;
            this.folderPath = folderPath;
            this.filename = filename;
        }
    }

    public static BlockingQueue getTaskQueue(FileDownloadService service) {
        return service.taskQueue;
    }

    public static FileDownloadManager getDownloadManager(FileDownloadService service) {
        return service.downloadManager;
    }

    public static boolean isRunning(FileDownloadService service) {
        return service.running;
    }

    public static Map getNotifications(FileDownloadService service) {
        return service.notifications;
    }

    public static void saveTask(FileDownloadService service, DownloadTask task) {
        service.recordDownload(task);
    }

}
