/*
 * Posted as a Runnable, this reports a failed download to the manager's listener, with the URL
 * appended to a fixed failure message.
 */
package internal.shared.core.download;

import com.sm.lib.download.FileDownloadManager;

/**
 * Reports a download that failed or was stopped.
 */
public class FailCallback implements Runnable {
    private final FileDownloadManager manager;
    private final String url;

    public FailCallback(FileDownloadManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        FileDownloadManager.getListener(manager).onFail("下载失败: " + url);
    }
}
