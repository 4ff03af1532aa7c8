package com.bytedance.novel.proguard

/**
 * A listener of the reader's data flow (chapters loaded and paged); NovelDataFlowListener is the
 * SDK's own.
 */
abstract class BaseDataFlowListener
