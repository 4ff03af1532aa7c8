/*
 * Runnable for one patch download: run builds a FileDownloadManager with a DownloadListener for
 * this task and saves url into file's parent folder under file's name.
 */
package app.tinker;

import android.app.Application;

import com.sm.lib.download.FileDownloadManager;

import java.io.File;

public class PatchDownloadTask implements Runnable {
    public final File file;
    public final String url;
    public final Application application;

    // The updater is accepted but not kept
    public PatchDownloadTask(PatchUpdater patchUpdater, Application application,String url, File file) {
        this.application=application;
        this.url = url;
        this.file = file;
    }

    @Override
    public void run() {
        // The listener later reads application from this task when the download succeeds.
        new FileDownloadManager(application.getApplicationContext(), new DownloadListener(this)).download(url, file.getParent(), file.getName());
    }

}
