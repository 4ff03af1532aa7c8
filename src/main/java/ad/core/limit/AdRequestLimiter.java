package ad.core.limit;

import android.os.SystemClock;

import com.renlemex.ad.callback.QqjBaseAdCallback;

import java.util.HashMap;

/**
 * Keeps a code id from being asked again right after its last request: a request within a second
 * of the code id's last granted one is refused, and the refusal is told to the caller's callback.
 */
public class AdRequestLimiter {
    public static final long MIN_INTERVAL_MS = 1000;

    public static AdRequestLimiter instance;
    /** code id -> time of its last granted request */
    public final HashMap<String, Long> lastRequests = new HashMap<>();

    public static synchronized AdRequestLimiter getInstance() {
        if (instance == null) {
            instance = new AdRequestLimiter();
        }
        return instance;
    }

    /** 1 when the request may go out (and is recorded), 0 when it is refused. */
    public synchronized int tryAcquire(String codeId, QqjBaseAdCallback callback) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastRequests.get(codeId);
        if (last != null && now - last < MIN_INTERVAL_MS) {
            if (callback != null) {
                callback.onError(2000003, "暂无广告~");
            }
            return 0;
        }
        lastRequests.put(codeId, now);
        return 1;
    }
}
