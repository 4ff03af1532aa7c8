/*
 * Gives Tagged a concrete, stateless class with no members of its own.
 */
package com.bytedance.novel.proguard

class DefaultTag : Tagged
