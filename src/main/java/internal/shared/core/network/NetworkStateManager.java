/*
 * A process-wide singleton that listens once to the base network subject and forwards each event
 * to its own observers. Availability becomes onNetworkConnected with the network type, and loss
 * becomes onNetworkLost.
 */
package internal.shared.core.network;

import com.renlemex.base.network.NetworkStateObserver;
import com.renlemex.base.network.NetworkStateSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the app's network events (from com.renlemex.base.network.NetworkStateSubject) on to the
 * com.sm.lib screens that registered here.
 */
public class NetworkStateManager implements NetworkStateObserver {

    /**
     * volatile makes the double-checked lock in getInstance see a fully built instance.
     */
    private static volatile NetworkStateManager instance;

    private final List<com.sm.lib.network.NetworkStateObserver> observers = new ArrayList<>();

    public static NetworkStateManager getInstance() {
        if (instance == null) {
            synchronized (NetworkStateManager.class) {
                if (instance == null) {
                    instance = new NetworkStateManager();
                    // Registration runs inside the lock, only when the instance is created, so the
                    // subject gets this manager exactly once.
                    NetworkStateSubject.getInstance().registerObserver(instance);
                }
            }
        }
        return instance;
    }

    public void register(com.sm.lib.network.NetworkStateObserver observer) {
        // Duplicates are judged by equals, so registering the same screen twice still gives it one
        // callback per event.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(com.sm.lib.network.NetworkStateObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onNetworkAvailable(String networkType) {
        // The loop runs over a copy, so an observer may unregister itself inside its callback
        // without breaking the iteration.
        for (com.sm.lib.network.NetworkStateObserver observer : new ArrayList<>(observers)) {
            observer.onNetworkConnected(networkType);
        }
    }

    @Override
    public void onNetworkUnavailable() {
        for (com.sm.lib.network.NetworkStateObserver observer : new ArrayList<>(observers)) {
            observer.onNetworkLost();
        }
    }
}
