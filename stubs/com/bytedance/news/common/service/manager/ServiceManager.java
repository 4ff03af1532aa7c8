// Stand-in for the news apps' service locator (com.bytedance.news.common.service.manager), which
// no registry serves: this app registers no services with it, so every lookup finds none.
package com.bytedance.news.common.service.manager;

public class ServiceManager {
    public static <T> T getService(Class<T> clazz) {
        return null;
    }
}
