package com.bytedance.novel.proguard

/**
 * Typed key-value storage. Each get returns its default when the key is absent, and commit()
 * applies the values added by the puts.
 */
interface KeyValueStore {
    /******************************************* Add item ***********************************************/
    /**
     * Add a string value to store
     *
     * @param key the key which the value will associated with
     * @param value the string value
     */
    fun putString(key: String, value: String): Boolean

    /**
     * Add a int value to store
     *
     * @param key the key which the value will associated with
     * @param value the int value
     */
    fun putInt(key: String, value: Int): Boolean

    /**
     * Add a boolean value to store
     *
     * @param key the key which the value will associated with
     * @param value the boolean value
     */
    fun putBoolean(key: String, value: Boolean): Boolean

    /**
     * Add a long value to store
     *
     * @param key the key which the value will associated with
     * @param value the long value
     */
    fun putLong(key: String, value: Long): Boolean

    /**
     * Apply add item action
     */
    fun commit()

    /******************************************** Get item **********************************************/
    /**
     * Get string
     *
     * @param key the key which the string value associated with
     * @param defaultValue returned if there is no cooresponding key
     * @return the cooresponding value
     */
    fun getString(key: String, defaultValue: String): String

    /**
     * Get int
     *
     * @param key the key which the int value associated with
     * @param defaultValue returned if there is no cooresponding key
     * @return the cooresponding value
     */
    fun getInt(key: String, defaultValue: Int): Int

    /**
     * Get boolean
     *
     * @param key the key which the boolean value associated with
     * @param defaultValue returned if there is no cooresponding key
     * @return the cooresponding value
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    /**
     * Get long
     *
     * @param key the key which the string value associated with
     * @param defaultValue returned if there is no cooresponding key
     * @return the cooresponding value
     */
    fun getLong(key: String, defaultValue: Long): Long
}
