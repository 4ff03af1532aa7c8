package com.bytedance.novel.pangolin;

/**
 * The novel SDK module's build constants (what its build would generate): a release build, so the
 * debug mode is off.
 */
public final class BuildConfig {
    public static final boolean NOVEL_DEBUG_MODE = false;

    private BuildConfig() {
    }
}
