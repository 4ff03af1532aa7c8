package com.bytedance.novel.docker;

/**
 * The host's signed-in user as the SDK sees it: its name (the account id) and version (its token).
 */
public interface Account {
    String getName();

    String getVersion();
}
