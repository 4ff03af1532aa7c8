package internal.shared.core.download;

import com.sm.lib.download.FileDownloadManager;

/**
 * Hands a download's progress, as a formatted percentage, to the manager's listener on the UI thread.
 */
public class ProgressCallback implements Runnable {
    private final FileDownloadManager manager;
    private final String url;
    private final float progress;

    public ProgressCallback(FileDownloadManager manager, String url, float progress) {
        this.manager = manager;
        this.url = url;
        this.progress = progress;
    }

    @Override
    public void run() {
        FileDownloadManager.getListener(manager).onProgressChange(url, FileDownloadManager.getPercentFormat(manager).format(progress));
    }
}
