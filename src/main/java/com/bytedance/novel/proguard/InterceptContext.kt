/*
 * Carries the client, result, request and event handed to page handlers; each may be null.
 */
package com.bytedance.novel.proguard

class InterceptContext(val client: ReaderClient?, val response:ChapterResult2?, val request: ChainSource?, val data: InterceptEvent?) {
    
}
