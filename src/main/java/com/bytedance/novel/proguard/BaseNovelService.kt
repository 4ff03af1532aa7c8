/*
 * Abstract base that NovelService implementations can extend; it adds no members.
 */
package com.bytedance.novel.proguard

abstract class BaseNovelService : NovelService
