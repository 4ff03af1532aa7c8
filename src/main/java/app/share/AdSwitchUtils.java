package app.share;

import android.content.Context;

import java.util.HashMap;

import com.pelsavo.novel.http.BaseRequestParams;
import com.pelsavo.novel.utils.adver.AdUtils;

import ad.sdk.core.AdManager;

/**
 * Whether an ad position shows ads, and the data an ad request carries.
 */
public class AdSwitchUtils {

    /** A position shows ads when the ad init answer gave it an ad code. */
    public static boolean isAdEnabled(Context context, String position) {
        return AdManager.getInstance().getAdItem(position) != null;
    }

    /** The book and chapter the ad is shown at ("" outside the reader). */
    public static HashMap<String, String> buildDataMap(String bookId, String chapterNum) {
        HashMap<String, String> map = new HashMap<>();
        map.put("book_id", bookId);
        map.put("chapter_num", chapterNum);
        return map;
    }

    /** The data the ad init sends: the app's base fields for ad requests. */
    public static HashMap<String, String> getSwitchConfig(Context context) {
        return BaseRequestParams.getInitAdMap();
    }

    /** Whether the position loads ads (ad switch on, no vip, a code id in the init answer); the splash (0) skips the vip test. */
    public static boolean isAdOpen(Context context, String position) {
        int index = Integer.parseInt(position);
        return index == 0 ? AdUtils.needLoadSplashAd(index) : AdUtils.needLoadAd(index);
    }

    public static boolean isOpen(Context context, String position) {
        return isAdOpen(context, position);
    }

    /** Whether closing the position's ad offers the video that clears ads (position 3, clearAdSeeVideo). */
    public static boolean isShowCloseTip(Context context, String position) {
        return isAdOpen(context, "3");
    }

    public static boolean isCloseEnabled(Context context, String position) {
        return isShowCloseTip(context, position);
    }

    public static String getMockClickFlag(Context context, String position) {
        return AdUtils.getMockClickFlag(position);
    }

    /** The book, chapter and progress the ad is shown at, and the position that asks. */
    public static HashMap<String, String> buildAdParams(String bookId, String chapterNum, String chapterProgress, String position) {
        HashMap<String, String> map = AdUtils.getBookProgressMap(bookId, chapterNum, chapterProgress);
        map.put("position", position);
        return map;
    }

    public static HashMap<String, String> buildDataMap(String bookId, String chapterNum, String chapterProgress, String position) {
        return buildAdParams(bookId, chapterNum, chapterProgress, position);
    }
}
