/*
 * Public static entry point that starts the reward features. initReward checks that luckycat is
 * bundled, validates the config, runs PangrowthManager.init, marks the red-package SDK as
 * empowered and sets sHasInit, so later calls do nothing. Validation always requires an app id, an
 * included red-package SDK and a complete RedConfig. GameConfig and VideoConfig fields are
 * required only when their feature flag is on and their SDK is included. The remaining methods
 * forward fragment, config-update and account calls to the shared PangrowthManager.
 */
package com.bytedance.pangrowthsdk;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.pangrowthsdk.base.AssertUtils;
import com.bytedance.pangrowthsdk.base.SDKIncludeStatus;
import com.bytedance.pangrowthsdk.base.SDKIncludeUtils;
import com.bytedance.pangrowthsdk.config.GameConfig;
import com.bytedance.pangrowthsdk.config.RedConfig;
import com.bytedance.pangrowthsdk.config.VideoConfig;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment;
import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;

import java.util.concurrent.atomic.AtomicBoolean;

public class PangrowthRewardSDK {
    /**
     * Set only after every step of initReward has returned; if a check or init throws, it stays
     * false and initReward can be called again.
     */
    public static AtomicBoolean sHasInit = new AtomicBoolean(false);
    public static String TAG = "PangrowthRewardSDK";

    /**
     * When initMicroGame is false or the pangrowth game SDK is absent, this only logs the flag and
     * both game statuses, then returns without checking anything.
     */
    public static void checkGameParams(boolean initMicroGame, GameConfig gameConfig) {
        //try init game
        if (!initMicroGame || (SDKIncludeUtils.getPangrowthGameSDKStatus() != SDKIncludeStatus.INCLUDE_STATUS)) {
            //不初始化游戏或游戏sdk不存在
            Logger.e("PangrowthSDK","inInitGame:"+initMicroGame
            +" gameSDKStatus:"+SDKIncludeUtils.getPangrowthGameSDKStatus()
            +" partnerGame:"+SDKIncludeUtils.getPartnerGameStatus());
            return;
        }
        // Each assertHelper condition describes the invalid case named in its message, for example
        // an empty channel; a versionCode of 0 counts as unset.
        AssertUtils.assertParams(gameConfig, "GameConfig can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(gameConfig.getChannel()), "channel can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(gameConfig.getExcitingVideoId()), "excitingVideoId can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(gameConfig.getSiteId()), "siteId can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(gameConfig.getHostAppName()), "hostAppName can not be null");
        AssertUtils.assertHelper(gameConfig.getVersionCode() == 0, "versionCode should be set");
        AssertUtils.assertHelper(TextUtils.isEmpty(gameConfig.getVersionName()), "versionName can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(gameConfig.getFileProviderAuthority()), "fileProvider can not be null");
        AssertUtils.assertParams(gameConfig.getGameProvider(), "gameProvider can not be null");
    }

    /**
     * Checks application, config and app id first, then that the red-package SDK is included, then
     * red, game and video configs in that order.
     */
    public static void checkParams(Application application, PangrowthConfig pangrowthConfig) {
        AssertUtils.assertParams(application, "context can not be null");
        AssertUtils.assertParams(pangrowthConfig, "pangrowthConfig can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(pangrowthConfig.getAppId()), "appid can not be null");

        AssertUtils.assertHelper(SDKIncludeUtils.getRedPackageStatus() != SDKIncludeStatus.INCLUDE_STATUS, "RedPackageSDK should be include");

        checkRedConfigParams(pangrowthConfig.getRedConfig());
        checkGameParams(pangrowthConfig.isInitMicroGame(), pangrowthConfig.getGameConfig());
        checkVideoConfigParams(pangrowthConfig.isInitDpSDK(), pangrowthConfig.getVideoConfig());
    }

    /**
     * RedConfig is checked whatever the game and DP flags say: CatFunction and all three ad ids
     * must be set.
     */
    public static void checkRedConfigParams(RedConfig redConfig) {
        //无论初不初游戏都要校验RedConfig
        AssertUtils.assertParams(redConfig, "pangrowthConfig.redConfig can not be null");
        AssertUtils.assertParams(redConfig.getCatFunction(), "RedConfig.CatFunction can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(redConfig.getmSignInAdId()), "RedConfig.signInAdId can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(redConfig.getmTreasureBoxAdId()), "RedConfig.treasureBoxAdId can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(redConfig.getmExcitingAdId()), "RedConfig.excitingAdId can not be null");
    }

    /**
     * With a configName, partner and secure key are optional; without one, both must be non-empty.
     */
    public static void checkVideoConfigParams(boolean initDpSDK, VideoConfig videoConfig) {
        if (!initDpSDK || SDKIncludeUtils.getDPSDKStatus() != SDKIncludeStatus.INCLUDE_STATUS) {
            Logger.e("PangrowthSDK","isInitDp:"+initDpSDK+" DPSDKStatus:"+SDKIncludeUtils.getDPSDKStatus());
            //未初始化短视频dpSDK不需要校验
            return;
        }
        AssertUtils.assertParams(videoConfig, "pangrowthConfig.videoConfig can not be null");
        if(TextUtils.isEmpty(videoConfig.getConfigName())){
            Logger.d("PangrowthSDK","configName:"+videoConfig.getConfigName());
            AssertUtils.assertHelper(TextUtils.isEmpty(videoConfig.getDpPartner()), "configName and dpPartner can not be both empty");
            AssertUtils.assertHelper(TextUtils.isEmpty(videoConfig.getDpSecureKey()), "configName and dpSecureKey can not be both empty");
        }else{
            Logger.e("PangrowthSDK","configName:null");
        }
    }

    public static IPangrowthTaskTabFragment getFragment() {
        return PangrowthManager.getInstance().getTaskTabFragment();
    }

    public static String getPangrowthRewardSDKVersion() {
        return RedPackageSDK.getVersionName();
    }

    /**
     * Throws IllegalStateException when luckycat is absent, before any validation runs. Once init
     * has succeeded, repeat calls return without doing anything.
     */
    public static void initReward(PangrowthConfig pangrowthConfig, Application application) {
        if (!sHasInit.get()) {
            if (SDKIncludeUtils.getPartnerLuckycatStatus() != SDKIncludeStatus.INCLUDE_STATUS) {
                throw new IllegalStateException("not found luckycat");
            }
            checkParams(application, pangrowthConfig);
            PangrowthManager.getInstance().init(pangrowthConfig, application);
            // Runs only after PangrowthManager.init has returned.
            RedPackageSDK.setInitEmpower(true);
            sHasInit.set(true);
        }
    }

    public static void onLuckyCatConfigUpdate(String field, String value) {
        PangrowthManager.getInstance().onLuckyCatConfigUpdate(field, value);
    }

    /**
     * Logs the account, or "null", before delegating.
     */
    public static void updateAccount(PangrowthAccount account) {
        Logger.d(TAG, "updateAccount:" + (account == null ? "null" : account.toString()));
        PangrowthManager.getInstance().updateAccount(account);
    }
}
