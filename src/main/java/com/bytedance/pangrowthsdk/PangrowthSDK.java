/*
 * Static entry points for starting the SDK and for passing it device ids and account changes.
 * initEmpower runs at most once per successful start, guarded by sHasInit. It requires the
 * luckycat module, validates the config through checkParams, hands the config and application to
 * PangrowthManager, and marks RedPackageSDK as empowered. checkParams fans out to the red packet,
 * game and video checks; the last two run only when their init flag is set and their SDK is
 * included. The id and account methods log and then forward to the PangrowthManager singleton.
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

public class PangrowthSDK {
    /**
     * Set only at the end of initEmpower, after all checks and manager init have run.
     */
    public static AtomicBoolean sHasInit = new AtomicBoolean(false);
    public static String TAG = "PangrowthSDK";



    public static void checkGameParams(boolean isInitMicroGame, GameConfig config) {
        // The game checks are skipped, with an error-level log, unless micro game init is
        // requested and the game SDK is included; in that case config may be null.
        if (!isInitMicroGame || SDKIncludeUtils.getPangrowthGameSDKStatus() != SDKIncludeStatus.INCLUDE_STATUS) {
            Logger.e(TAG, "inInitGame:" + isInitMicroGame + " gameSDKStatus:" + SDKIncludeUtils.getPangrowthGameSDKStatus() + " partnerGame:"+SDKIncludeUtils.getPartnerGameStatus());
            return;
        }
        AssertUtils.assertParams(config, "GameConfig can not be null");
        // Each assertHelper call is given the condition that marks a field as missing, along with
        // the message for that case; for example, an empty channel makes the condition true and
        // pairs it with "channel can not be null".
        AssertUtils.assertHelper(TextUtils.isEmpty(config.getChannel()), "channel can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(config.getExcitingVideoId()), "excitingVideoId can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(config.getSiteId()), "siteId can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(config.getHostAppName()), "hostAppName can not be null");
        // A versionCode of 0 counts as not set.
        AssertUtils.assertHelper(config.getVersionCode() == 0, "versionCode should be set");
        AssertUtils.assertHelper(TextUtils.isEmpty(config.getVersionName()), "versionName can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(config.getFileProviderAuthority()), "fileProvider can not be null");
        AssertUtils.assertParams(config.getGameProvider(), "gameProvider can not be null");
    }

    public static void checkParams(Application context, PangrowthConfig config) {
        // Checks run in order: context, config, app id, red packet SDK presence, then the red,
        // game and video sub-configs.
        AssertUtils.assertParams(context, "context can not be null");
        AssertUtils.assertParams(config, "pangrowthConfig can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(config.getAppId()), "appid can not be null");
        // The red packet SDK must be included whatever the game or video flags say.
        AssertUtils.assertHelper(SDKIncludeUtils.getRedPackageStatus() != SDKIncludeStatus.INCLUDE_STATUS, "RedPackageSDK should be include");
        checkRedConfigParams(config.getRedConfig());
        checkGameParams(config.isInitMicroGame(), config.getGameConfig());
        checkVideoConfigParams(config.isInitDpSDK(), config.getVideoConfig());
    }

    public static void checkRedConfigParams(RedConfig config) {
        // Unlike the game and video configs, the red config is always required, together with its
        // cat function and all three ad ids.
        AssertUtils.assertParams(config, "pangrowthConfig.redConfig can not be null");
        AssertUtils.assertParams(config.getCatFunction(), "RedConfig.CatFunction can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(config.getmSignInAdId()), "RedConfig.signInAdId can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(config.getmTreasureBoxAdId()), "RedConfig.treasureBoxAdId can not be null");
        AssertUtils.assertHelper(TextUtils.isEmpty(config.getmExcitingAdId()), "RedConfig.excitingAdId can not be null");
    }

    public static void checkVideoConfigParams(boolean isInitDp, VideoConfig config) {

        // Same gating as the game checks: the video checks apply only when DP init is requested
        // and the DP SDK is included.
        if (!isInitDp || SDKIncludeUtils.getDPSDKStatus() != SDKIncludeStatus.INCLUDE_STATUS) {
            Logger.e(TAG, "isInitDp:" + isInitDp + " DPSDKStatus:"+ SDKIncludeUtils.getDPSDKStatus());
            return;
        }

        AssertUtils.assertParams(config, "pangrowthConfig.videoConfig can not be null");
        // A non-empty config name is enough by itself and skips the partner and key checks; only
        // when it is empty must the partner and the secure key both be present.
        if (!TextUtils.isEmpty(config.getConfigName())) {
            Logger.e(TAG, "configName:null");
        } else {
            Logger.d(TAG, "configName:" + config.getConfigName());
            AssertUtils.assertHelper(TextUtils.isEmpty(config.getDpPartner()), "configName and dpPartner can not be both empty");
            AssertUtils.assertHelper(TextUtils.isEmpty(config.getDpSecureKey()), "configName and dpSecureKey can not be both empty");
        }

    }

    /**
     * 获取版本号
     *
     * @return 版本号字符串
     */
    public static String getPangrowthSDKVersion() {
        return "1.6.1.0";
    }


    /**
     * 调用之前，应该保证，luckycat和红包SDK都要在你的项目中
     *
     * @param pangrowthConfig 初始化配置
     * @param application           上下文
     */
    @Deprecated
    public static void initEmpower(PangrowthConfig pangrowthConfig, Application application) {
        // Once initialized, later calls return silently, so a second call with a different config
        // has no effect.
        if (sHasInit.get()) {
            return;
        }
        // A missing luckycat module throws IllegalStateException before any parameter is checked.
        if (SDKIncludeUtils.getPartnerLuckycatStatus() != SDKIncludeStatus.INCLUDE_STATUS) {
            throw new IllegalStateException("not found luckycat");
        }
        checkParams(application, pangrowthConfig);

        // Manager init runs only after every check has passed; the empower flag and sHasInit are
        // set after it returns.
        PangrowthManager.getInstance().init(pangrowthConfig, application);
        RedPackageSDK.setInitEmpower(true);

        sHasInit.set(true);
    }


    /**
     * 同步did和iid
     * @param newDid    新的did
     * @param newIid    新的iid
     * @param cdId      cd_id，未使用
     */
    public static void onIdLoaded(String newDid, String newIid, String cdId) {
        Logger.d(TAG, "did:" + newDid + " iid:"+newIid);
        // cdId is only declared and never forwarded.
        PangrowthManager.getInstance().onLuckyCatConfigUpdate(newDid, newIid);
    }


    /**
     * 同步设备id和安装id
     *
     * @param newDeviceId   设备id
     * @param newInstallId  安装id
     */
    @Deprecated
    public static void onLuckyCatConfigUpdate(String newDeviceId, String newInstallId) {
        PangrowthManager.getInstance().onLuckyCatConfigUpdate(newDeviceId, newInstallId);
    }

    /**
     * 同步新的did和iid，其余参数未使用
     *
     * @param newDid       新的did
     * @param newIid       新的iid
     */
    public static void onRemoteIdGet(boolean success, String oldDeviceId, String newDid, String oldInstallId, String newIid, String newUserId, String serverIp) {
        Logger.d(TAG, "newDid:" + newDid + "  newIid:"+newIid);
        // Only newDid and newIid are forwarded; success and the old ids, user id and server ip are
        // ignored, so the update is passed on even when success is false.
        PangrowthManager.getInstance().onLuckyCatConfigUpdate(newDid, newIid);
    }


    @Deprecated
    public static IPangrowthTaskTabFragment getFragment() {
        return PangrowthManager.getInstance().getTaskTabFragment();
    }


    @Deprecated
    public static void updateAccount(PangrowthAccount account) {
        // Logs the literal "null" instead of calling toString on a null account.
        Logger.d(TAG, "updateAccount:"+ (account != null ? account.toString() : "null"));
        PangrowthManager.getInstance().updateAccount(account);
    }
}
