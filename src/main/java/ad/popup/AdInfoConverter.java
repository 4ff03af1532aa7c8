/*
 * Maps a server ad content bean into an AdInfo2 tagged POSITION_MY_AD, so its download events
 * carry the my_ad label and the four ids.
 */
package ad.popup;

import android.text.TextUtils;

import com.renlemex.api.InnerAdContentApi;

public class AdInfoConverter {
    public static AdInfo2 toAdInfo(InnerAdContentApi.SmAdInfoBean smAdInfoBean) {
        // Falls back to the ad image when the app icon is null or empty, because the float dialog
        // loads this url as its round cover.
        String icon = smAdInfoBean.app_icon;
        if (TextUtils.isEmpty(icon)) {
            icon = smAdInfoBean.ad_img;
        }
        AdInfo2.AdInfoBuilder builder = new AdInfo2.AdInfoBuilder();
        builder.setBaseInfo(
                AdInfo2.POSITION_MY_AD,
                smAdInfoBean.jump_type,
                smAdInfoBean.app_name,
                smAdInfoBean.packageName,
                smAdInfoBean.jump_url,
                icon
        );
        builder.setIds(
                smAdInfoBean.adId,
                smAdInfoBean.advertiserId,
                smAdInfoBean.planId,
                smAdInfoBean.contentId
        );
        return builder.build();
    }
}
