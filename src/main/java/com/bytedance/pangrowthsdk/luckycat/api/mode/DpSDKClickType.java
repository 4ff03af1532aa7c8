/*
 * Three DP click kinds, each carrying a fixed integer code, e.g. NEWS maps to 2.
 */
package com.bytedance.pangrowthsdk.luckycat.api.mode;

public enum DpSDKClickType {
    DRAW_VIDEO(1),
    NEWS(2),
    GRID_VIDEO(3);

    public int value = 0;
    private DpSDKClickType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}
