// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: the config DPSdk.init was given.
package com.bytedance.sdk.dp.proguard.global;

public class SdkConfig {
    public static String appId;
    public static boolean debug;
}
