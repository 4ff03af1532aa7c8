package app.share;

import android.content.Context;

import java.util.HashMap;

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
}
