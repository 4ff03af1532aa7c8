package com.pelsavo.novel.utils.listen;

import android.content.Context;
import android.os.Handler;

/**
 * The listening sleep timer's hold on PlayService's handler. The timer itself (by time or by
 * chapters) is counted in PlayService; stopping here drops any callback still queued for it.
 */
public class QuitTimer {
    private static final QuitTimer INSTANCE = new QuitTimer();
    private Handler mHandler;
    private EventCallback<Long> mTimerCallback;

    public static QuitTimer getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Handler handler, EventCallback<Long> timerCallback) {
        mHandler = handler;
        mTimerCallback = timerCallback;
    }

    public void stop() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(mTimerCallback);
        }
    }
}
