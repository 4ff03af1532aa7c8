// Stand-in for the red-package (luckycat) SDK's task-tab callback type, which no registry serves.
package com.bytedance.ug.sdk.luckycat.api.callback;

public interface ITaskTabCallback {
}
