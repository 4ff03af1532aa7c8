package app.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility for building ad parameter JSON strings with common request fields.
 */
public class AdParamHelper {

    /**
     * Builds a JSON string with common parameters (token/uid, barheight, showType, ckSw).
     */
    public static String buildCommonParamsJson(Context context) {
        Gson gson = new Gson();
        HashMap<String, String> params = new HashMap<>();
        params.put("showType", "2");
        params.put("", "" + QqjInitInfoHelper.getInstance().getCkSw(context));
        return gson.toJson(addCommonParams(context, params));
    }

    /**
     * Builds a JSON string with default ad parameters (same as buildCommonParamsJson).
     */
    public static String buildDefaultParamsJson(Context context) {
        Gson gson = new Gson();
        HashMap<String, String> params = new HashMap<>();
        params.put("showType", "2");
        params.put("", "" + QqjInitInfoHelper.getInstance().getCkSw(context));
        return gson.toJson(addCommonParams(context, params));
    }

    /**
     * Adds common request parameters to a HashMap: token, uid, barheight.
     */
    public static HashMap<String, String> addCommonParams(Context context,
                                                           HashMap<String, String> params) {
        if (params == null) params = new HashMap<>();
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getToken(context))) {
            params.put("token", UserInfoHelper.getInstance().getToken(context));
        } else if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getGToken(context))) {
            params.put("gtoken", UserInfoHelper.getInstance().getGToken(context));
        }

        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getUid(context))) {
            params.put("uid", UserInfoHelper.getInstance().getUid(context));
        }
        params.put("barheight", "" + BaseUiUtils.pxToDp(context,
                BaseUiUtils.getBarHeight((Activity) context)));
        return params;
    }

    /** Gets ad data from cached init result. Falls back to null. */
    public static String getAdValueByKey(Context context, String key) {
        return getAdValueByPosition(context, key, "");
    }

    /** Gets ad code ID for a given position. */
    public static String getAdCodeId(Context context, String position) {
        return getAdValueByPosition(context, position, "");
    }

    /** Looks up the value stored under key for the ad entry at the given position. */
    public static String getAdValueByPosition(Context context, String position, String key) {
        if (position == null) return null;

        String adsInitResult = QqjAdSdk.getTheData("novel_ad_init_result", context);
        SmLog.debug("getAdCodeId novelAdInitResult: " + adsInitResult);

        if (adsInitResult != null) {
            try {
                JSONObject json = new JSONObject(adsInitResult);
                JSONArray adIds = json.optJSONArray("ad_ids");
                if (adIds != null) {
                    for (int i = 0, len = adIds.length(); i < len; i++) {
                        JSONObject adItem = adIds.optJSONObject(i);
                        if (position.equals(String.valueOf(adItem.optInt("ad_index")))) {
                            String value = adItem.optString(key);
                            SmLog.debug("getOriginalAdValue() position["+position+"] "+key+" = " + value);
                            return value;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
