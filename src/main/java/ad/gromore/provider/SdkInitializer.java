/*
 * Initializes the mediation SDK once per process and builds its GMAdConfig from app metadata.
 * initialize and its alias initSdk guard the SDK call with a static flag. buildAdConfig fills user
 * segment data from the uid, the app name, the Android ID and dot-separated pieces of the app key.
 * It also sets network display options and a privacy config that reports an empty MAC address and
 * denies phone state, location and external-write use. The helpers below supply those values and
 * fall back to an empty string or null on failure.
 */
package ad.gromore.provider;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.renlemex.base.util.SmLog;
import com.renlemex.util.QqjAppUtils;

import java.util.HashMap;
import java.util.Map;

public class SdkInitializer {
    /**
     * Set only after GMMediationAdSdk.initialize returns, so an exception there leaves it false
     * and a later call tries again.
     */
    public static boolean initialized = false;

    public static void initialize(Context ctx, String appId) {
        if (!initialized) {
            GMMediationAdSdk.initialize(ctx, buildAdConfig(ctx, appId));
            initialized = true;
        }
    }

    /**
     * Behaves the same as initialize, including the once-only guard.
     */
    public static void initSdk(Context ctx, String appId) {
        initialize(ctx, appId);
    }

    /**
     * The appKey parameter becomes the SDK app id; the dotted key that is split into segments is
     * read separately through QqjAppUtils.getAppKey.
     */
    public static GMAdConfig buildAdConfig(Context ctx, String appKey) {

        GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
        userInfo.setUserId(QqjAppUtils.getUid(ctx)); // 用户id
        userInfo.setGender("male"); // 用户性别
        // For an app key "a.b.c.d", index 1 gives channel "b", index 2 sub channel "c", index 3
        // the nid "d" and index 0 the appid "a".
        userInfo.setChannel(getAppKeySegment(ctx, 1)); // 用户渠道
        userInfo.setSubChannel(getAppKeySegment(ctx, 2)); // 用户子渠道
        userInfo.setAge(999); // 用户年龄
        userInfo.setUserValueGroup("msdk-demo-user-value-group"); // 用户的价值分层
        // 自定义用户信息
        Map<String, String> customInfo = new HashMap<>();
        customInfo.put("nid", getAppKeySegment(ctx, 3));
        customInfo.put("appid", getAppKeySegment(ctx, 0));
        userInfo.setCustomInfos(customInfo);

        return new GMAdConfig.Builder()
                .setAppId(appKey)
                .setAppName(getAppName(ctx))
                .setDebug(SmLog.isDebug())
                .setPublisherDid(getAndroidId(ctx))
                .setOpenAdnTest(false) //true为开启Adn测试模式

                .setConfigUserInfoForSegment(userInfo)

                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)//是否是付费用户
                        .setTitleBarTheme(1)//落地页主题
                        .setAllowShowNotify(true) //是否允许sdk展示通知栏提示
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 3)
                        .setIsUseTextureView(true) //使用TextureView控件播放视频
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())

                .setPrivacyConfig(new GMPrivacyConfig() {
                    @Override
                    public String getMacAddress() {
                        return "";
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }
                })
                .build();
    }

    /**
     * 获取 app name, 供 AdConfig 使用
     */
    public static String getAppName(Context ctx) {
        // Uses the label from the application's manifest entry, as resolved by the package
        // manager.
        return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
    }

    /**
     * 获取 androidId 供 AdConfig 使用
     */
    public static String getAndroidId(Context context) {
        // 获取 androidId.
        String androidId = null;
        try {
            // Any exception is printed and null is returned; a null from the resolver is also
            // returned as is.
            androidId = Settings.System.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return androidId;
    }

    /**
     * 获取 渠道串
     */
    public static String getAppKeySegment(Context ctx, int idx) {
        // Any failure, an empty key or a too-short key all yield "", so callers always get a
        // non-null string.
        try {
            String appKey = QqjAppUtils.getAppKey(ctx);
            if (TextUtils.isEmpty(appKey))
                return "";
            // split takes a regular expression, so the dot is escaped; "a.b" with idx 3 gives two
            // pieces and falls through to "".
            String[] keys = appKey.split("\\.");
            if (keys.length > idx) {
                return keys[idx];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
