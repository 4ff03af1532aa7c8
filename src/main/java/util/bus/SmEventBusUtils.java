package util.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * Registration with the app's EventBus that may be asked for more than once: a subscriber
 * already registered is left as it is.
 */
public class SmEventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }
}
