/*
 * Loads the native CPS library once, when the class initializes, and exposes its getSid behind a
 * shared instance, returning an empty string instead of calling native code if loading failed.
 */
package com.jd.sec.startId;

import android.content.Context;

public class LoadDoor {

    // Whether the native "CPS" library could be loaded; getSid is only callable when true.
    public static boolean loaded;

    static {
        try {
            System.loadLibrary("CPS");
            loaded = true;
        } catch (Throwable e) {
            e.printStackTrace();
            loaded = false;
        }
    }

    public LoadDoor(){
    }

    public static LoadDoor getInstance(){
        return InstanceHolder.instance;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Checking loaded first avoids the UnsatisfiedLinkError that calling an unbound native method
     * would throw.
     */
    public String getSidOrEmpty(Context context) {
        if(!loaded)
            return "";
        return getSid(context);
    }

    private static class InstanceHolder{
        public static LoadDoor instance = new LoadDoor();
    }

    public native static String getSid(Object object);
}
