/*
 * Tracks the device's connection type in a process-wide singleton and forwards changes to
 * NetworkStateSubject observers through HandlerManager's UI-thread posting. start registers a
 * NetworkCallback on API 21 and above or a connectivity broadcast receiver below that, and stop
 * removes whichever one was registered. On the callback path, onAvailable classifies the network
 * by metering and notifies only when the type changes, while onLost triggers a re-check that
 * reports None once no network remains. check and get read the active network directly.
 */
package com.renlemex.base.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import com.renlemex.base.thread.HandlerManager;

import java.util.ArrayList;
import java.util.List;

public class NetworkStateManager {
  /**
   * 无网络
   */
  public static final String NETWORK_TYPE_NONE = "None";
  /**
   * 移动网络
   */
  public static final String NETWORK_TYPE_MOBILE = "Mobile";

  /**
   * 其他网络
   */
  public static final String NETWORK_TYPE_OTHER = "Other";
  /**
   * Wifi
   */
  public static final String NETWORK_TYPE_WIFI = "WiFi";
  /**
   * Last type reported through the callback path. It is compared before notifying, so repeated
   * onAvailable calls for the same type send only one event.
   */
  public String curActiveNetworkType = NETWORK_TYPE_NONE;
  public ConnectivityManager connectivityManager;
  public boolean isListening;

  /**
   * Types seen since the last onLost; checkNetworkState clears it and treats an empty list as
   * having no network.
   */
  public List<String> activeNetworkList = new ArrayList<>();

  /**
   * Holds a ConnectivityManager.NetworkCallback on API 21 and above and stays null below that; it
   * is cast back wherever it is registered or unregistered.
   */
  public Object callback;

  public NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();

  public static volatile NetworkStateManager instance;

  /**
   * Double-checked locking: the volatile field makes the unlocked check see a fully built
   * instance, and the second check stops two threads from each creating one.
   */
  public static NetworkStateManager getInstance() {
    if (instance == null) {
      synchronized (NetworkStateManager.class) {
        if (instance == null) {
          instance = new NetworkStateManager();
        }
      }
    }
    return instance;
  }

  /**
   * Observers are called from the posted runnable, not on the thread that detected the change.
   */
  public static void notifyNetworkAvailable(final String networkType) {
    HandlerManager.getInstance().postUiThread(new Runnable() {
      @Override
      public void run() {
        NetworkStateSubject.getInstance().notifyNetworkAvailable(networkType);
      }
    });

  }

  public static void notifyNetworkUnavailable() {
    HandlerManager.getInstance().postUiThread(new Runnable() {
      @Override
      public void run() {
        NetworkStateSubject.getInstance().notifyNetworkUnavailable();
      }
    });

  }


  public NetworkStateManager() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
          // Metered networks count as Mobile and unmetered ones as WiFi, so a metered Wi-Fi
          // hotspot is reported as Mobile.
          String type =
            connectivityManager.isActiveNetworkMetered() ? NETWORK_TYPE_MOBILE
              : NETWORK_TYPE_WIFI;

