/*
 * Empty marker interface implemented by both NovelInfo and NovelRecordInfo.
 */
package com.bytedance.novel.pangolin.data

interface BaseNovelInfo
