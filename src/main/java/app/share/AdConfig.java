package app.share;

import android.content.Context;
import android.text.TextUtils;

import com.pelsavo.novel.utils.adver.AdUtils;

import java.util.HashMap;

/**
 * The ad configuration as another version of the app reads it: each member is the AdUtils lookup
 * of the same value (the init answer's entry of a position, or the entry the position uses now).
 */
public class AdConfig {

    /** Whether the init answer gives the position a code id. */
    public static boolean hasAdValue(Context context, String position) {
        return !TextUtils.isEmpty(AdUtils.getOriginalAdId(position));
    }

    public static HashMap<String, String> buildPositionParams(String bookId, String chapterNum) {
        return AdSwitchUtils.buildDataMap(bookId, chapterNum);
    }

    public static String getInitAdValue(Context context, String position) {
        return AdUtils.getOriginalAdId(position);
    }

    public static String getInitAdPlatform(Context context, String position) {
        return AdUtils.getOriginalAdPlatform(position);
    }

    public static String toPositionName(String position) {
        return AdUtils.getAdPositionStr(position);
    }

    public static String getAdPlatformId(Context context, String platform) {
        return AdUtils.getAppId(platform);
    }

    public static String getCodeId(Context context, String position) {
        return AdUtils.getAdId(position);
    }

    public static String getPlatform(Context context, String position) {
        return AdUtils.getAdPla(position);
    }

    public static String getAdvertiserId(Context context, String position) {
        return AdUtils.getAdvertiserId(position);
    }

    public static String getPlanId(Context context, String position) {
        return AdUtils.getPlanId(position);
    }

    public static String getContentId(Context context, String position) {
        return AdUtils.getContentId(position);
    }

    public static String getRequestId(Context context, String position) {
        return AdUtils.getRequestId(position);
    }
}
