package ext.novel.app.utils.book;

import android.text.TextUtils;

import com.pelsavo.novel.listener.book.ContentLoadLinster;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.utils.book.ReadContentLoadUtils2;
import com.sm.lib.download.FileDownloadManager;

import java.io.File;
import java.util.List;

/**
 * ReadContentLoadUtils2's download listener: reports the chapter numbered "from" as soon as it is
 * saved, then has the loader fetch the next chapter; after the last one it reports (once) if
 * nothing was reported yet. A failure is reported once and ends the batch.
 */
public class BatchContentDownloadCallback implements FileDownloadManager.FileDownloadListener {
    private final ReadContentLoadUtils2 loader;
    private final String from;
    private final List<TxtChapter> chapters;
    private final ContentLoadLinster listener;
    private final File file;
    private final String catId;

    public BatchContentDownloadCallback(ReadContentLoadUtils2 loader, String from, List<TxtChapter> chapters,
                                        ContentLoadLinster listener, File file, String catId) {
        this.loader = loader;
        this.from = from;
        this.chapters = chapters;
        this.listener = listener;
        this.file = file;
        this.catId = catId;
    }

    @Override
    public void onProgressChange(String url, String progress) {
    }

    @Override
    public void onSucceed(String url, String mimeType, String filePath) {
        if (listener != null && !loader.isCall && !TextUtils.isEmpty(from)
                && from.equals(String.valueOf(chapters.get(loader.index).getChapter_num()))) {
            loader.isCall = true;
            listener.onFileLoaded(file);
        }
        if (loader.index + 1 >= chapters.size()) {
            if (listener != null && !loader.isCall) {
                loader.isCall = true;
                listener.onFileLoaded(file);
            }
        } else {
            loader.index++;
            loader.loadContent2(catId, chapters, listener, from);
        }
    }

    @Override
    public void onFail(String msg) {
        if (listener != null && !loader.isCall) {
            loader.isCall = true;
            listener.onFailed(msg);
        }
    }
}
