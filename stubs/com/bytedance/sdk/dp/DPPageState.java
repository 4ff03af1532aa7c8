// Stand-in for the content platform SDK (com.bytedance.sdk.dp), which no registry serves: the page states its listeners hear.
package com.bytedance.sdk.dp;

public enum DPPageState {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
}