          // Locks the manager so this update and the posted re-check cannot interleave their
          // compare-and-set on the type and the list.
          synchronized (NetworkStateManager.this) {
            if (!type.equals(curActiveNetworkType)) {
              curActiveNetworkType = type;
              notifyNetworkAvailable(curActiveNetworkType);
            }

            if (!activeNetworkList.contains(type)) {
              activeNetworkList.add(type);
            }
          }
        }

        @Override
        public void onLost(Network network) {
          // Losing one network does not mean none is left, so the state is recomputed instead of
          // reporting None at once.
          checkNetworkState();
        }
      };

    }
  }

  /**
   * 检测网络状态(Android 5.0 以上用这个方法)
   */
  private synchronized void checkNetworkState() {
    // After this clear, only a type confirmed by the re-check, or re-added by onAvailable before
    // it runs, keeps the list non-empty.
    activeNetworkList.clear();
    HandlerManager.getInstance().postUiThread(new Runnable() {
      @Override
      public void run() {
        NetworkInfo activeNetworkInfo =
          connectivityManager.getActiveNetworkInfo();

        synchronized (NetworkStateManager.this) {
          // Here the legacy NetworkInfo type decides, not metering: Wi-Fi maps to WiFi and any
          // other available type maps to Mobile.
          if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            String type =
              activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_TYPE_WIFI
                : NETWORK_TYPE_MOBILE;

            if (!type.equals(curActiveNetworkType)) {
              curActiveNetworkType = type;
              notifyNetworkAvailable(curActiveNetworkType);
            }

            if (!activeNetworkList.contains(type)) {
              activeNetworkList.add(type);
            }
          }

          // Example: Wi-Fi is lost and there is no cellular, so the active info is null, nothing
          // is added, the type becomes None and observers get one unavailable event.
          if (activeNetworkList.size() == 0) { //无网络
            curActiveNetworkType = NETWORK_TYPE_NONE;
            notifyNetworkUnavailable();
          }
        }
      }
    }, 1500);

  }

  /**
   * 开启网络状态监听
   *
   * @param context
   */
  public void start(Context context) {
    // The service is looked up once and cached, so later calls do not use their context for this
    // lookup.
    if (connectivityManager == null) {
      connectivityManager = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    // Stops a second registration. isListening becomes true only after a callback or receiver has
    // actually been registered.
    if (isListening) {
      return;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      startNetworkStateListener();
    } else {
      IntentFilter mIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
      context.registerReceiver(networkChangeReceiver, mIntentFilter);
      isListening = true;
    }
  }

  /**
   * 注销网络状态监听
   *
   * @param context
   */
  public void stop(Context context) {
    if (isListening) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        if (connectivityManager != null) {
          connectivityManager.unregisterNetworkCallback((ConnectivityManager.NetworkCallback) callback);
        }
      } else {
        context.unregisterReceiver(networkChangeReceiver);
      }
    }
    // Reset even when nothing was registered, so a later start registers again.
    isListening = false;
  }

  /**
   * 开始网络变化监听
   */
  private void startNetworkStateListener() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (connectivityManager != null) {
        NetworkRequest request = new NetworkRequest.Builder()
          .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
          .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
          .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
          .build();
        connectivityManager.registerNetworkCallback(request, (ConnectivityManager.NetworkCallback) callback);
        isListening = true;
      }
    }

  }

  /**
   * Reports the current state without updating curActiveNetworkType. Types other than Wi-Fi and
   * mobile send no event.
   */
  public void check() {
    if (connectivityManager != null) {
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      if (networkInfo == null || !networkInfo.isAvailable()) {
        // 通知客户端网络断开了
        notifyNetworkUnavailable();
      } else {
        switch (networkInfo.getType()) {
          case ConnectivityManager.TYPE_WIFI:
            notifyNetworkAvailable(NETWORK_TYPE_WIFI);
            break;
          case ConnectivityManager.TYPE_MOBILE:
            // 通知客户端网络连接了
            notifyNetworkAvailable(NETWORK_TYPE_MOBILE);
            break;
          default:
            break;
        }

      }
    }
  }

  /**
   * 获取当前网络状态
   *
   * @param context
   * @return NONE 无网络，WIFI wifi的网络，MOBILE 移动网络，OTHER 其他网络
   */
  public String get(Context context) {
    // Unlike check, this returns the state directly and maps unknown types to Other; for example,
    // Ethernet yields Other.
    if (connectivityManager == null) {
      connectivityManager = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    }
    if (connectivityManager == null) {
      return NETWORK_TYPE_NONE;
    }

    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    if (networkInfo == null || !networkInfo.isAvailable()) {
      return NETWORK_TYPE_NONE;
    }

    switch (networkInfo.getType()) {
      case ConnectivityManager.TYPE_MOBILE:
        return NETWORK_TYPE_MOBILE;
      case ConnectivityManager.TYPE_WIFI:
        return NETWORK_TYPE_WIFI;
      default:
        return NETWORK_TYPE_OTHER;
    }

  }

  public String getCurrentType() {
    return curActiveNetworkType;
  }

  public boolean isWifi(Context context) {
    if (NetworkStateManager.NETWORK_TYPE_WIFI.equals(NetworkStateManager.getInstance().get(context))) {
      return true;
    }
    return false;
  }
}
