/*
 * Contract for tables that copy bridge-name and class lookups into maps the caller supplies.
 */
package com.bytedance.sdk.bridge;

import java.util.Map;

public interface SubscriberIndex {

    void getSubscriberInfoMap(Map<Class<?>, SubscriberInfo> subscriberInfoMap, String methodName);

    void getSubscriberClassMap(Map<String, Class<?>> subscriberClassMap);

}
