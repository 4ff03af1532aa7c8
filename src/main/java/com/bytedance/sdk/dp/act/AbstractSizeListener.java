/*
 * Base callback whose no-op size hook subclasses override to receive new width and height.
 */
package com.bytedance.sdk.dp.act;

public abstract class AbstractSizeListener {

    public void onSizeChanged(int width, int height) {
    }
}
