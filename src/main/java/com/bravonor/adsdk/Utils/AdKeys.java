package com.bravonor.adsdk.Utils;

/** Parameter names of the SDK's requests. */
public class AdKeys {
    /** The JH request's own value (which ad it asks for). */
    public static final String REQUEST_KEY = "req";
}
