/*
 * Receives per-file completion, all-done and failure events for downloads.
 */
package com.sm.lib.download;

public interface FileDownloadObserver {
    void onFinished(String filename, String url, String filePath);

    void onAllFinished();

    void onFailed(String msg);
}
