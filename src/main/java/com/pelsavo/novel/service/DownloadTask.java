/*
 * Waits briefly on a pool thread, then starts a whole-book download into a .txt file in the app's
 * install folder, unless a download for the same file is already registered. The file path's CRC32
 * serves as the book's key in BookFromUtils' shared name set and is also stored on the service, so
 * the callback and the service can remove it later. Progress and results go to a
 * BookDownloadCallback.
 */
package com.pelsavo.novel.service;

import com.renlemex.base.util.ApkUtils;
import com.pelsavo.novel.utils.ThirdBookDownloadManager;
import com.pelsavo.novel.utils.book.BookFromUtils;
import com.pelsavo.novel.utils.other.MyMd5Utils;

import java.io.File;

/**
 * 下载书籍的线程，先等待2.05秒再开始下载
 */
public class DownloadTask implements Runnable {
    final DownLocalBookService service;
    final String bookName;
    final String bookUrl;
    final String fromUrl;

    public DownloadTask(DownLocalBookService service, String bookName, String bookUrl, String fromUrl) {
        this.service = service;
        this.bookName = bookName;
        this.bookUrl = bookUrl;
        this.fromUrl = fromUrl;
    }

    @Override
    public void run() {
        try {
            // An interrupt is only printed; the task then continues and downloads without the full
            // wait.
            Thread.sleep(2050);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        File file = new File(ApkUtils.getApkInstallFolder(service.getApplicationContext()), bookName + ".txt");
        String name = MyMd5Utils.crc32(file.getAbsolutePath());
        // The lock on the class makes the contains and add one step across pool threads, so two
        // tasks for the same path cannot both start.
        synchronized (DownloadTask.class) {
            if (BookFromUtils.getInstance().getNames().contains(name)) {
                // The same book is already downloading; its key and the service are left as they are.
                return;
            }
            BookFromUtils.getInstance().getNames().add(name);
        }
        // Stored so the service can remove this key on destroy or before a retry.
        DownLocalBookService.setDownloadKey(service, name);
        BookDownloadCallback callback = new BookDownloadCallback(this, file);
        ThirdBookDownloadManager.downloadWholeBook(bookUrl, bookName, service.getApplicationContext(), callback);
    }
}
