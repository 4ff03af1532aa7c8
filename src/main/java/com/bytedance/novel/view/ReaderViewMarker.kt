package com.bytedance.novel.view

/**
 * Declares no members, so implementing it only tags a type.
 */
interface ReaderViewMarker
