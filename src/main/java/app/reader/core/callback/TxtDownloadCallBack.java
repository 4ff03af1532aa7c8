package app.reader.core.callback;

/**
 * A txt file download's progress: type 1 done, 2 failed, 3 in progress (percent text, empty path).
 */
public interface TxtDownloadCallBack {
    void call(int type, String progress, String path);
}
