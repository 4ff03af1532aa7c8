package com.bytedance.novel.base

/**
 * What a novel module receives when it is created.
 */
interface ModuleCreateParams
