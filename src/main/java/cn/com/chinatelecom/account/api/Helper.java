/*
 * Loads the native library CtaApiLib once, when the class is first used, and exposes static native
 * methods over strings, byte arrays and a Context; their logic lives in that library.
 */
package cn.com.chinatelecom.account.api;

import android.content.Context;

public final class Helper {
	static {
		// If the library cannot be found, loading throws UnsatisfiedLinkError and every native
		// method here becomes unusable.
		System.loadLibrary("CtaApiLib");
	}
	public static native String cepahsul(boolean debug);
	public static native String dnepah(Context context, String appId, String mobileName,
			String mobileVersion, long imsi, boolean root, boolean isGprs, String networkType);
	public static native byte[] dnepmret(byte[] src, String distKey);
	public static native byte[] dneulret(byte[] src);
	public static native String eneulret(String src);
	public static native String gscret(Context context, String appKey);
	public static native String guulam(Context context, String appId);
	public static native String sgwret(String src);
}
