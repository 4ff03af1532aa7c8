package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;

/**
 * Used when the host gives no red-package functions: every call keeps the base answer.
 */
public class EmptyCustomFunc extends AbsRedPackageCustomFunc {
}
