package com.bytedance.novel.base

/**
 * A reader component (reports, user, purchase): a manager the reader client builds on demand.
 */
abstract class BaseComponent : BaseManager()
