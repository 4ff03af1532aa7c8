/*
 * Downloads a URL into a file with OkHttp, resuming from the bytes already on disk, and reports
 * progress, success or failure to a FileDownloadListener through callbacks posted to the UI
 * thread. download blocks until the transfer ends, so it has to run on a worker thread. Each call
 * is tracked in activeCalls by URL, so stop can cancel it from another thread. A canceled call
 * makes execute or the body read throw, which ends in the fail callback.
 */
package com.sm.lib.download;

import android.content.Context;

import internal.shared.core.download.FailCallback;
import internal.shared.core.download.NoBodyCallback;
import internal.shared.core.download.ProgressCallback;
import internal.shared.core.download.SuccessCallback;
import internal.shared.core.file.MimeTypeUtils;
import com.renlemex.base.http.OkHttpManager;
import com.renlemex.base.thread.HandlerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 基于OkHttp的文件下载工具
 *
 */
public class FileDownloadManager {

    public Context context;
    public Map<String, Call> activeCalls;
    public FileDownloadListener listener;
    public OkHttpClient httpClient;
    /**
     * Formats with one decimal, e.g. 86.666 becomes "86.7".
     */
    public DecimalFormat percentFormat = new DecimalFormat("##0.0");

    public FileDownloadManager(Context context, FileDownloadListener listener) {
        this.context = context;
        this.listener = listener;
        this.activeCalls = new ConcurrentHashMap<>();
        this.httpClient = OkHttpManager.getInstance().getNormalClient();
    }

    public static FileDownloadListener getListener(FileDownloadManager manager) {
        return manager.listener;
    }

    public static DecimalFormat getPercentFormat(FileDownloadManager manager) {
        return manager.percentFormat;
    }

    // 下载文件
    public void download(final String url, String folderPath, final String filename) {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folderPath, filename);
        long downloadLength = file.length();
        // Requests only the bytes past the current file length: a 1000-byte partial file asks for
        // "bytes=1000-", and a missing file has length 0, so the whole resource is requested.
        Request request = new Request.Builder().addHeader("RANGE", "bytes=" + downloadLength + "-").url(url).build();
        Call call = httpClient.newCall(request);
        activeCalls.put(url, call);

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // The check runs on canonical paths, so a filename such as "../x" that resolves
            // outside the folder fails before any request is sent.
            if (!isInsideFolder(folder, file)) {
                throw new IOException("Invalid file name: " + filename);
            }
            Response response = call.execute();
            // A 416 naming the file's own size ("bytes */N") means the file on disk is already whole.
            boolean whole = response.code() == 416 && ("bytes */" + downloadLength).equals(response.header("Content-Range"));
            if (!response.isSuccessful() && !whole) {
                response.close();
                throw new IOException("Unexpected response code: " + response.code());
            }
            // Only a 206 carries the requested range; any other success carries the whole file.
            boolean append = response.code() == 206 || whole;
            if (!append) {
                downloadLength = 0;
            }
            ResponseBody body = response.body();
            if (body != null) {
                // Example: 1000 bytes on disk and a 206 with a 500-byte body gives 1500. After a
                // 200, downloadLength is 0, so this is just the body length. With a fresh file, an
                // unknown length (-1) makes it -1, which turns progress reporting off.
                long totalLength = body.contentLength() + downloadLength;
                is = body.byteStream();
                // Append mode is used only for a range response, so the new bytes follow the partial file.
                fos = new FileOutputStream(file, append);
                byte[] buffer = new byte[4096];
                int len = -1;
                long lastPostProgressTime = System.currentTimeMillis();
                // For a 416 that proves the file complete, the loop is skipped and only the
                // success callback follows.
                while (!whole && (len = is.read(buffer)) != -1) {
                    if (totalLength > 0 && listener != null) {
                        downloadLength += len;
                        // Progress is the percent of the whole file, e.g. 1300 of 1500 bytes gives
                        // about 86.67.
                        float progress = (100f * downloadLength / totalLength);
                        long time = System.currentTimeMillis();
                        // Posts at most one progress update per 300 ms, so the UI thread is not
                        // flooded; the last bytes may not produce an update before success.
                        if (time - lastPostProgressTime > 300) {
                            HandlerManager.getInstance().postUiThread(new ProgressCallback(this, url, progress));
                            lastPostProgressTime = time;
                        }
                    }
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                activeCalls.remove(url);
                // 延迟500毫秒
                if (listener != null) {
                    String mimeType = MimeTypeUtils.getMimeType(filename);
                    HandlerManager.getInstance().postUiThread(new SuccessCallback(this, url, file, mimeType), 500);
                }
            } else {
                // 延迟500毫秒
                if (listener != null) {
                    HandlerManager.getInstance().postUiThread(new NoBodyCallback(this, url), 500);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 延迟500毫秒
            if (listener != null) {
                HandlerManager.getInstance().postUiThread(new FailCallback(this, url), 500);
            }
        } finally {
            try {
                if (fos != null) fos.close();
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        // Appending the separator keeps a sibling like /data/dl2 from passing as inside /data/dl.
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    // 停止下载
    public void stop() {
        if (activeCalls != null) {
            for (Call call : activeCalls.values()) {
                // Each canceled call throws inside its own download, which then posts its fail
                // callback; clearing the map drops the references.
                call.cancel();
            }
            activeCalls.clear();
        }
    }

    public interface FileDownloadListener {
        void onProgressChange(String url, String progress);

        void onSucceed(String url, String mimeType, String filePath);

        void onFail(String msg);
    }
}
