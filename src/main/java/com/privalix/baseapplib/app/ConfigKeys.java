/*
 * Three configuration key names: API host, application context and readiness.
 */
package com.privalix.baseapplib.app;

public enum ConfigKeys {
    API_HOST,
    APPLICATION_CONTEXT,
    CONFIG_READY,
}
