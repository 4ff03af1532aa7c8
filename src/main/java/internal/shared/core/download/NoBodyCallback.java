package internal.shared.core.download;

import com.sm.lib.download.FileDownloadManager;

/**
 * Reports a response that came back without a body as a failed download.
 */
public class NoBodyCallback implements Runnable {
    private final FileDownloadManager manager;
    private final String url;

    public NoBodyCallback(FileDownloadManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        FileDownloadManager.getListener(manager).onFail("下载失败，无内容: " + url);
    }
}
