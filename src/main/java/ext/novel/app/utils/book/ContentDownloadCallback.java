package ext.novel.app.utils.book;

import com.pelsavo.novel.listener.book.ContentLoadLinster;
import com.sm.lib.download.FileDownloadManager;

import java.io.File;

/**
 * ReadContentLoadUtils' download listener: hands the chapter file, or the failure, to the
 * content listener (which may be null). Progress is not reported.
 */
public class ContentDownloadCallback implements FileDownloadManager.FileDownloadListener {
    private final ContentLoadLinster listener;
    private final File file;

    public ContentDownloadCallback(ContentLoadLinster listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void onProgressChange(String url, String progress) {
    }

    @Override
    public void onSucceed(String url, String mimeType, String filePath) {
        if (listener != null) {
            listener.onFileLoaded(file);
        }
    }

    @Override
    public void onFail(String msg) {
        if (listener != null) {
            listener.onFailed(msg);
        }
    }
}
