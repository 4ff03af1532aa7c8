/*
 * Worker loop of the download service. It polls the service's task queue, records each task
 * through the service, then passes the task's url, folder and file name to the service's download
 * manager. It stops once the service reports it is not running, or when the thread is interrupted.
 */
package internal.shared.core.download;

import com.sm.lib.download.FileDownloadService;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Takes the service's queued tasks one at a time, records each and downloads it, while the service
 * runs.
 */
public class QueueWorkerRunnable implements Runnable {
    private final FileDownloadService service;

    public QueueWorkerRunnable(FileDownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        BlockingQueue queue = FileDownloadService.getTaskQueue(service);
        while (FileDownloadService.isRunning(service)) {
            try {
                // The one-second timeout lets the loop recheck the running flag at least once a
                // second even while the queue stays empty; a timeout yields null, which is
                // skipped.
                FileDownloadService.DownloadTask task = (FileDownloadService.DownloadTask) queue.poll(1, TimeUnit.SECONDS);
                if (task != null) {
                    // The task is saved before the download starts, so it is on record while the
                    // download is in progress.
                    FileDownloadService.saveTask(service, task);
                    FileDownloadService.getDownloadManager(service).download(task.url, task.folderPath, task.filename);
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
