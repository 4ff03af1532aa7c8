package com.pelsavo.novel.utils;

import android.content.Context;

import com.sm.lib.download.FileDownloadManager;
import com.renlemex.base.thread.ThreadManager;
import com.renlemex.base.util.ApkUtils;
import com.renlemex.base.util.SmLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 第三方书籍下载（保存为txt）
 */
public class ThirdBookDownloadManager {

	/**
	 * 在文件末尾添加文字
	 */
	public static void appendTips(String file){
		// Append mode puts the tip after the existing text and creates the file if it is absent.
		// Errors are only printed and never reach the caller.
		File txtFile = new File(file);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(txtFile, true);
			String tips = "  ......（更多内容请查看完整版）";
			// The tip is written as UTF-8, so the file should be UTF-8 text for it to read
			// correctly.
			out.write(tips.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e){
			e.printStackTrace();
		} finally {
			if (out != null){
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public interface BookDownloadListener {
		void onFinish(String filePath);
		void onProgressChanged(String content);
		void onError(int errorCode, String message);
	}

	/**
	 * download book into folder（预览版）
	 * @param url			下载地址
	 * @param name			文件名称（不含后缀名）
	 * @param context		context
	 * @param listener		不断监听，在此取得回复数据
	 */
	public static void downloadPreviewBook(String url, String name, Context context, BookDownloadListener listener){
		// The preview asks for the range from 0 to 100 * 1024 = 102400.
		download(url, ApkUtils.getApkInstallFolder(context), name + ".txt", 0, 100 * 1024, context, listener);
	}
	/**
	 * download book into folder（完整版）
	 * @param url			下载地址
	 * @param name			文件名称（不含后缀名）
	 * @param context		context
	 * @param listener		不断监听，在此取得回复数据
	 */
	public static void downloadWholeBook(String url, String name, Context context, BookDownloadListener listener){
		// Passing 0 as `to` requests the whole file.
		download(url, ApkUtils.getApkInstallFolder(context), name + ".txt", 0, 0, context, listener);
	}

	/**
	 *
	 * @param url			下载地址
	 * @param folder		文件夹
	 * @param fileName		文件名称
	 * @param from			开始位置
	 * @param to			结束位置，传0为完整下载
	 * @param listener		监听
	 */
	public static void download(String url, String folder, String fileName, final int from, final int to, Context context, BookDownloadListener listener){
		SmLog.debug("ready to download from url: " + url);
		SmLog.debug("get " + from + "~" + to + " into " + folder + " / " + fileName);
		// The download runs on a ThreadManager worker. Listener callbacks are not posted to the
		// main thread here.
		ThreadManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				new FileDownloadManager(context, new FileDownloadManager.FileDownloadListener() {
					@Override
					public void onSucceed(String downloadUrl, String directory, String fileName) {
						SmLog.warn("onSucceed: " + directory);
						if (listener != null){
							// onFinish receives the downloaded file's path, which the download
							// manager reports as its third argument (the second is the MIME type).
							listener.onFinish(fileName);
						}
					}

					/**
					 * 失败
					 */
					@Override
					public void onFail(String errorInfo) {
						SmLog.warn("onFail: " + errorInfo);
						if (listener != null){
							// The error code is always -1 here, so callers can tell failures apart
							// only by the message.
							listener.onError(-1, "Error when downloading book from url: " + errorInfo);
						}
					}

					@Override
					public void onProgressChange(String url, String progress) {
						SmLog.warn("onProgressChange: " + progress);
						if (listener != null){
							listener.onProgressChanged(progress);
						}
					}
				}).download(url, folder, fileName);
			}
		});

	}
}
