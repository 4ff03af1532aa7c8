/*
 * Reports each downloaded file, completion of all downloads, and failures.
 */
package com.privalix.baseapplib.http.download;

public interface FileDownloadObserver {

    void onFinished(String fileUrl, String description, String path);

    void onAllFinished();

    void onFailed(String errorInfo);
}
