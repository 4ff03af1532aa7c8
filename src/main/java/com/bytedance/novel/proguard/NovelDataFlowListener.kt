/*
 * Data-flow listener that adds only a log tag to its base.
 */
package com.bytedance.novel.proguard

class NovelDataFlowListener : BaseDataFlowListener() {
    private val tag = "NovelSdk.NovelDataFlowListener"
}
