package com.renlemex.base.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives CONNECTIVITY_ACTION where no NetworkCallback exists and has the manager report the
 * current network.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    NetworkStateManager.getInstance().check();
  }
}
