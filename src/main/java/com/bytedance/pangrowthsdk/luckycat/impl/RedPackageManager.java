/*
 * Process-wide singleton that initializes the red-package (Luckycat) SDK and keeps the current
 * user identity in step with it. init checks that the SDK is present, rejects incomplete config,
 * skips mini-app processes, and stores the application and secure key in LuckycatGlobals. It then
 * wraps the login service and custom function and builds the ToB config from those wrappers.
 * applyAccount later pushes a user id into the AppLog header and LuckycatGlobals, derives an
 * encrypted user id, and notifies RedPackageSDK of the refresh. The static sHasInit flag makes
 * later init calls no-ops only after one has run to completion.
 */
package com.bytedance.pangrowthsdk.luckycat.impl;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.pangrowth.ttnet.InitTTNetHelper;
import com.bytedance.pangrowth.ttnet.SecManager;
import com.bytedance.pangrowthsdk.base.SDKIncludeStatus;
import com.bytedance.pangrowthsdk.base.SDKIncludeUtils;
import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantView;
import com.bytedance.pangrowthsdk.luckycat.repackage.ADConfig;
import com.bytedance.pangrowthsdk.luckycat.repackage.AccountServiceAdapter;
import com.bytedance.pangrowthsdk.luckycat.repackage.AppConfigImpl;
import com.bytedance.pangrowthsdk.luckycat.repackage.AppLogConfig;
import com.bytedance.pangrowthsdk.luckycat.repackage.AuthConfig;
import com.bytedance.pangrowthsdk.luckycat.repackage.CatFunctionWrapper;
import com.bytedance.pangrowthsdk.luckycat.repackage.EmptyCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.repackage.EmptyLoginService;
import com.bytedance.pangrowthsdk.luckycat.repackage.EventTracker;
import com.bytedance.pangrowthsdk.luckycat.repackage.KeyConfig;
import com.bytedance.pangrowthsdk.luckycat.repackage.LoginServiceAdapter;
import com.bytedance.pangrowthsdk.luckycat.repackage.LuckycatGlobals;
import com.bytedance.pangrowthsdk.luckycat.repackage.NetworkConfig;
import com.bytedance.pangrowthsdk.luckycat.repackage.PermissionConfig;
import com.bytedance.pangrowthsdk.luckycat.repackage.RedDotConfig;
import com.bytedance.pangrowthsdk.luckycat.repackage.ShareConfig;
import com.bytedance.pangrowthsdk.luckycat.repackage.UserIdEncryptor;
import com.bytedance.ug.product.luckycat.api.LuckyCatToBSDK;
import com.bytedance.ug.product.luckycat.impl.config.LuckyCatToBConfig;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class RedPackageManager {
    public static final String mLuckycatKey = "";
    /**
     * Set to true only as the last step of a fully successful init, so an init that returned early
     * can be retried.
     */
    public static AtomicBoolean sHasInit = new AtomicBoolean(false);
    /**
     * Null until init gets past all its checks. getRedConfig logs whether it is still null.
     */
    public RedPackageConfig mRedConfig;
    public IRedPackagePendantView mPendantView;

    /**
     * Set by initRedPackageFunc and handed to AppConfigImpl in composeToBConfig.
     */
    public AbsRedPackageCustomFunc mPakcageFunction;
    public AbsLoginService mLoginService;
    public static final String TAG = "REDPM";

    public RedPackageManager() {
    }

    /**
     * Static shortcut that reads the config from the singleton, not from any separately
     * constructed instance.
     */
    public static RedPackageConfig getRedConfig() {
        Logger.d(TAG, "getRedConfig:" + (getInstance().mRedConfig == null));
        return getInstance().mRedConfig;
    }

    public AbsRedPackageCustomFunc getPackageFunc() {
        return mPakcageFunction;
    }


    /**
     * Only strictly positive ids count, so 0 and the -1 that applyAccount uses for a null account
     * are both invalid.
     */
    public boolean isValidUserId(long userId) {
        return userId > 0;
    }

    /**
     * Works even before init, but the encrypted-id and refresh steps run only once an application
     * has been stored by init's saveConfig.
     */
    public void applyAccount(PangrowthAccount account) {
        Logger.d("updateAccount", "applyAccount");
        if (SDKIncludeUtils.getPartnerLuckycatStatus() != SDKIncludeStatus.INCLUDE_STATUS) {
            return;
        }
        Logger.d("updateAccount", "account:" + ((account == null) ? "null" : account.toString()));
        // A null account is mapped to -1, which isValidUserId rejects.
        final long userId = account == null ? -1 : account.getUserId();
        updateUidConfig(userId);
        LuckycatGlobals.getInstance().setUserId(userId);
        // The process name is checked so that the encrypted id and account refresh are handled
        // only outside mini-app processes.
        if (LuckycatGlobals.getInstance().getApplication() != null &&
                !ProcessUtils.getCurProcessName(LuckycatGlobals.getInstance().getApplication()).contains("miniapp")) {
            if (null != account) {
                // Order of precedence: an encrypted id supplied on the account is used unchanged;
                // otherwise a valid raw id is encrypted locally; otherwise the stored encrypted id
                // is cleared.
                if (!TextUtils.isEmpty(account.getLuckycatEncryptUserId())) {
                    LuckycatGlobals.setLuckycatEncryptUserId(account.getLuckycatEncryptUserId());
                } else if (isValidUserId(userId)) {
                    final String luckycatEncryptUserId;
                    // TextUtils.isEmpty treats a null key as empty too, so a missing key still
                    // reaches encrypt as a non-null string.
                    if (TextUtils.isEmpty(LuckycatGlobals.getInstance().getSecureKey())) {
                        luckycatEncryptUserId = UserIdEncryptor.encrypt(String.valueOf(userId), "");
                    } else {
                        luckycatEncryptUserId = UserIdEncryptor.encrypt(String.valueOf(userId), LuckycatGlobals.getInstance().getSecureKey());
                    }
                    LuckycatGlobals.setLuckycatEncryptUserId(luckycatEncryptUserId);
                } else {
                    LuckycatGlobals.setLuckycatEncryptUserId(null);
                }
                // Validity is based on the raw id. An account with userId 0 but a supplied
                // encrypted id still reports false.
                RedPackageSDK.onAccountRefresh(isValidUserId(userId));
            } else {
                LuckycatGlobals.setLuckycatEncryptUserId(null);
                RedPackageSDK.onAccountRefresh(false);
            }
        }
        Logger.d("updateAccount", "id:" + LuckycatGlobals.getLuckycatUserId());
    }

    /**
     * Adds an external_uid header to AppLog only for a positive id, for example 42 becomes "42".
     * Invalid ids leave the headers unchanged, and any exception from AppLog is printed and
     * swallowed.
     */
    public void updateUidConfig(long id) {
        try {
            if (isValidUserId(id)) {
                HashMap<String, Object> headerInfo = new HashMap<>();
                if (getInstance().isValidUserId(id)) {
                    headerInfo.put("external_uid", String.valueOf(id));
                }
                AppLog.setHeaderInfo(headerInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Holder idiom: the instance is created when the holder class is first used, and JVM class
     * loading makes that creation thread-safe. The constructor is public, but the static methods
     * always use this one instance.
     */
    public static class SingletonHolder {
        public final static RedPackageManager instance = new RedPackageManager();

        public static RedPackageManager getInstance() {
            return instance;
        }
    }

    public static RedPackageManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Each check failure logs and returns without setting sHasInit. Only the include check comes
     * before the start event, so a null config still tracks "init_start" but never "init_end".
     */
    public void init(Application app, RedPackageConfig redConfig, AbsLoginService loginService) {
        if (sHasInit.get()) return;
        if (SDKIncludeUtils.getPartnerLuckycatStatus() != SDKIncludeStatus.INCLUDE_STATUS) {
            Logger.e(TAG, "not found luckycat sdk");
            return;
        }
        EventTracker.track("pangrowth_red_package_init_start", null);

        if (redConfig == null) {
            Logger.e(TAG, "init--->redConfig == null");
            return;
        }
        if (redConfig.getCatFunction() == null || loginService == null) {
            Logger.e(TAG, "init--->AbsRedPackageCustomTaskFunc == null || loginService==null");
            return;
        }
        if (isGameProcess()) {
            return;
        }
        if (redConfig.isDebug()) {
            Logger.setLogLevel(2);
        }
        // Runs before anything reads LuckycatGlobals, so the application and secure key are in
        // place for applyAccount's encryption.
        saveConfig(redConfig, app);
        // TTNet is registered here only when the live SDK is absent.
        if (SDKIncludeUtils.getLiveStatus() != SDKIncludeStatus.INCLUDE_STATUS) {
            //没有直播的话  自行注册
            InitTTNetHelper.initTtnet(app, app);
        }
        // mRedConfig, mLoginService and mPakcageFunction must all be set before composeToBConfig,
        // which reads the debug flag and wraps both adapters.
        mRedConfig = redConfig;
        initLoginService(loginService);
        initRedPackageFunc(redConfig);
        LuckyCatToBSDK.init(app, composeToBConfig());
        SecManager.init(app, redConfig.getmAppId());
        EventTracker.track("pangrowth_red_package_init_end", null);
        sHasInit.set(true);
    }


    /**
     * Whether the current process is the mini-app process, where the SDK is not initialized.
     */
    private boolean isGameProcess() {
        // A null or empty process name is treated as not a mini-app process.
        return !TextUtils.isEmpty(ProcessUtils.getCurProcessName(LuckycatGlobals.getContext())) && ProcessUtils.getCurProcessName(LuckycatGlobals.getContext()).contains("miniapp");
    }

    /**
     * Only the secure key and the inner-init DP flag are copied into LuckycatGlobals. The
     * micro-app flag is not stored here.
     */
    private void saveConfig(RedPackageConfig redConfig, Application application) {
        LuckycatGlobals.getInstance().setApplication(application);
        if (redConfig != null) {
            LuckycatGlobals.getInstance().setSecureKey(redConfig.getLuckycatSecureKey());
            LuckycatGlobals.getInstance().setInnerInitDP(redConfig.isPangrowthInnerInitDP());
        }
    }

    /**
     * 异常处理，防止出现空指针
     *
     * @param config
     */
    private void initRedPackageFunc(RedPackageConfig config) {
        // From init the custom function has already been checked non-null, so the wrapper branch
        // is the one taken there.
        if (config == null || config.getCatFunction() == null) {
            mPakcageFunction = new EmptyCustomFunc();
        } else {
            mPakcageFunction = new CatFunctionWrapper(config.getCatFunction());
        }
    }

    /**
     * 异常处理，防止出现空指针
     *
     * @param loginService
     */
    private void initLoginService(AbsLoginService loginService) {
        // From init the login service has already been checked non-null, so the adapter branch is
        // the one taken there.
        if (loginService != null) {
            mLoginService = new LoginServiceAdapter(loginService);
        } else {
            mLoginService = new EmptyLoginService();
        }

    }


    /**
     * Passes a caller-built config straight to the ToB SDK, without init's checks and without
     * touching sHasInit.
     */
    public void initLuckycatToBSDK(Application application, LuckyCatToBConfig luckyCatToBConfig) {
        LuckyCatToBSDK.init(application, luckyCatToBConfig);
    }


    /**
     * Builds fresh instances of every config object on each call. The debug flag comes from
     * mRedConfig, so this needs init to have assigned it first.
     */
    private LuckyCatToBConfig composeToBConfig() {
        return new LuckyCatToBConfig.Builder()
                .setAccountService(new AccountServiceAdapter(mLoginService))
                .setADConfig(new ADConfig())
                .setAppConfig(new AppConfigImpl(mPakcageFunction))
                .setAppLogConfig(new AppLogConfig())
                .setAuthConfig(new AuthConfig())
                .setKeyConfig(new KeyConfig())
                .setNetworkConfig(new NetworkConfig())
                .setPermissionConfig(new PermissionConfig())
                .setRedDotConfig(new RedDotConfig())
                .setShareConfig(new ShareConfig())
                .setDebug(mRedConfig.isDebug())
                .build();
    }

}
