/*
 * Lazily created singleton that keeps the open activities in creation order.
 */
package lib.base.app.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的 Activity 栈：BaseMvpActivity 创建时加入，销毁时移除
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Appends at the top of the stack.
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes only the first matching entry; an activity that is not there leaves the stack
     * unchanged.
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
