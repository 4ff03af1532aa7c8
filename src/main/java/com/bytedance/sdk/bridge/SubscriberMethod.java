/*
 * Record of one bridged method, held in final fields: the reflective Method to invoke, its bridge
 * name, scope, thread mode such as SYNC or ASYNC, and the BridgeParam array ordered like the Java
 * parameters.
 */
package com.bytedance.sdk.bridge;

import java.lang.reflect.Method;

public class SubscriberMethod {
    public final Method method;
    public final String name;
    public final String scope;
    public final String threadMode;
    public final BridgeParam[] params;

    public SubscriberMethod(Method method, String name, String scope,  String threadMode, BridgeParam[] params) {
        this.method = method;
        this.name = name;
        this.scope = scope;
        this.threadMode = threadMode;
        this.params = params;
    }

    public Method getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public String getThreadMode(){
        return threadMode;
    }

    public BridgeParam[] getParams() {
        return params;
    }
}
