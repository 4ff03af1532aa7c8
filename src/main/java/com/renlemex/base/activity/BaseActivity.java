/*
 * Base activity that runs one fixed setup order: the before-layout hook, the layout from the
 * subclass's resource id, the after-layout hook, then registration with the shared network state
 * subject, undone in onDestroy. Network callbacks show info toasts when the connection turns
 * mobile or drops.
 */
package com.renlemex.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renlemex.base.R;
import com.renlemex.base.network.NetworkStateObserver;
import com.renlemex.base.network.NetworkStateSubject;
import com.renlemex.base.widget.ToastManager;

public abstract class BaseActivity extends AppCompatActivity implements NetworkStateObserver {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeSetContentView();
        setContentView(getContentViewResId());
        initAfterSetContentView();
        // Registration comes after layout setup and is paired with unregisterObserver in
        // onDestroy.
        NetworkStateSubject.getInstance().registerObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkStateSubject.getInstance().unregisterObserver(this);
    }

    @Override
    public void onNetworkAvailable(String connectionType) {
        // Only the exact string "Mobile" shows a toast; other types, and null, do nothing without
        // throwing.
        if ("Mobile".equals(connectionType)) {
            ToastManager.showInfo(getApplicationContext(), getString(R.string.toast_network_mobile));
        }
    }

    @Override
    public void onNetworkUnavailable() {
        ToastManager.showInfo(getApplicationContext(), getString(R.string.toast_network_disconnected));
    }

    public void initBeforeSetContentView() {
    }

    public abstract int getContentViewResId();

    public void initAfterSetContentView() {
    }
}
