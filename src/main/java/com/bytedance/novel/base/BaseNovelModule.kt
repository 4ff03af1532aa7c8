package com.bytedance.novel.base

/**
 * A module of the novel SDK: it hears when the SDK has initialised and when a reader is created.
 */
abstract class BaseNovelModule {

    open fun onSDKInit() {
    }

    abstract fun onNovelModuleCreate(params: ModuleCreateParams?)
}
