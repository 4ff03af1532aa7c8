/*
 * Requests bd feed ads as soon as it is built. Each returned NativeResponse is wrapped in a
 * NativeModelData marked "bd" with a fresh id, and the whole list goes to the host's
 * NativeModelListener in one call. A failure always goes to the ModelListener with the spare
 * settings, and reaches the host only when no spare source is named.
 */
package com.bravonor.adsdk.BDAd;

import android.content.Context;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeResponse;
import com.bravonor.adsdk.Interface.ModelListener;
import com.bravonor.adsdk.Interface.NativeModelListener;
import com.bravonor.adsdk.bean.NativeModelData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** bd (Baidu) feed ads, handed to the host with their NativeResponse to render. */
public class BdNativeModelAd implements BaiduNativeManager.FeedAdListener {
    public NativeModelListener nativeListener;
    public ModelListener modelListener;
    public String codeId;
    public String spareType;
    public int index;

    public BdNativeModelAd(Context context, String codeId, String appId, NativeModelListener nativeListener, ModelListener modelListener, String spareType, int index) {
        this.nativeListener = nativeListener;
        this.modelListener = modelListener;
        this.codeId = codeId;
        this.spareType = spareType;
        this.index = index;
        new BaiduNativeManager(context, codeId).loadFeedAd(this);
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // A null or empty list is treated as a failure with code 0, so it takes the same spare
        // path as an SDK error.
        if (list == null || list.isEmpty()) {
            onNativeFail(0, "ad is null!");
            return;
        }
        List<NativeModelData> ads = new ArrayList<>();
        for (NativeResponse response : list) {
            NativeModelData data = new NativeModelData(null, response);
            data.setSwitchAd("bd");
            // Each ad gets its own 32-character id: a random UUID's 36 characters with its four
            // hyphens removed.
            data.setNativeUuid(UUID.randomUUID().toString().replaceAll("-", ""));
            ads.add(data);
        }
        nativeListener.reqSuccess(ads);
    }

    @Override
    public void onNativeFail(int code, String msg) {
        // As with the banner, the host hears of the error only when spareType is empty.
        if ("".equals(spareType)) {
            nativeListener.reqError(msg);
        }
        // The numeric code is passed as text, so code 0 becomes "0".
        modelListener.error("bd", msg, spareType, codeId, code + "", index);
    }
}
