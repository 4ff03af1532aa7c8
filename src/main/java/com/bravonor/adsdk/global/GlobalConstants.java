package com.bravonor.adsdk.global;

/** The SDK's hosts and the process-wide values its classes share. */
public class GlobalConstants {
    /** The ad API: every postParamsTypeN request goes to HOSTNAME + "api/". */
    public static final String HOSTNAME = "https://api.bravonor.example/";
    /** The aggregated (JH) ad host. */
    public static final String HOSTNAME_JH = "https://jh.bravonor.example/ad";

    /** Screen size in pixels, set when AdCenter is first made. */
    public static int Width;
    public static int Height;
    /** Left and right margin of tt banners, in dp. */
    public static int LEFT_AND_RIGHT_SPASE_DP;

    public static String JH_REQUEST_URL = "";
    public static String JH_TS = "";
    public static String JH_INSTALL_PACKAGENAME = "";
    public static boolean isRegisterAddPackage;
}
