package internal.shared.core.download;

import com.sm.lib.download.FileDownloadManager;

import java.io.File;

/**
 * Tells the manager's listener that a download is complete, with the file's MIME type and path.
 */
public class SuccessCallback implements Runnable {
    private final FileDownloadManager manager;
    private final String url;
    private final File file;
    private final String mimeType;

    public SuccessCallback(FileDownloadManager manager, String url, File file, String mimeType) {
        this.manager = manager;
        this.url = url;
        this.file = file;
        this.mimeType = mimeType;
    }

    @Override
    public void run() {
        FileDownloadManager.getListener(manager).onSucceed(url, mimeType, file.getAbsolutePath());
    }
}
