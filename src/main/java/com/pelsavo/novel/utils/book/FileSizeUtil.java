/*
 * Measures files and directory trees in bytes and renders the sizes as text, or as a number in a
 * chosen unit. The path-based methods check whether the path is a directory. They total its size
 * through the recursive getFileSizes, which calls getFileSize for each file, and then format the
 * total with a FormetFileSize overload. Any exception while measuring is logged, and the size
 * stays 0. Unit steps are powers of 1024.
 */
package com.pelsavo.novel.utils.book;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil {


    /**
     * 在计算文件大小时单位的常量，标准：1kb=1024b
     */
    public static final int SIZETYPE_B = 1;            //单位：字节byte
    public static final int SIZETYPE_KB = 2;           //单位：KB
    public static final int SIZETYPE_MB = 3;           //单位：MB
    public static final int SIZETYPE_GB = 4;           //单位：GB

    /**
     * 接收的是字节的长度，返回的是字节、KB...的长度
     *
     * @param blockSize 长度
     * @return .00格式化文件大小
     */
    public static String FormetFileSize(long blockSize) {
        String fileSizeString = "";
        // The "#.00" pattern prints two decimals using the default locale's separator, and zero is
        // handled before it as "0B". Example: 1536 bytes falls in the KB branch as 1536 / 1024 =
        // 1.5, shown as "1.50KB". A negative size falls into the byte branch.
        DecimalFormat df = new DecimalFormat("#.00");
        if (blockSize == 0) {
            return "0B";
        } else if (blockSize < 1024) {
            fileSizeString = df.format((double) blockSize) + "B";
        } else if (blockSize < 1048576) {
            fileSizeString = df.format((double) blockSize / 1024) + "KB";
        } else if (blockSize < 1073741824) {
            fileSizeString = df.format((double) blockSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) blockSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 字节单位转换为mb
     *
     * @param length long
     * @return
     */
    public static String byteToMB(long length) {
        // Picks the largest unit the length reaches and prints one decimal, or none with a space
        // before the unit once the value exceeds 100. Example: 150 * 1048576 bytes gives "150 MB",
        // and 1.5 * 1048576 gives "1.5MB". Exactly 1024 bytes stays in the byte branch as "1024B"
        // because the KB test is strict.
        float fileSize = 0.0f;
        String str = "";
        if (length >= 1073741824) {
            fileSize = (float) length / 1073741824;
            str = String.format("%.1fGB", fileSize);
        } else if (length >= 1048576) {
            fileSize = (float) length / 1048576;
            if (fileSize > 100) {
                str = String.format("%.0f MB", fileSize);

            } else {
                str = String.format("%.1fMB", fileSize);
            }
        } else if (length > 1024) {
            fileSize = (float) length / 1024;
            if (fileSize > 100) {
                str = String.format("%.0f KB", fileSize);
            } else {
                str = String.format("%.1fKB", fileSize);
            }
        } else {
            str = String.format("%dB", length);
        }
        return str;
    }

    /**
     * byte(字节)根据长度转成kb(千字节)和mb(兆字节)
     *
     * @param filePath 文件或文件夹路径
     * @return
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        // A missing path is not a directory, so it goes to getFileSize, gives 0 and is shown as
        // "0B".
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return FormetFileSize(blockSize);
    }

    /**
     * 获取指定文件或指定文件的大小
     *
     * @param filePath
     * @return
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // Same measuring as getAutoFileOrFilesSize, but the total is converted to sizeType units
        // and returned as a number.
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return FormetFileSize(blockSize, sizeType);
    }


    /**
     * 获取指定文件大小
     *
     * @param f
     * @return
     * @throws Exception
     */
    public static long getFileSize(File f) throws Exception {
        // A missing file is left as it is, and its size is 0.
        long size = 0;
        if (f.exists()) {
            try (FileInputStream fis = new FileInputStream(f)) {
                // The byte count is read as available() on a freshly opened stream, and
                // try-with-resources closes the stream afterwards.
                size = fis.available();
            }
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 获取指定文件夹
     *
     * @param f
     * @return
     * @throws Exception
     */
    public static long getFileSizes(File f) throws Exception {
        long size = 0;
        // When f cannot be listed, listFiles gives null and the loop throws.
        // getAutoFileOrFilesSize and getFileOrFilesSize catch that and report 0.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 转换文件大小,指定转换的类型
     *
     * @param fileSize
     * @param sizeType
     * @return
     */
    public static double FormetFileSize(long fileSize, int sizeType) {
        // Locale.US fixes '.' as the separator, so Double.valueOf can parse the formatted text,
        // and the result is rounded to two decimals. Example: 1572864 bytes as SIZETYPE_MB gives
        // 1.5. An unknown sizeType returns 0.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) fileSize));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1073741824));
                break;
        }
        return fileSizeLong;
    }
}
