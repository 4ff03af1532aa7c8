package com.pelsavo.novel.pagereader.db;

import android.content.Context;

import com.pelsavo.novel.app.MyApplication;

import java.io.File;

/**
 * Paths and deletions of the reader's cached files.
 */
public class FileUtils {

    /** The app's cache folder, on external storage when it is there. */
    public static String getCachePath() {
        Context context = MyApplication.getInstance();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /** The folder the app creates its own files in, which the txt scan leaves out. */
    public static String createRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The audio file of one chapter of a book. */
    public static String getAudioPath(String bookId, String audioId) {
        File dir = new File(Constant.AUDIO_CACHE_PATH + bookId);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator + audioId + ".mp3";
    }

    /** Where a downloaded txt book is written. */
    public static String getDownTxtFilePath(String name, String bookName) {
        File dir = new File(Constant.TXT_DOWN_PATH);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator + bookName + "_" + name + ".txt";
    }

    public static void deleteFile(String path) {
        if (path == null) return;
        deleteFile(new File(path));
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
