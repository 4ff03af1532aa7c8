/*
 * Empty marker interface; DefaultTag implements it without adding members.
 */
package com.bytedance.novel.proguard

interface Tagged
