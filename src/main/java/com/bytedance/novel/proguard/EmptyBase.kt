/*
 * Open class with no members that other classes may extend.
 */
package com.bytedance.novel.proguard

open class EmptyBase
