/*
 * Loads adNum tx template ads of the given size. Each view is wrapped in a NativeModelData tagged
 * "tx" with a fresh id and its render is started, and the list goes to the host before any render
 * result. Exposure, click and close go to the host with the view, and exposure and click are also
 * reported. Both no ad and a failed render take fail.
 */
package com.bravonor.adsdk.TXAd;

import android.content.Context;

import com.bravonor.adsdk.Interface.ModelListener;
import com.bravonor.adsdk.Interface.NativeModelListener;
import com.bravonor.adsdk.bean.NativeModelData;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** tx (GDT) template ads (templateType "0"); a failure tells the host only when no spare source follows. */
public class TxNativeModelAd implements NativeExpressAD.NativeExpressADListener {
    public NativeModelListener nativeListener;
    public ModelListener modelListener;
    public String codeId;
    public String spareType;
    public int index;

    public TxNativeModelAd(Context context, NativeModelListener nativeListener, ModelListener modelListener, String appId, String codeId,
                           int width, int height, int adNum, String spareType, int index) {
        this.nativeListener = nativeListener;
        this.modelListener = modelListener;
        this.codeId = codeId;
        this.spareType = spareType;
        this.index = index;
        new NativeExpressAD(context, new ADSize(width, height), codeId, this).loadAD(adNum);
    }

    @Override
    public void onNoAD(AdError error) {
        fail(error.getErrorMsg(), error.getErrorCode() + "");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        List<NativeModelData> ads = new ArrayList<>();
        for (NativeExpressADView view : list) {
            // The template view serves as both arguments of NativeModelData.
            NativeModelData data = new NativeModelData(view, view);
            data.setSwitchAd("tx");
            data.setNativeUuid(UUID.randomUUID().toString().replaceAll("-", ""));
            ads.add(data);
            // Rendering starts after the item is added, so the host gets the list before rendering
            // ends. A later render failure can still start the spare source.
            view.render();
        }
        nativeListener.reqSuccess(ads);
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        fail("渲染失败", "");
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        nativeListener.onAdShow(view);
        // codeId fills the appIdDetail position and "xxl" fills the codeIdDetail position; the
        // advertiser id is 0.
        modelListener.show("tx", 0, "", "", codeId, "xxl", "");
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        nativeListener.onAdClick(view);
        modelListener.click("tx", 0, "", "", codeId, "xxl", "");
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        // Close goes only to the host; it is not reported.
        nativeListener.onAdClose(view);
    }

    private void fail(String msg, String code) {
        // The dispatcher hears every failure with the attempt index. The host hears only when
        // spareType is empty.
        if ("".equals(spareType)) {
            nativeListener.reqError(msg);
        }
        modelListener.error("tx", msg, spareType, codeId, code, index);
    }
}
