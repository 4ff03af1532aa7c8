/*
 * Obtains the device OAID through the mdid SDK and keeps the support status and last error code in
 * static fields. init calls getDeviceIds, which starts the SDK with the listener. A zero return
 * loads the previously saved OAID from preferences; some nonzero codes mark OAID as unsupported
 * and record the code. When the SDK supplies an IdSupplier, the listener sets the support flag and
 * overwrites oaid. getOaid saves the first non-empty value it sees, once per instance.
 */
package com.renlemex.base.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper {
    public String oaid;
    public static int errorCode;
    public static boolean isSupportOaid = true;
    public static final String ODID_SAVE_FINE = "odid_save_fine";
    public static final String ODID_SAVE_KEY = "odid_save_key";
    public static OaidHelper miitHelper;
    public boolean isSave = false;

    public static OaidHelper getInstance(){
        if (miitHelper == null){
            miitHelper  = new OaidHelper();
        }
        return miitHelper;
    }

    public void getDeviceIds(Context cxt) {
        long timeStart = System.currentTimeMillis();
        //获取OAID
        //方式一：通过MdidSdkHelper的接口方式直接调SDK方法
        int errCode = CallFromReflect(cxt);
        // A zero result also comes from CallFromReflect when InitSdk throws, so that case takes
        // the saved-value path as well.
        if (errCode == 0){
            oaid = getLocalOaid(cxt);
            SmLog.info("========oaid====获取本地=="+oaid);
            //如果是国内厂商设备正常返回码（1008611,1008613,1008614,1008615） 说明获取失败，但是没异常，//其它非国内厂商设备无意义
        }else {
            long timeGap = System.currentTimeMillis() - timeStart;
            // Each code listed here sets support to false and records that code. Any other nonzero
            // code is only logged and leaves both static fields unchanged.
            if (errCode==1008612){//设备不支持
                // 1008612	手机厂商不支持OAID
                setIsSupportOaid(false,errCode);
            }else if (errCode==1008613){//加载配置文件出错
                // 1008613	加载配置文件出错
                setIsSupportOaid(false,errCode);
            }else if (errCode==1008611){//不支持的设备厂商
                // 1008611	不支持的设备厂商
                setIsSupportOaid(false,errCode);
            }else if (errCode==1008614){//获取接口是异步的，结果会在回调中返回
                //1008614	结果在回调中返回
                setIsSupportOaid(false,errCode);
            }else if (errCode==1008615){//反射调用出错
                // 1008615 反射调用出错
                setIsSupportOaid(false,errCode);
            }
            Log.d(OaidHelper.class.getSimpleName(), "return value: " + errCode);
        }
    }

    /**
     * Ignores a null supplier. Otherwise it updates the support flag but not errorCode, and
     * replaces any value loaded from preferences.
     */
    public IIdentifierListener listener = new IIdentifierListener() {
        @Override
        public void OnSupport(boolean isSupport, IdSupplier _supplier) {
            if (_supplier == null) {
                return;
            }
            setIsSupportOaid(isSupport);
            oaid = _supplier.getOAID();
            SmLog.info("========oaid====获取SDK=="+oaid);
        }
    };

    public static String getErrorCode(){
        return String.valueOf(errorCode);
    }

    private int CallFromReflect(Context cxt) {
        try {
            // An exception is mapped to 0, the same value getDeviceIds treats as success.
            return MdidSdkHelper.InitSdk(cxt, true, listener);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isSupportOaid(){
        return isSupportOaid;
    }

    public void setIsSupportOaid(boolean support){
        isSupportOaid = support;
    }

    /**
     * Writes both static fields, so every caller of the static getters sees the result.
     */
    public void setIsSupportOaid(boolean support,int errorCodes){
        isSupportOaid = support;
        errorCode = errorCodes;
    }

    private void saveOaid(Context context, String oaid){
        SharedPreferencesUtils.getInstance().saveString(context,ODID_SAVE_FINE,ODID_SAVE_KEY,oaid);
    }

    private String getLocalOaid(Context context){
        return SharedPreferencesUtils.getInstance().getString(context,ODID_SAVE_FINE,ODID_SAVE_KEY,"");
    }

    public void init(Application application){
        getDeviceIds(application);
    }

    public String getOaid(Context context){
        //第一次获取到OAID时保存到本地
        if (!isSave&&!TextUtils.isEmpty(oaid)){
            isSave = true;
            saveOaid(context,oaid);
        }
        return oaid;
    }
}
