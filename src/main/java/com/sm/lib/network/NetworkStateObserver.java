/*
 * Listener told when a network connects, with its type, or is lost.
 */
package com.sm.lib.network;

public interface NetworkStateObserver {
    void onNetworkConnected(String type);

    public void onNetworkLost();

}
