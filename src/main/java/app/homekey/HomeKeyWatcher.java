/*
 * Turns the system's close-system-dialogs broadcast into home and recent-apps callbacks.
 * getWatcher returns the one shared HomeKeyMonitor after init has built its list, receiver and
 * filter. register must then run with a Context before any broadcast arrives. Each broadcast goes
 * from the receiver through handleIntent to handleReason, which reads the "reason" extra and calls
 * the single listener field first and then every added callback. reset drops this state and arms
 * init to build it again on the next getWatcher.
 */
package app.homekey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @desc 监听Home键广播
 */


/**
 * HomeKeyMonitor 实现可以监听HOME键
 */
public class HomeKeyWatcher {
    /**
     * @return {@link HomeKeyMonitor}
     */
    public static HomeKeyMonitor getWatcher() {
        HomeKeyMonitor monitor = HomeKeyMonitor.getInstance();
        // init does work only while initialized is true, so calling getWatcher again keeps the
        // listeners already added.
        monitor.init();
        return monitor;
    }

    public static class HomeKeyMonitor {
        public interface HomeKeyCallback {
            void onHome();

            void onRecent();
        }

        public static HomeKeyMonitor instance = new HomeKeyMonitor();
        /**
         * True means init still has to build the fields; init sets it false and reset sets it back
         * to true.
         */
        public static AtomicBoolean initialized = new AtomicBoolean(true);
        /**
         * Tracks whether receiver is currently registered, so register and unregister each act at
         * most once per switch.
         */
        public static AtomicBoolean registered = new AtomicBoolean(false);

        public static HomeKeyMonitor getInstance() {
            return instance;
        }

        public void init() {
            if (initialized.get()) {
                // A new list is needed because reset leaves listeners null.
                listeners = new ArrayList<>();
                // An existing receiver is kept because reset keeps it while it is registered, so
                // unregister can still remove that same object.
                if (receiver == null) receiver = new CloseDialogReceiver();
                filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                initialized.set(false);
            }
        }

        public List<HomeKeyCallback> listeners = new ArrayList<>();
        public CloseDialogReceiver receiver;
        public IntentFilter filter;
        /**
         * Single callback slot, called before the list entries; null means nothing is called from
         * it.
         */
        public HomeKeyCallback listener;

        public class CloseDialogReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast is passed to the outer monitor that owns this receiver.
                HomeKeyMonitor.this.handleIntent(intent);
            }
        }

        public synchronized void register(Context context) {
            if (!registered.get()) {
                // Needs init to have run first, since receiver and filter are only created there.
                context.registerReceiver(receiver, filter);
                registered.set(true);
            }
        }

        public synchronized void unregister(Context context) {
            if (registered.get()) {
                context.unregisterReceiver(receiver);
                registered.set(false);
            }
        }

        public void reset() {
            listeners.clear();
            listeners = null;
            // While registered, the receiver survives reset so a later unregister passes the
            // object the system knows.
            if (!registered.get()) receiver = null;
            filter = null;
            listener = null;
            initialized.set(true);
        }

        public void clearListeners() {
            listeners.clear();
        }

        public void addListener(HomeKeyCallback listener) {
            this.listeners.add(listener);
        }

        public final void handleIntent(Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if (action == null) return;
            // The filter already limits broadcasts to this action, but handleIntent is public and
            // may get other intents directly.
            if (!action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) return;
            String reason = intent.getStringExtra("reason");
            handleReason(reason);
        }

        public final void handleReason(String reason) {
            if (reason == null) return;
            // "recentapps" and "assist" both lead to onRecent, "homekey" leads to onHome, and any
            // other reason does nothing; for example, a reason of "homekey" calls listener.onHome
            // and then onHome on each list entry in order.
            switch (reason) {
                case "recentapps": {
                    // Reading the field once into a local means the null check and the call see
                    // the same value.
                    HomeKeyCallback listener = this.listener;
                    if (listener != null) listener.onRecent();
                    for (HomeKeyCallback callback : this.listeners) {
                        callback.onRecent();
                    }
                    break;
                }
                case "homekey": {
                    HomeKeyCallback listener = this.listener;
                    if (listener != null) listener.onHome();
                    for (HomeKeyCallback callback : this.listeners) {
                        callback.onHome();
                    }
                    break;
                }
                case "assist": {
                    HomeKeyCallback listener = this.listener;
                    if (listener != null) listener.onRecent();
                    for (HomeKeyCallback callback : this.listeners) {
                        callback.onRecent();
                    }
                    break;
                }
            }
        }
    }
}
