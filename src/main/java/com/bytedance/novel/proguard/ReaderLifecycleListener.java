/*
 * Deprecated callbacks for the prepare, start, stop and destroy phases.
 */
package com.bytedance.novel.proguard;

@Deprecated
public interface ReaderLifecycleListener {
    void onPrepare();

    void onStart();

    void onStop();

    void onDestroy();
}
