/*
 * Base activity that builds its screen in a fixed order and shows toasts on network changes.
 * onCreate runs onPreCreate, inflates getLayoutId and then calls initViews before registering with
 * NetworkStateManager. onDestroy unregisters it, pairing the two calls.
 */
package com.sm.lib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renlemex.ad.R;
import com.sm.lib.network.NetworkStateObserver;

import internal.shared.core.network.NetworkStateManager;
import com.renlemex.base.widget.ToastManager;

public abstract class BaseActivity extends AppCompatActivity implements NetworkStateObserver {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so subclasses can adjust the window before the layout
        // exists.
        onPreCreate();
        setContentView(getLayoutId());
        initViews();
        NetworkStateManager.getInstance().register(this);
    }

    public void onPreCreate() {
    }

    public void initViews() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkStateManager.getInstance().unregister(this);
    }

    @Override
    public void onNetworkConnected(String type) {
        // Only a "Mobile" connection shows a toast; any other type string is ignored.
        if ("Mobile".equals(type)) {
            ToastManager.showInfo(getApplicationContext(), getString(R.string.toast_network_mobile));
        }
    }

    @Override
    public void onNetworkLost() {
        ToastManager.showInfo(getApplicationContext(), getString(R.string.toast_network_disconnected));
    }

    public abstract int getLayoutId();

}
