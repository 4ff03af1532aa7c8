/*
 * Application class that stores itself in a static field when its base context is attached and
 * starts OaidHelper in onCreate. Static fields hold the oaid, whether it is supported and an error
 * code. A per-instance flag lets showToast show one toast until setCanShowToast sets the flag
 * again.
 */
package com.privalix.baseapplib;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import com.renlemex.base.util.OaidHelper;

public class BaseApplication extends MultiDexApplication {
    /**
     * Null until attachBaseContext runs.
     */
    public static BaseApplication instance ;
    public boolean canShowToast=true;
    public static boolean supportOaid=true;

    public static String oaid;
    public static int errorCode;

    public static BaseApplication getInstance() {
        return instance;
    }
    private void startOaidFetch() {
        OaidHelper.getInstance().init(this);

    }


    public static String getErrorCode(){
        return String.valueOf(BaseApplication.errorCode);
    }
    public static boolean isSupportOaid() {
        return supportOaid;
    }

    /**
     * Stores the code before the flag; getErrorCode returns it as text, so a code of 0 becomes
     * "0".
     */
    public static void setIsSupportOaid(boolean isSupport,int code) {
        BaseApplication.errorCode = code;
        BaseApplication.setIsSupportOaid(isSupport);
    }
    public static void setIsSupportOaid(boolean isSupport) {
        BaseApplication.supportOaid = isSupport;
    }

    public static String getOaid() {
        return oaid;
    }
    /**
     * Returns the value passed in, not the previous flag.
     */
    public static boolean setCanShowToast(BaseApplication app,boolean show) {
       app.canShowToast=show;
        return show;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;

    }
    public void showToast(String msg) {
        if (!canShowToast) {
            return;
        }
        // Cleared before the empty check, so an empty message still uses up the one allowed toast.
        canShowToast=false;
        if (!TextUtils.isEmpty(msg))
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show();

    }
    @Override
    public void onCreate() {
        super.onCreate();
        startOaidFetch();

    }
}
