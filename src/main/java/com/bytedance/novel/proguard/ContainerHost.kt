/*
 * Interface with no members, returned by WebViewHost.getContainer.
 */
package com.bytedance.novel.proguard

interface ContainerHost
