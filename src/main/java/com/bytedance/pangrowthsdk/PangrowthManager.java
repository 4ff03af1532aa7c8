/*
 * Feeds the host app's PangrowthConfig into each bundled SDK. init stores the core values in
 * SdkConfigStore, turns on verbose logging in debug mode, and starts the mini-game SDK when it is
 * included and initMicroGame is set. Then, outside any process whose name contains "miniapp", it
 * starts the red-package (luckycat) SDK and the DP SDK. One shared instance lives in
 * PangrowthManagerHolder. Account updates go to the game SDK as a UserInfo and to the red-package
 * SDK unchanged.
 */
package com.bytedance.pangrowthsdk;

import android.app.Application;
import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.applog.AppLog;
import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.pangolin.game.PangrowthGameConfig;
import com.bytedance.pangolin.game.PangrowthGameSDK;
import com.bytedance.pangolin.game.user.UserInfo;
import com.bytedance.pangrowth.dpsdk.DpSdkInitHelper;
import com.bytedance.pangrowthsdk.base.AdSdkType;
import com.bytedance.pangrowthsdk.base.AdTypeUtils;
import com.bytedance.pangrowthsdk.base.SDKIncludeStatus;
import com.bytedance.pangrowthsdk.base.SDKIncludeUtils;
import com.bytedance.pangrowthsdk.config.GameConfig;
import com.bytedance.pangrowthsdk.config.RedConfig;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment;
import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageConfig;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class PangrowthManager {
    public static final String TAG = "PangrowthManager";

    public PangrowthManager() {
    }

    /**
     * In debug mode this sets the log level to 2 and dumps the included SDKs and their versions;
     * otherwise it only logs that debug is off.
     */
    private void debug(PangrowthConfig pangrowthConfig) {
        if (pangrowthConfig.isDebug()) {
            Logger.setLogLevel(2);
            Logger.e(TAG, "open pangrowthSDK debug");

            printSDKMessage(pangrowthConfig);

        } else {
            Logger.e(TAG, "close pangrowthSDK debug");
        }
    }

    /**
     * Holder idiom: the instance is created when PangrowthManagerHolder is first loaded, and every
     * caller gets that same object.
     */
    public static PangrowthManager getInstance() {
        return PangrowthManagerHolder.instance;
    }

    private void initDPSDK(Application application, PangrowthConfig pangrowthConfig) {
        DpSdkInitHelper dpSdkImpl = DpSdkInitHelper.INSTANCE;
        // The config provider is set before the checks, so it is installed even when initDpSDK is
        // false or the DP SDK is absent; init itself runs only when both allow it.
        dpSdkImpl.setConfigProvider(new DpSdkConfigAdapter(pangrowthConfig));
        if (pangrowthConfig.isInitDpSDK()) {
            if (SDKIncludeUtils.getDPSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
                dpSdkImpl.init(application);
            }
        }
    }

    /**
     * Reads RedConfig without a null check, so a null red config fails here; checkRedConfigParams
     * rejects that case first when init comes through PangrowthRewardSDK.
     */
    private void initLuckycat(Application application, PangrowthConfig pangrowthConfig) {
        boolean isIncludeLuckyCat = SDKIncludeUtils.getPartnerLuckycatStatus() == SDKIncludeStatus.INCLUDE_STATUS;
        RedConfig redConfig = pangrowthConfig.getRedConfig();
        Logger.d(TAG, "isIncludeLuckyCat:" + isIncludeLuckyCat);
        if (isIncludeLuckyCat) {
            // Also tells the red-package SDK whether this manager starts DP and the mini-app
            // itself, and wraps the host CatFunction together with the ad video callback.
            RedPackageConfig redPackageConfig = new RedPackageConfig.Builder()
                    .isDebug(pangrowthConfig.isDebug())
                    .treasureBoxAdId(redConfig.getmTreasureBoxAdId())
                    .excitingAdId(redConfig.getmExcitingAdId())
                    .signInAdId(redConfig.getmSignInAdId())
                    .luckycatSecureKey(redConfig.getLuckycatSecureKey())
                    .redPackageFunction(new RedPackageFuncAdapter(redConfig.getCatFunction(), pangrowthConfig.getAdVideoEventCallback()))
                    .appId(pangrowthConfig.getAppId())
                    .isPangrowthInnerInitDp(pangrowthConfig.isInitDpSDK())
                    .isPangrowthInnerInitMicroApp(pangrowthConfig.isInitMicroGame())
                    .build();

            RedPackageSDK.init(application, redPackageConfig, pangrowthConfig.getLoginService());
        }
    }

    /**
     * An empty process name counts as not a game process; otherwise any name containing "miniapp"
     * counts as one.
     */
    private boolean isGameProcess(Application application) {
        return !TextUtils.isEmpty(ProcessUtils.getCurProcessName(application)) && ProcessUtils.getCurProcessName(application).contains("miniapp");

    }

    /**
     * Logging only; each version is read only when its SDK is reported as included.
     */
    private void printSDKMessage(PangrowthConfig pangrowthConfig) {
        //打印SDK版本信息
        Logger.d(TAG, "===========print message start==========");
        Logger.d(TAG, "pangrowthGame include：" + SDKIncludeUtils.getPangrowthGameSDKStatus());
        if (SDKIncludeUtils.getPangrowthGameSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            Logger.d(TAG, "pangrowthGame Version:" + PangrowthGameSDK.getVersion());
        }
        Logger.d(TAG, "partnerGame include：" + SDKIncludeUtils.getPartnerGameStatus());
        Logger.d(TAG, "DPSDK include：" + SDKIncludeUtils.getDPSDKStatus());
        if (SDKIncludeUtils.getDPSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            Logger.d(TAG, "DPSDK version:" + DPSdk.getVersion());
        }
        Logger.d(TAG, "luckycat include：" + SDKIncludeUtils.getPartnerLuckycatStatus());
        Logger.d(TAG, "live include：" + SDKIncludeUtils.getLiveStatus());
        Logger.d(TAG, "pangrowthSDK Version：" + PangrowthSDK.getPangrowthSDKVersion());
        // Reads the version from whichever ad SDK AdTypeUtils reports (OPEN or OPPO); any other
        // type only logs that no ad SDK was found.
        if (AdTypeUtils.getAdType() == AdSdkType.OPEN) {
            Logger.d(TAG, "ad SDK Type:" + AdSdkType.OPEN + " version:" + TTAdSdk.getAdManager().getSDKVersion());
        } else if (AdTypeUtils.getAdType() == AdSdkType.OPPO) {
            Logger.d(TAG, "ad SDK Type:" + AdSdkType.OPPO + " version:" + TTVfSdk.getVfManager().getSDKVersion());
        } else {
            Logger.d(TAG, "未检查到ad sdk");
        }
        Logger.d(TAG, "applog include：" + SDKIncludeUtils.getApplogStatus());
        if (SDKIncludeUtils.getApplogStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            Logger.d(TAG, "appLog version: " + AppLog.getSdkVersion());
        }
        Logger.d(TAG, "pangrowthConfig:" + pangrowthConfig.toString());
        Logger.d(TAG, "===========print message end==========");
    }

    /**
     * A null config returns before anything is stored, including the context.
     */
    private void saveConfig(Application application, PangrowthConfig pangrowthConfig) {
        if (pangrowthConfig == null) {
            return;
        }
        //appid, debug, login, dpConfig, mockSessionId
        SdkConfigStore.contextHolder.setContext(application);
        SdkConfigStore.INSTANCE.setAppId(pangrowthConfig.getAppId());
        SdkConfigStore.INSTANCE.setDebug(pangrowthConfig.isDebug());
        SdkConfigStore.INSTANCE.setLoginService(pangrowthConfig.getLoginService());
        // Partner and secure key are written only when videoConfig is set; without it, the setters
        // are not called at all.
        if(pangrowthConfig.getVideoConfig()!=null) {
            SdkConfigStore.INSTANCE.setDpPartner(pangrowthConfig.getVideoConfig().getDpPartner());
            SdkConfigStore.INSTANCE.setDpSecureKey(pangrowthConfig.getVideoConfig().getDpSecureKey());
        }
        SdkConfigStore.INSTANCE.setMockSessionId(pangrowthConfig.getMockSessionId());
    }

    public static class PangrowthManagerHolder {
        public static final PangrowthManager instance = new PangrowthManager();
    }

    /**
     * Returns whatever RedPackageSDK.getFragment returns; this class adds no init check of its
     * own.
     */
    public IPangrowthTaskTabFragment getTaskTabFragment() {
        return RedPackageSDK.getFragment();
    }

    /**
     * 获取登录过的账户信息
     */
    public UserInfo getUserFromAccount(PangrowthAccount account) {
        // A null account or a user id of 0 or below gives null; for example, userId -1 yields
        // null, while 42 yields a UserInfo with userId "42".
        if (account == null || !isValidUserId(account.getUserId())) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.avatarUrl = account.getAvatarUrl();
        userInfo.country = account.getCountry();
        userInfo.gender = account.getGender();
        userInfo.did = account.getDid();
        userInfo.isLogin = account.isLogin();
        userInfo.language = account.getLanguage();
        userInfo.nickName = account.getNickName();
        userInfo.userId = String.valueOf(account.getUserId());
        userInfo.sessionId = account.getSessionId();
        return userInfo;
    }

    /**
     * The store is filled before debug logging and before any SDK starts. The game SDK may start
     * in every process, but the game-process check then stops luckycat and DP init there.
     * pangrowthConfig must not be null: saveConfig accepts null, but debug(...) calls isDebug on
     * it.
     */
    public void init(PangrowthConfig pangrowthConfig, Application application) {

        Logger.d(TAG, "init start");

        saveConfig(application, pangrowthConfig);

        debug(pangrowthConfig);
        // This checks the pangrowth game SDK; initGameSdk then also requires the partner game SDK.
        boolean isNeedGameSdk = SDKIncludeUtils.getPangrowthGameSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS;
        if (isNeedGameSdk && pangrowthConfig.isInitMicroGame()) {
            initGameSdk(application, pangrowthConfig);
        }
        // 小游戏进程中不初始化红包组件和短视频SDK
        if (isGameProcess(application)) {
            return;
        }

        initLuckycat(application, pangrowthConfig);
        initDPSDK(application, pangrowthConfig);


        Logger.d(TAG, "init success");
    }

    /**
     * Public, so it can be called directly. It returns silently when the partner game SDK is
     * absent or gameConfig is null; otherwise it copies the top-level values and every GameConfig
     * field into PangrowthGameConfig.
     */
    public void initGameSdk(Application application, PangrowthConfig pangrowthConfig) {
        Logger.d(TAG, "initGameSdk start:" + SDKIncludeUtils.getPartnerGameStatus().toString());
        if (SDKIncludeUtils.getPartnerGameStatus() != SDKIncludeStatus.INCLUDE_STATUS) {
            //游戏sdk不存在
            return;
        }
        Logger.d(TAG, "initGameSdk :" + (SDKIncludeUtils.getPartnerGameStatus() == SDKIncludeStatus.INCLUDE_STATUS));
        GameConfig gameConfig = pangrowthConfig.getGameConfig();
        if (gameConfig == null) {
            return;
        }
        Logger.d(TAG, "initGameSdk begin");
        PangrowthGameConfig.Builder builder = new PangrowthGameConfig.Builder()
                .AdVideoEventCallback(pangrowthConfig.getAdVideoEventCallback())
                .absLoginService(pangrowthConfig.getLoginService())
                .debug(pangrowthConfig.isDebug())
                .appId(pangrowthConfig.getAppId())
                .excitingVideoId(gameConfig.getExcitingVideoId())
                .hideFeedbackMenu(gameConfig.isHideFeedbackMenu())
                .absGameProvider(gameConfig.getGameProvider())
                .hideShareMenu(gameConfig.isHideShareMenu())
                .expressViewAcceptedHeight(gameConfig.getExpressViewAcceptedHeight())
                .expressViewAcceptedWidth(gameConfig.getExpressViewAcceptedWidth())
                .imageAcceptedHeight(gameConfig.getImageAcceptedHeight())
                .imageAcceptedWith(gameConfig.getImageAcceptedWith())
                .siteId(gameConfig.getSiteId())
                .channel(gameConfig.getChannel())
                .hostAppName(gameConfig.getHostAppName())
                .versionCode(gameConfig.getVersionCode())
                .versionName(gameConfig.getVersionName())
                .fileProviderAuthority(gameConfig.getFileProviderAuthority());
        PangrowthGameConfig pangrowthGameConfig = builder.build();
        PangrowthGameSDK.init(application, pangrowthGameConfig);
        Logger.d(TAG, "initGameSdk end");
    }

    /**
     * Zero and negative ids both mean no logged-in user.
     */
    private boolean isValidUserId(long userId) {
        return userId > 0;
    }

    /**
     * Forwards a single field/value update to RedPackageSDK unchanged.
     */
    public void onLuckyCatConfigUpdate(String field, String value) {
        RedPackageSDK.onLuckyCatConfigUpdate(field, value);
    }

    /**
     * Each SDK is updated only if it is included. A null or invalid account reaches the game SDK
     * as a null UserInfo, but RedPackageSDK receives the account as given.
     */
    public void updateAccount(PangrowthAccount account) {
        if (SDKIncludeUtils.getPartnerGameStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            PangrowthGameSDK.updateUserInfo(getUserFromAccount(account));
        }
        if (SDKIncludeUtils.getPartnerLuckycatStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            RedPackageSDK.applyAccount(account);
        }
    }
}
