/*
 * Probe result cached by SDKIncludeUtils, where NONE means not checked yet.
 */
package com.bytedance.pangrowthsdk.base;

public enum SDKIncludeStatus {
    NONE,
    INCLUDE_STATUS,
    EXCLUDE_STATUS,
}
