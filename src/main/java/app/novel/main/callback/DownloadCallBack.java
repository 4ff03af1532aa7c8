package app.novel.main.callback;

/**
 * A book file download's outcome: type 1 done, 2 failed; the progress in percent and the file's
 * path.
 */
public interface DownloadCallBack {
    void call(int type, float progress, String path);
}
