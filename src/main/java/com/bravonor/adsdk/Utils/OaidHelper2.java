/*
 * Requests the device OAID through MdidSdkHelper and passes it to the callback given at
 * construction. requestOaid starts the SDK with this object as the listener, and the result comes
 * back later in OnSupport, which forwards the supplier's OAID when a supplier is present. If no
 * supplier is given, the callback never fires.
 */
package com.bravonor.adsdk.Utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper2 implements IIdentifierListener {
    // OAID 获取结果回调
    public interface OaidCallback {
        void onOaidObtained(@NonNull String oaid);
    }

    // 保存回调，可为 null
    public OaidCallback listener;

    public OaidHelper2(OaidCallback listener) {
        this.listener = listener;
    }


    private int initMdid(Context context) {
        // Returns the SDK's result code only; the OAID itself comes later through OnSupport.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean supported, IdSupplier idSupplier) {
        if (idSupplier == null) return;

        String oaid = idSupplier.getOAID();
        if (listener != null) {
            listener.onOaidObtained(oaid);
        }
    }

    /**
     * 请求 OAID，无需回调参数
     */
    public void requestOaid(@NonNull Context context) {
        System.currentTimeMillis();
        int code = initMdid(context);
        System.currentTimeMillis();
        Log.d(OaidHelper2.class.getSimpleName(), "return value: " + code);
    }
}
