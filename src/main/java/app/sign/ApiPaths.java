/*
 * Holds relative server paths as static strings, grouped by feature: sign-in, welfare and read
 * tasks, popups and the red envelope. Request classes elsewhere can read them by name. The fields
 * are not final, so a value assigned at runtime is what every later reader sees.
 */
package app.sign;

/**
 * 接口路径
 */
public class ApiPaths {


    //==============签到===================
    public static String signPath = "sign/sign";
    public static String repairSignPath = "sign/repairSign";
    public static String mineSignDataPath = "sign/getMySignDataNew";
    public static String giveSignExtraRewardPath = "sign/giveSignExtraReward";
    public static String setSignConfigPath = "sign/setSignConf";

    /**
     * These paths sit under the welfare and read prefixes, not sign, yet share this class with the
     * sign-in paths.
     */
    public static String commentTaskDetailPath = "welfare/getCommentTaskDetail";
    public static String listenChapterBuyPath = "read/listenChapterBuy";
    public static String audioAutoBuySwitchPath = "read/getBookAudioAutoBuySwitch";
    public static String setAudioAutoBuySwitchPath = "read/setBookAudioAutoBuySwitch";

    /**
     * Popup and calendar-notice paths, followed by two that share one prefix.
     */
    public static String popDetailPath = "popup/getPopDetail";
    public static String popupConfigPath = "popup/getPopupConfig";
    public static String setCalendarNoticePath = "popup/setCalendarNotice";
    public static String selrifenDetailPath = "selrifen/getSelrifenDetail";
    public static String closeSelrifenPath = "selrifen/closeSelrifen";

    //====================红包===================
    public static String redbagCheckPath = "redbag/check";
    /**
     * Pairs with the check path above under the same red-envelope prefix.
     */
    public static String redbagInfoPath = "redbag/getInfo";

}
