/*
 * Turns the system's close-system-dialogs broadcast into home-key and recent-apps/assist
 * callbacks. getInstance hands out one shared HomeKeyListener and lazily builds its receiver,
 * filter and listener list, and register and unregister attach that receiver to a Context. When a
 * broadcast arrives, the receiver passes the intent to handleIntent, which reads its reason extra.
 * handleReason then dispatches it first to the single press listener and then to every listener in
 * the list. destroy drops those objects and re-arms init, so the next getInstance rebuilds them.
 */
package com.pelsavo.novel.ui.book;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeListener {
    /**
     * Runs init on every call, but init does work only the first time or after destroy.
     */
    public static HomeKeyListener getInstance() {
        HomeKeyListener mHomeKeyListener = HomeKeyListener.INSTANCE;
        mHomeKeyListener.init();
        return mHomeKeyListener;
    }

    public static class HomeKeyListener {
        public static final String HOME_KEY_REASON = "homekey";
        public static final String RECENT_APPS_REASON = "recentapps";
        public static final String ASSIST_REASON = "assist";


        /**
         * Shared across the class: it stays true until init builds the receiver and list, and
         * destroy sets it back to true.
         */
        public static AtomicBoolean mNeedInit = new AtomicBoolean(true);
        /**
         * Tracks whether the receiver is attached, so a repeated register or unregister call is
         * skipped.
         */
        public static AtomicBoolean mRegistered = new AtomicBoolean(false);
        public IntentFilter mIntentFilter;
        public HomeReceiver mReceiver;
        public List<HomePressListener> mListeners = new ArrayList<>();
        public static HomeKeyListener INSTANCE = new HomeKeyListener();
        public HomePressListener mPressListener;

        public interface HomePressListener {
            void onHomePressed();

            void onRecentAppsOrAssist();
        }

        public HomeKeyListener() {
        }


        class HomeReceiver extends BroadcastReceiver {
            public HomeReceiver() {
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                handleIntent(intent);
            }
        }

        private void handleReason(String reason) {
            if (reason == null) {
                return;
            }
            // Only the three reason strings act: homekey calls onHomePressed, assist and
            // recentapps both call onRecentAppsOrAssist, and any other reason is ignored.
            switch (reason) {
                case HOME_KEY_REASON:
                    if (mPressListener != null) {
                        mPressListener.onHomePressed();
                    }
                    for (HomePressListener listener : mListeners) {
                        listener.onHomePressed();
                    }
                    break;
                case ASSIST_REASON:
                case RECENT_APPS_REASON:
                    if (mPressListener != null) {
                        mPressListener.onRecentAppsOrAssist();
                    }
                    for (HomePressListener listener : mListeners) {
                        listener.onRecentAppsOrAssist();
                    }
                    break;
                default:
                    break;
            }
        }

        private void handleIntent(Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // A missing action or any other action is dropped, so only close-system-dialogs
            // reaches handleReason.
            if (action != null) {
                switch (action) {
                    case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                        String reason = intent
                                .getStringExtra("reason");
                        handleReason(reason);
                        break;
                }
            }
        }

        public void addListener(HomePressListener listener) {
            mListeners.add(listener);
        }

        public void setPressListener(HomePressListener listener) {
            mPressListener = listener;
        }

        public void destroy() {
            mListeners.clear();
            mListeners = null;
            mReceiver = null;
            mIntentFilter = null;
            mPressListener = null;
            // Re-arming init means the next getInstance creates a new list, receiver and filter.
            mNeedInit.set(true);
        }

        public void init() {
            if (mNeedInit.get()) {
                mListeners = new ArrayList<>();
                mReceiver = new HomeReceiver();
                mIntentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                mNeedInit.set(false);
            }
        }

        public void clearListeners() {
            mListeners.clear();
        }

        /**
         * The method is synchronized together with the flag check, so two threads can't attach the
         * receiver twice. Call getInstance first so that mReceiver and mIntentFilter exist.
         */
        public synchronized void register(Context context) {
            if (!mRegistered.get()) {
                context.registerReceiver(mReceiver, mIntentFilter);
                mRegistered.set(true);
            }
        }

        public synchronized void unregister(Context context) {
            if (mRegistered.get()) {
                context.unregisterReceiver(mReceiver);
                mRegistered.set(false);
            }
        }

        public void registerListener(HomePressListener listener) {
            mListeners.add(listener);
        }
    }
}
