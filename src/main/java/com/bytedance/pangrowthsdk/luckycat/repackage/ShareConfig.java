package com.bytedance.pangrowthsdk.luckycat.repackage;

/**
 * A part of the luckycat config that RedPackageManager composes; this app sets nothing in it.
 */
public class ShareConfig {
}
