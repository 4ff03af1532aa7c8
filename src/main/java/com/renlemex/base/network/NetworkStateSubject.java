/*
 * Keeps the list of network observers and sends availability events to each of them. Both notify
 * methods loop over a copy of the list and skip null entries. registerObserver first removes any
 * entry with the same class name, so registering again replaces the old entry instead of adding a
 * second one.
 */
package com.renlemex.base.network;

import java.util.ArrayList;
import java.util.List;

public class NetworkStateSubject {
  public static volatile NetworkStateSubject instance;
  public List<NetworkStateObserver> observerList = new ArrayList<NetworkStateObserver>();


  public static NetworkStateSubject getInstance() {
    if (instance == null) {
      synchronized (NetworkStateSubject.class) {
        if (instance == null) {
          instance = new NetworkStateSubject();
        }
      }
    }
    return instance;
  }

  public void notifyNetworkAvailable(String type) {
    NetworkStateObserver observer;
    // The loop runs over a copy, so an observer that unregisters during notification
    // does not disturb the iteration.
    List<NetworkStateObserver> snapshot = new ArrayList<NetworkStateObserver>(observerList);
    for (int i = 0, size = snapshot.size(); i < size; i++) {
      observer = snapshot.get(i);
      if (observer != null) {
        observer.onNetworkAvailable(type);
      }
    }
  }

  public void notifyNetworkUnavailable() {
    NetworkStateObserver observer;
    List<NetworkStateObserver> snapshot = new ArrayList<NetworkStateObserver>(observerList);
    for (int i = 0, size = snapshot.size(); i < size; i++) {
      observer = snapshot.get(i);
      if (observer != null) {
        observer.onNetworkUnavailable();
      }
    }
  }

  /**
   * Example: two instances of one observer class register in turn, and only the later one stays in
   * the list.
   */
  public void registerObserver(NetworkStateObserver observer) {
    unregisterObserver(observer);
    observerList.add(observer);
  }

  public void unregisterObserver(NetworkStateObserver observer) {
    if (observer == null){
      return;
    }

    // Matches by class name, not by identity, and stops at the first match. A null argument is
    // ignored, and null entries are skipped.
    for (int i = 0; i < observerList.size(); i++) {
      NetworkStateObserver networkStateObserver = observerList.get(i);
      if (networkStateObserver != null && networkStateObserver.getClass().getName()
              .equals(observer.getClass().getName())) {
        observerList.remove(networkStateObserver);
        break;
      }
    }

  }
}
