/*
 * Records timed log entries for one verification stage and uploads them. A session stamps each
 * entry with its id and the time since creation, and hands the batch to a main-looper handler as a
 * message. The handler gathers entries in a shared static list. For a message with what 1, it
 * moves them to a worker thread, which converts them to maps, adds any batch cached after a failed
 * upload and posts the request. A failed post is encrypted and stored for the next attempt.
 */
package com.mob.secverify.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.secverify.net.LogUploader;
import com.mob.secverify.util.ByteConverter;
import com.mob.secverify.util.CacheStore;
import com.mob.secverify.util.StringCodec;
import com.mob.secverify.util.ThreadPool;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.core.ApiUrlBuilder;
import com.mob.secverify.core.LogConverter;
import com.mob.secverify.datatype.LogEntry;
import com.mob.tools.utils.Hashon;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class LogSession {
    /**
     * Entries recorded since the last hand-off; an entry added with sendCache false stays here and
     * goes out with the next sent one.
     */
    public final ArrayList<LogEntry> entries = new ArrayList<>();
    public String sessionId;
    public LogStage stage;
    /**
     * Uptime at construction; elapsed times are measured from it, and addEntry records nothing
     * while it is zero.
     */
    public long startTime = 0;

    public LogSession(LogStage stage){
        this.stage = stage;
        sessionId = UUID.randomUUID().toString();
        startTime = SystemClock.uptimeMillis();
    }

    public static void upload(final ArrayList<LogEntry> entries, final boolean isPreVerify) {
        uploadEntries(entries, isPreVerify);
    }

    public static void uploadEntries(final ArrayList<LogEntry> entries, final boolean isPreVerify) {
        if (null == entries || entries.isEmpty()) return;

        // A marker file tells whether this is the first pre-verify upload
        boolean isInitCache = false;
        if (isPreVerify) {
            File cacheFile = new File(MobSDK.getContext().getFilesDir(), ".preverfy_xhs");
            // isInitCache is true only on the call that finds the marker missing, even if creating
            // it fails, so later pre-verify uploads send false.
            if (!cacheFile.exists()) {
                try {
                    cacheFile.createNewFile();
                } catch (IOException ignored) {
                }
                isInitCache = true;
            }
        }

        List<HashMap<String, Object>> dataMap = new ArrayList<>();
        for (LogEntry entry : entries) {
            entry.setInitCache(isInitCache);
            // Failed entries take code and messages from their stored exception; the rest are
            // marked 200/success.
            if (entry.isFailed()) {
                entry.setError(entry.getException(), true);
            } else {
                entry.setCode(200);
                entry.setMessage("success");
                entry.setSubCode(200);
                entry.setSubMessage("success");
            }
            dataMap.add(LogConverter.getInstance().toMap(entry));
        }
        // Empties the caller's list once converted, so the same entries are not sent twice.
        entries.clear();
        // Entries from an earlier failed upload are appended after this batch and travel in the
        // same request.
        List<HashMap<String, Object>> cachedData = loadCachedEntries();
        if (null != cachedData && !cachedData.isEmpty()) {
            dataMap.addAll(cachedData);
            cachedData.clear();
        }

        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("list", dataMap);
        VerifyLog.getInstance().d(VerifyLog.FORMAT_SIMPLE, "post log: " + new Hashon().fromHashMap(requestMap));
        String logUrl = CacheStore.getLogUrl();
        if (TextUtils.isEmpty(logUrl)) {
            // Falls back to the built-in address when no log URL has been stored.
            logUrl = ApiUrlBuilder.getApiUrl(4);
        }
        try {
            LogUploader.getInstance().uploadLogs(requestMap, logUrl);
            // Clears the stored batch once the post succeeds, since its entries were just
            // included.
            CacheStore.saveCachedLogs(null);
        } catch (Throwable t) {
            // Keep the failed batch encrypted so it is sent with the next upload
            try {
                // dataMap already holds the older cached entries, so the stored value replaces
                // them with the combined batch.
                String dataJson = new Hashon().fromObject(dataMap);
                if (!TextUtils.isEmpty(dataJson)) {
                    String[] encryptData = StringCodec.encrypt(dataJson);
                    String joinData = encryptData[0] + "&&" + encryptData[1];
                    CacheStore.saveCachedLogs(joinData);
                }
            } catch (Throwable t1) {
                // If encoding fails the cache is cleared, so both the new and the older entries
                // are dropped.
                CacheStore.saveCachedLogs(null);
            }
        }
    }

    public void recordSuccess(String action, String timeCategoryName) {
        addEntry(action, true, false, false, null, true, timeCategoryName);
    }

    public void recordFailure(String action, VerifyException exception, String timeCategoryName) {
        recordFailureWithFlag(action, exception, true, timeCategoryName);
    }

    public void recordFailureWithFlag(String action, VerifyException exception, boolean sendCache, String timeCategoryName) {
        addEntry(action, false, false, false, exception, sendCache, timeCategoryName);
    }

    public void addEntry(String action, boolean isSuccess, boolean successFlag,
                          boolean successFlagSet, VerifyException exception,
                          boolean sendCache, String timeCategoryName) {
        if (startTime == 0) return;
        // Example: started at uptime 1000 and called at 1350 gives 350 ms for both cost time and
        // duration.
        long costTime = SystemClock.uptimeMillis() - startTime;
        LogEntry entry = new LogEntry(stage, action);
        entry.setSessionId(sessionId);
        entry.setCostTime(costTime);
        entry.setDuration(costTime);
        entry.setTimestamp(System.currentTimeMillis());
        entry.setFailed(!isSuccess);
        entry.setTimeCategory(timeCategoryName);
        if (successFlagSet) {
            entry.setSuccessFlag(successFlag);
        }
        if (exception != null) {
            entry.setException(exception);
        }
        entries.add(entry);
        // Copied before clearing, so the handler keeps its own list after entries is emptied.
        ArrayList<LogEntry> uploadList = new ArrayList<>(entries);
        if (sendCache) {
            sendToHandler(uploadList);
            entries.clear();
        }
    }

    public void sendToHandler(List<LogEntry> logs) {
        Message msg = new Message();
        msg.obj = logs;
        // A message whose what stays 0, as for CACHE, is only added to the handler's pending list
        // and goes out with the next what-1 message.
        switch (stage) {
            case INIT:
                msg.what = 1;
                break;
            case PREVERIFY:
                // marks the batch as pre-verify, then uploads like the others
                msg.arg1 = 2;
            case AUTHPAGE:
            case VERIFY:
                msg.what = 1;
        }
        // Each call makes a new handler, but all use the main looper, so handleMessage calls run
        // one after another on the main thread.
        UploadHandler uploadHandler = new UploadHandler(Looper.getMainLooper());
        uploadHandler.sendMessage(msg);
    }

    public static class UploadHandler extends Handler {
        /**
         * Shared by every handler instance; holds entries until a message with what 1 arrives.
         */
        public static final ArrayList<LogEntry> pending = new ArrayList<LogEntry>();

        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            ArrayList<LogEntry> logEntries = (ArrayList<LogEntry>) msg.obj;
            if (logEntries != null) {
                pending.addAll(logEntries);
            }
            if (msg.what == 1 && !pending.isEmpty()) {
                final ArrayList<LogEntry> logsToUpload = new ArrayList<>();
                logsToUpload.addAll(pending);
                pending.clear();
                // The pre-verify flag comes only from the triggering message, so held entries from
                // other stages are sent under it too.
                final boolean isPreVerify = msg.arg1 == 2;
                ThreadPool.pvInProgress.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Errors are swallowed on the worker thread; the entries have already
                            // left pending.
                            upload(logsToUpload, isPreVerify);
                        } catch (Throwable ignored) {
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns null when nothing is stored or on any error.
     */
    public static ArrayList<HashMap<String, Object>> loadCachedEntries() {
        try {
            ArrayList<HashMap<String, Object>> dataMap = null;
            String joinedData = CacheStore.getCachedLogs();
            if (!TextUtils.isEmpty(joinedData)) {
                String[] ciphertext = joinedData.split("&&");
                // The stored value must be exactly two parts joined by "&&": a first part that
                // ByteConverter decodes, passed with the second to StringCodec.decrypt; any other
                // shape clears the cache.
                if (ciphertext.length == 2) {
                    String decryptedData = StringCodec.decrypt(ByteConverter.decode(ciphertext[0]), ciphertext[1]);
                    dataMap = (ArrayList<HashMap<String, Object>>) new Hashon().fromJson(decryptedData.trim(), ArrayList.class);
                } else {
                    CacheStore.saveCachedLogs(null);
                }
            }
            return dataMap;
        } catch (Throwable t) {
            // On a decoding or parsing error the stored value is left in place and null is
            // returned.
            return null;
        }
    }
}
