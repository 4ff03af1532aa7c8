/*
 * Loads adNum tx unified ads and gives each its own empty NativeAdContainer, paired in a
 * NativeModelData tagged "tx" with a fresh id. Each ad gets its own event listener, which sends
 * exposure and click to the host with that ad's container and reports them. An ad error takes the
 * same path as a failed load. The whole list reaches the host at once.
 */
package com.bravonor.adsdk.TXAd;

import android.content.Context;

import com.bravonor.adsdk.Interface.ModelListener;
import com.bravonor.adsdk.Interface.NativeModelListener;
import com.bravonor.adsdk.bean.NativeModelData;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * tx (GDT) self-rendered ads as template ads (templateType other than "0"): each comes in its own
 * NativeAdContainer, which the host fills and binds.
 */
public class TxNativeModelAd2 implements NativeADUnifiedListener {
    public Context context;
    public NativeModelListener nativeListener;
    public ModelListener modelListener;
    public String codeId;
    public String spareType;
    public int index;

    public TxNativeModelAd2(Context context, NativeModelListener nativeListener, ModelListener modelListener, String appId, String codeId,
                            int width, int height, int adNum, String spareType, int index) {
        this.context = context;
        this.nativeListener = nativeListener;
        this.modelListener = modelListener;
        this.codeId = codeId;
        this.spareType = spareType;
        this.index = index;
        // The fields are assigned before loading so the callbacks find them set.
        new NativeUnifiedAD(context, codeId, this).loadData(adNum);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        List<NativeModelData> ads = new ArrayList<>();
        for (NativeUnifiedADData ad : list) {
            // The container is final so the listener below can capture it, which lets each
            // listener report the container of its own ad.
            final NativeAdContainer container = new NativeAdContainer(context);
            NativeModelData data = new NativeModelData(container, ad);
            data.setSwitchAd("tx");
            data.setNativeUuid(UUID.randomUUID().toString().replaceAll("-", ""));
            ad.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    nativeListener.onAdShow(container);
                    // As in TxNativeModelAd, codeId fills appIdDetail and "xxl" fills
                    // codeIdDetail, with advertiser id 0.
                    modelListener.show("tx", 0, "", "", codeId, "xxl", "");
                }

                @Override
                public void onADClicked() {
                    nativeListener.onAdClick(container);
                    modelListener.click("tx", 0, "", "", codeId, "xxl", "");
                }

                @Override
                public void onADError(AdError error) {
                    // An error of one ad after loading runs the load-failure path. It can
                    // therefore send the host reqError after reqSuccess and start the spare
                    // source.
                    onNoAD(error);
                }

                @Override
                public void onADStatusChanged() {
                }
            });
            ads.add(data);
        }
        nativeListener.reqSuccess(ads);
    }

    @Override
    public void onNoAD(AdError error) {
        // The host is told only when spareType is empty; the dispatcher is always told, with the
        // attempt index.
        if ("".equals(spareType)) {
            nativeListener.reqError(error.getErrorMsg());
        }
        modelListener.error("tx", error.getErrorMsg(), spareType, codeId, error.getErrorCode() + "", index);
    }
}
