/*
 * Static facade through which a host app drives the red-package feature: init hands the
 * application, config and login service to the RedPackageManager singleton, and the remaining
 * calls forward to LuckyCatToBSDK, PendantViewSDK or LuckycatGlobals. Most forwarding methods
 * first ask SDKIncludeUtils whether the partner luckycat status equals INCLUDE_STATUS. When it
 * does not, they log through Logger under TAG and fall back to doing nothing, a placeholder
 * object, false or -1 instead of touching those classes. The empower and inner-dp flag methods
 * skip that check and read or write LuckycatGlobals state directly.
 */
package com.bytedance.pangrowthsdk.luckycat.api;

import android.app.Application;
import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.pangrowth.ttnet.SecManager;
import com.bytedance.pangrowthsdk.base.SDKIncludeStatus;
import com.bytedance.pangrowthsdk.base.SDKIncludeUtils;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantView;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageConfig;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageManager;
import com.bytedance.pangrowthsdk.luckycat.impl.pendant.PangrowthRedView;
import com.bytedance.pangrowthsdk.luckycat.impl.pendant.RedViewImpl;
import com.bytedance.pangrowthsdk.luckycat.repackage.EmptyTaskTabFragment;
import com.bytedance.pangrowthsdk.luckycat.repackage.LuckycatGlobals;
import com.bytedance.pangrowthsdk.luckycat.repackage.PangrowthTaskTabFragmentWrapper;
import com.bytedance.ug.product.luckycat.api.LuckyCatToBSDK;
import com.bytedance.ug.sdk.pandant.view.PendantViewSDK;

/**
 * 红包 SDK
 */
public class RedPackageSDK {
    public static final String TAG = "RedPackageSDK";

    public static String getVersionName() {
        // Returned as a fixed literal, whatever the inclusion check reports.
        return "1.0.0.0";
    }

    /**
     * 创建红包 SDK 所需对象
     */
    public static void init(Application application, final RedPackageConfig config, final AbsLoginService absLoginService) {
        // Unlike most other entry points there is no inclusion check here, so RedPackageManager
        // receives the objects whatever the status.
        RedPackageManager.getInstance().init(application, config, absLoginService);
    }

    /**
     * 同步自己账号信息到红包 SDK 中
     * @param account 账号信息
     */
    public static void applyAccount(final PangrowthAccount account) {
        if (SDKIncludeUtils.getPartnerLuckycatStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            RedPackageManager.getInstance().applyAccount(account);
        } else {
            Logger.e(TAG, "applyAccount error");
        }
        // Runs after either branch, so a login report goes out even when the account was not
        // applied; both data arguments are null.
        SecManager.report(null, null,"login");
    }

    /**
     * @param configKey 配置key
     * @param configData 配置内容
     */
    public static void onLuckyCatConfigUpdate(String configKey, String configData) {
        if (SDKIncludeUtils.getPartnerLuckycatStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            LuckyCatToBSDK.onConfigUpdate(configKey, configData);
        } else {
            Logger.e(TAG, "onLuckyCatConfigUpdate error");
        }
        // Also outside the check, so the key and data reach SecManager under the init_outer label
        // even when the config was not forwarded.
        SecManager.report(configKey, configData,"init_outer");
    }

    /**
     * This and the next three flag methods skip the inclusion check and go straight to the
     * LuckycatGlobals singleton.
     */
    public static boolean isInitEmpower() {
        return LuckycatGlobals.getInstance().isInitEmpower();
    }

    public static void setInitEmpower(boolean isInitEmpower) {
        LuckycatGlobals.getInstance().setInitEmpower(isInitEmpower);
    }

    public static void setInnerDpInitSuccess(boolean isInnerDPSDKUse) {
        LuckycatGlobals.getInstance().setInnerDpInitSuccess(isInnerDPSDKUse);
    }

    public static boolean getIsPangrowthInitInnerDp() {
        return LuckycatGlobals.getInstance().isPangrowthInitInnerDp();
    }

    /**
     * @param configState 宿主 account更新信息
     */
    public static void onAccountRefresh(boolean configState) {
        if (SDKIncludeUtils.getPartnerLuckycatStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            // No SecManager report follows here, unlike applyAccount and onLuckyCatConfigUpdate.
            LuckyCatToBSDK.onAccountRefresh(configState);
        } else {
            Logger.e(TAG, "onAccountRefresh error");
        }
    }

    /**
     * 创建红包小挂件
     * @param context 上下文
     * @param parserDataJson 解析器Json
     */
    public static IRedPackagePendantView createPendantView(Context context, String parserDataJson) {
        if (SDKIncludeUtils.getPartnerLuckycatStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            PangrowthRedView pangrowthPendantView = new PangrowthRedView(context);
            // The JSON is loaded only on the included path; the fallback RedViewImpl never
            // receives parserDataJson and nothing is logged.
            pangrowthPendantView.load(parserDataJson);
            return pangrowthPendantView;
        }else {
            // Either branch returns a newly created view, so the caller always gets a non-null
            // IRedPackagePendantView without checking the status itself.
            return new RedViewImpl(context);
        }
    }

    /**
     * @param pageId 当前页面标识
     */
    public static void start(String pageId) {
        if (SDKIncludeUtils.getPartnerLuckycatStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            // start and stop take the same pageId and reach PendantViewSDK only when the module is
            // included; otherwise only an error is logged.
            PendantViewSDK.start(pageId);
        } else {
            Logger.e(TAG, "start error");
        }
    }

    /**
     * @param pageId 当前页面标识
     */
    public static void stop(String pageId) {
        if (SDKIncludeUtils.getPartnerLuckycatStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            PendantViewSDK.stop(pageId);
        } else {
            Logger.e(TAG, "stop error");
        }
    }

    /**
     * 任务是否已完成
     */
    public static boolean isTaskDone(){
        if (SDKIncludeUtils.getPartnerLuckycatStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            return PendantViewSDK.isTaskDone();
        }
        Logger.e(TAG, "isTaskDone error");
        // false is also the answer when the module is absent, so the value alone does not tell
        // "not done" apart from "not included".
        return false;
    }

    /**
     * 获取任务Tab fragment
     */
    public static IPangrowthTaskTabFragment getFragment(){
        if (SDKIncludeUtils.getPartnerLuckycatStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            // The LuckyCatToBSDK fragment is wrapped so callers see IPangrowthTaskTabFragment;
            // when excluded, an EmptyTaskTabFragment is returned instead, so the result is never
            // null.
            return new PangrowthTaskTabFragmentWrapper(LuckyCatToBSDK.getTaskTabFragment());
        }else {
            Logger.e(TAG, " getFragment error");
            return new EmptyTaskTabFragment();
        }
    }

    /**
     * 视频挂件完成通知持续时间
     */
    public static int getVideoNotifyDuration(){
        if (SDKIncludeUtils.getPartnerLuckycatStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            return PendantViewSDK.getVideoNotifyDuration();
        }
        Logger.e(TAG, "getVideoNotifyDuration error");
        // -1 marks the excluded case; getArticleNotifyDuration uses the same value.
        return -1;
    }

    /**
     * 文章挂件完成通知持续时间
     */
    public static int getArticleNotifyDuration(){
        if (SDKIncludeUtils.getPartnerLuckycatStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            return PendantViewSDK.getArticleNotifyDuration();
        }
        Logger.e(TAG, "getArticleNotifyDuration error");
        return -1;
    }

}
