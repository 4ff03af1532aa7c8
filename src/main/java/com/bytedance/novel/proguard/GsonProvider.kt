/*
 * One shared Gson instance built with default GsonBuilder settings.
 */
package com.bytedance.novel.proguard

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonProvider {

    val gson: Gson = GsonBuilder().create()

}
