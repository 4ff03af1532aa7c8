/*
 * Detects objects that stay reachable after they should be gone. watch keeps one weak reference
 * per tag, and checkLeaks hands the current batch to a background thread. That thread forces
 * collection, waits, calls onLeak on every referent still alive, then reports the outcome. Both
 * entry points synchronize on the single instance, and after a check the queue is null, so the
 * next watch starts a new batch.
 */
package com.bytedance.novel.proguard;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class MemoryLeakMonitor {

    public interface LeakCallback {
        void onLeak();
    }

    public static MemoryLeakMonitor instance;

    public HashMap<String, LeakKeyRef> monitors = new HashMap<>();
    public ReferenceQueue<LeakCallback> referenceQueue = new ReferenceQueue<>();

    static public MemoryLeakMonitor getInstance() {
        if (instance == null) {
            synchronized (MemoryLeakMonitor.class) {
                if (instance == null) {
                    instance = new MemoryLeakMonitor();
                }
            }
        }
        return instance;
    }

    synchronized public void checkLeaks() {
        Runtime.getRuntime().gc();

        if (monitors.size() == 0) {
            return;
        }

        // The thread copies the map in its constructor, so clearing the map right after does not
        // affect the batch in flight.
        MonitorThread thread = new MonitorThread(monitors, referenceQueue);
        thread.start();
        monitors.clear();
        // A null queue marks the batch as handed off; the next watch call rebuilds the queue and
        // clears the map.
        referenceQueue = null;
    }

    synchronized public void watch(LeakCallback holder, String tag) {
        if (referenceQueue == null) {
            referenceQueue = new ReferenceQueue<>();
            monitors.clear();
        }
        // A repeated tag replaces the earlier reference, which is then no longer checked.
        LeakKeyRef ref = new LeakKeyRef(tag, holder, referenceQueue);
        monitors.put(tag, ref);
    }

    public static class MonitorThread extends Thread {
        public HashMap<String, LeakKeyRef> monitors = new HashMap<>();
        public ReferenceQueue<LeakCallback> queue;

        public MonitorThread(HashMap<String, LeakKeyRef> monitors,
                             ReferenceQueue<LeakCallback> queue) {
            super("novel_memory_MonitorThread");
            this.monitors.putAll(monitors);
            this.queue = queue;
        }

        @Override
        public void run() {
            super.run();
            NovelLog.INSTANCE.debug("NovelSdk.MemoryMonitor", "start run");
            Runtime.getRuntime().gc();
            // Collecting, waiting five seconds and running finalization gives weakly reachable
            // referents time to be cleared and enqueued.
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            System.runFinalization();
            boolean hasLeak = false;
            LeakKeyRef temp;
            // Enqueued references belong to collected objects; the identity check keeps a newer
            // reference that reused the same tag.
            while ((temp = (LeakKeyRef) queue.poll()) != null) {
                if (monitors.get(LeakKeyRef.getKey(temp)) == temp) {
                    monitors.remove(LeakKeyRef.getKey(temp));
                }
            }
            // Whatever remains still has a live referent and counts as a leak; an exception from
            // onLeak is logged without stopping the loop.
            for (String key : monitors.keySet()) {
                LeakKeyRef cb = monitors.get(key);
                if (cb != null && cb.get() != null) {
                    NovelLog.INSTANCE.error("NovelSdk.MemoryMonitor", "leak memory:" + key);
                    try {
                        cb.get().onLeak();
                        hasLeak = true;
                    } catch (Exception e) {
                        NovelLog.INSTANCE.error("NovelSdk.MemoryMonitor", "call on leak eror:" + e);
                    }
                }
            }
            monitors.clear();
            NovelLog.INSTANCE.debug("NovelSdk.MemoryMonitor", "end run");

            JSONObject extraData = new JSONObject();
            // Reports code 0 when any leak was found and 1 when none was.
            ReportUtil.INSTANCE.reportCode("novel_sdk_memory_leak", hasLeak ? (1 - 1) : (1 - 0), extraData);
        }
    }

    static public class LeakKeyRef extends WeakReference<LeakCallback> {

        public String key = "";

        public LeakKeyRef(String key, LeakCallback ref, ReferenceQueue<LeakCallback> queue) {
            super(ref, queue);
            this.key = key;
        }

        static public String getKey(LeakKeyRef ref) {
            return ref.key;
        }
    }
}
