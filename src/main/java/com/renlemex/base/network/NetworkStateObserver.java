package com.renlemex.base.network;

/**
 * 网络状态变化的观察者
 */
public interface NetworkStateObserver {

  /**
   * 当网络可用时调用
   */
  void onNetworkAvailable(String networkType);

  /**
   * 网络不可用时调用
   */
  void onNetworkUnavailable();
}
