/*
 * Opens a minimal BaseActivity subclass, feeds NetworkStateManager a wifi notice, a mobile notice
 * and a disconnect notice, and reads the latest toast's tv_text after each. Wifi must leave no
 * toast, while mobile and disconnect must each show their own message.
 */
package com.renlemex.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.renlemex.base.R;
import com.renlemex.base.network.NetworkStateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A base screen tells the user when the network goes mobile or away, and only then. */
@RunWith(RobolectricTestRunner.class)
public class BaseNetworkNoticeTest {

    /**
     * Smallest concrete BaseActivity. It uses the toast layout as its content, since only the
     * toasts matter here.
     */
    public static class Screen extends BaseActivity {
        @Override
        public int getContentViewResId() {
            return R.layout.toast;
        }
    }

    private String lastToast() {
        // Idles the main looper first so that a toast posted there is shown before it is read;
        // null means no toast since the reset.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_text)).getText().toString();
    }

    @Test
    public void networkChangesReachTheOpenScreen() {
        Robolectric.buildActivity(Screen.class).setup();
        ShadowToast.reset(); // MyApp shows its own toast at the start: no network notice
        NetworkStateManager.notifyNetworkAvailable(NetworkStateManager.NETWORK_TYPE_WIFI);
        assertNull(lastToast());
        NetworkStateManager.notifyNetworkAvailable(NetworkStateManager.NETWORK_TYPE_MOBILE);
        assertEquals("当前为移动网络", lastToast());
        NetworkStateManager.notifyNetworkUnavailable();
        assertEquals("网络已断开", lastToast());
    }
}
