/*
 * Sends Android log messages through a set of static overloads that all end in log. log routes
 * each message to the matching Log level and, when LOG_TO_FILE is set, appends it to a daily file.
 * Each logcat message is prefixed with the calling thread and the source location, found by
 * walking the stack. init must run before any file output, because log2File and delFile build
 * their paths from the directory and base name it sets.
 */
package com.pelsavo.novel.pagereader.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.pelsavo.novel.app.MyApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Static logger; every message first passes through log, which returns early when tag or msg is
 * null.
 */
public class LogUtils {
    public static Boolean LOG_SWITCH = true;     //日志文件总开关
    public static Boolean LOG_TO_FILE = false;     //日志写入文件开关
    public static String LOG_TAG = "IReader";    //默认的tag
    /**
     * With 'v', each type goes to its own Log method; with any other value only that one type
     * does, and the rest fall through to Log.v rather than being dropped.
     */
    public static char LOG_TYPE = 'v';//日志类型
    /**
     * delFile removes the file dated exactly this many days back.
     */
    public static int LOG_SAVE_DAYS = 7;//sd卡中日志文件的最多保存天数
    public static String LOG_FILE_NAME;//日志文件名
    public static String LOG_FILE_PATH; // 日志文件在sd中的路径

    public static final SimpleDateFormat LOG_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat FILE_SUFFIX = new SimpleDateFormat("yyyy-MM-dd");

    public static void init(Context context) {
        // The log directory is a folder named after the package at the root of external storage.
        LOG_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + MyApplication.getInstance().getPackageName();
        LOG_FILE_NAME = "Log";
    }

    public static String createMessage(String msg) {
        String functionName = getFunctionName();
        String message = (functionName == null ? msg : (functionName + " - " + msg));
        return message;
    }

    /**
     * The one-argument overloads use LOG_TAG, and msg is turned into text with toString.
     */
    public static void v(Object msg) {
        v(LOG_TAG, msg);

    }

    public static void d(Object msg) {
        d(LOG_TAG, msg);
    }

    public static void i(Object msg) {
        i(LOG_TAG, msg);
    }

    public static void w(Object msg) {
        w(LOG_TAG, msg);
    }

    public static void e(Object msg) {
        e(LOG_TAG, msg);
    }

    public static void v(String tag, Object msg) {
        v(tag, msg, null);
    }

    public static void d(String tag, Object msg) {
        d(tag, msg, null);
    }

    public static void i(String tag, Object msg) {
        i(tag, msg, null);
    }

    public static void w(String tag, Object msg) {
        w(tag, msg, null);
    }

    public static void e(String tag, Object msg) {
        e(tag, msg, null);
    }

    public static void v(String tag, Object msg, Throwable tr) {
        // A null message is dropped here, before log is reached.
        if (msg == null)
            return;
        log(tag, msg.toString(), tr, 'v');
    }

    public static void d(String tag, Object msg, Throwable tr) {
        if (msg == null)
            return;
        log(tag, msg.toString(), tr, 'd');
    }

    public static void i(String tag, Object msg, Throwable tr) {
        if (msg == null)
            return;
        log(tag, msg.toString(), tr, 'i');
    }

    public static void w(String tag, Object msg, Throwable tr) {
        if (msg == null)
            return;
        log(tag, msg.toString(), tr, 'w');
    }

    public static void e(String tag, Object msg, Throwable tr) {
        if (msg == null)
            return;
        log(tag, msg.toString(), tr, 'e');
    }

    public static String getFunctionName() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        if (sts == null) {
            return null;
        }
        // Skips native frames, the Thread.getStackTrace frame itself and every frame from this
        // file, so the first frame left is the code that called the logger.
        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }
            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (st.getFileName().equals("LogUtils.java")) {
                continue;
            }
            return "[" + Thread.currentThread().getName() + "(" + Thread.currentThread().getId() + "): " + st.getFileName() + ":" + st.getLineNumber() + "]";
        }
        return null;
    }

    /**
     * 分别根据日志类型调用Log类的方法，输出日志
     */
    public static void log(String tag, String msg, Throwable tr, char type) {
        // Calls without a throwable, including the one-argument overloads, pass null for tr and
        // are still logged.
        if (tag == null || msg == null) {
            return;
        }
        if (LOG_SWITCH) {
            if ('e' == type && ('e' == LOG_TYPE || 'v' == LOG_TYPE)) {
                Log.e(tag, createMessage(msg), tr);
            } else if ('w' == type && ('w' == LOG_TYPE || 'v' == LOG_TYPE)) {
                Log.w(tag, createMessage(msg), tr);
            } else if ('d' == type && ('d' == LOG_TYPE || 'v' == LOG_TYPE)) {
                Log.d(tag, createMessage(msg), tr);
            } else if ('i' == type && ('i' == LOG_TYPE || 'v' == LOG_TYPE)) {
                Log.i(tag, createMessage(msg), tr);
            } else {
                // A type other than e, w, d or i also lands in this Log.v branch.
                Log.v(tag, createMessage(msg), tr);
            }
            if (LOG_TO_FILE) {
                // The file gets the raw message without the caller prefix, followed by the stack
                // trace on new lines when a throwable is given.
                String exceptionStr = tr == null ? "" : "\n" + Log.getStackTraceString(tr);
                log2File(String.valueOf(type), tag, msg + exceptionStr);
            }
        }
    }

    /**
     * 打开日志文件并写入日志
     **/
    public synchronized static void log2File(String mylogtype, String tag, String text) {
        // Synchronized, so appends from different threads are written one at a time; each line
        // reads yyyy-MM-dd HH:mm:ss:type:tag:text.
        Date nowtime = new Date();
        String date = FILE_SUFFIX.format(nowtime);
        String dateLogContent = LOG_FORMAT.format(nowtime) + ":" + mylogtype + ":" + tag + ":" + text; // 日志输出格式

        File destDir = new File(LOG_FILE_PATH);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // One file per day: the base name followed by yyyy-MM-dd, which is appended to rather than
        // overwritten.
        File file = new File(LOG_FILE_PATH, LOG_FILE_NAME + date);

        try {
            FileWriter filerWriter = new FileWriter(file, true);//后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(dateLogContent);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除制定的日志文件
     */
    public static void delFile() {
        // Removes only the file for the single day LOG_SAVE_DAYS back; files older than that are
        // left in place.
        String dateName=FILE_SUFFIX.format(getDateBefore());
        File file = new File(LOG_FILE_PATH, LOG_FILE_NAME+dateName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 得到现在时间前的几天日期
     */
    public static Date getDateBefore() {
        Date d = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        // Calendar is lenient here, so a day below 1 rolls into the previous month: the 3rd minus
        // 7 becomes the date a week earlier.
        now.set(Calendar.DATE, now.get(Calendar.DATE) - LOG_SAVE_DAYS);
        return now.getTime();
    }

}
