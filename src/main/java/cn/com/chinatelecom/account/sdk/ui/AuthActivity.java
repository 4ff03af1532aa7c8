/*
 * Android activity that shows the authorization page and reports its result. onCreate registers
 * itself as the static instance and reads the config from AuthConfigManager. It finishes early
 * when the config is missing or its layout id is zero. Otherwise it creates an access code, passes
 * it to the session, the page controller and the report builder, and registers a receiver for the
 * pre-auth broadcast. A back press or the back click listener submits the result through
 * AuthSession. onDestroy releases the controller and unregisters the receiver.
 */
package cn.com.chinatelecom.account.sdk.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import authsdk.core.account.internal.common.Logger;
import authsdk.core.account.internal.common.util.ReportBuilder;
import authsdk.core.account.internal.common.util.ReportManager;
import authsdk.core.account.internal.common.util.NetworkUtils;
import authsdk.core.account.internal.common.util.TokenUtils;
import authsdk.core.account.internal.common.util.DeviceInfo;
import authsdk.core.account.internal.auth.AuthConfig;
import authsdk.core.account.internal.auth.session.AuthConfigManager;
import authsdk.core.account.internal.auth.session.AuthSession;
import authsdk.core.account.internal.auth.page.AuthPageController;

public final class AuthActivity extends Activity {
    public static final String TAG = AuthActivity.class.getSimpleName();

    /**
     * Holds the most recently created activity. getInstance is a synchronized static method, so it
     * locks AuthActivity.class, the same lock that onCreate and finishActivity use.
     */
    public static AuthActivity instance = null;

    public AuthReceiver receiver = null;

    public AuthConfig authConfig;
    public AuthSession authSession = null;
    public AuthPageController authPageController;

    /**
     * Stays "0" until onCreate replaces it. A result submitted before then would report under the
     * key "0".
     */
    public String accessCode = "0";

    public static synchronized AuthActivity getInstance() {
        return instance;
    }

    /**
     * Acts on the static instance, not necessarily on this object. It finishes that instance and
     * clears it only when it is not already finishing.
     */
    public void finishActivity() {
        Logger.log(TAG, "finishActivity");
        synchronized (AuthActivity.class) {
            if (instance != null && !instance.isFinishing()) {
                instance.finish();
                instance = null;
            }
        }
    }

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submitAuthResult();
        }
    };

    /**
     * Sets the report's cost time for this access code to 0, then hands the token from TokenUtils
     * to the session singleton. The call goes through getInstance rather than the field, which
     * onDestroy sets to null.
     */
    public final void submitAuthResult() {
        ReportBuilder rpBuilder = ReportManager.getReport(accessCode);
        rpBuilder.setCostTime(0L);

        String accessToken = TokenUtils.getResult();
        AuthSession.getInstance().onResult(accessToken);
    }

    public final void registerPreAuthReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("cn.com.chinatelecom.account.sdk.preAuth.Action");
            // The receiver is assigned before registration. If registerReceiver throws, the field
            // is still non-null, and the later unregister attempt fails inside its own catch.
            receiver = new AuthReceiver();
            registerReceiver(receiver, filter);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public final void unregisterPreAuthReceiver() {
        try {
            // The field is not cleared afterwards. Any error from unregistering, including a
            // repeat call, is caught and printed.
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public class AuthReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // onDestroy clears the controller before it unregisters this receiver, so a broadcast
            // that arrives in between finds null.
            if (authPageController != null) {
                authPageController.onPreAuth();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (AuthActivity.class) {
            // The instance is set before the config checks so that the early finishActivity calls
            // finish this activity.
            instance = this;
        }
        authConfig = AuthConfigManager.getInstance().getAuthConfig();

        if(authConfig == null){
            finishActivity();
            return;
        }
        int layoutId = authConfig.getLayoutId();

        if(0 == layoutId){
            finishActivity();
            return;
        }

        accessCode = DeviceInfo.newAccessCode();
        String clientType = DeviceInfo.getClientType(this);

        authSession = AuthSession.getInstance();
        // The same access code goes to the session, to the controller and to the report builder,
        // which ties them to one report.
        authSession.init(this, false, accessCode);
        setContentView(layoutId);
        // The controller is constructed after setContentView, so the layout is already inflated
        // when it is built.
        authPageController = new AuthPageController(this, authSession, authConfig, backClickListener, accessCode);
        // 注册预登录广播
        registerPreAuthReceiver();

        ReportBuilder rpBuilder = ReportManager.getReport(accessCode);
        rpBuilder.setClientType(clientType);
        rpBuilder.setAction("Login");
        rpBuilder.setNetworkType(NetworkUtils.getNetworkType(this));
    }

    @Override
    public void onBackPressed() {
        submitAuthResult();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (authPageController != null) {
            // The controller is released before the field is cleared, so its resources are freed
            // while the reference is still held.
            authPageController.release();
            authPageController = null;
        }
        authConfig = null;
        authSession = null;

        // 反注册
        unregisterPreAuthReceiver();
    }
}
