/*
 * Collects the server addresses, relative API endpoint paths and in-app page paths that other code
 * combines into request and navigation targets. Every field is public static and not final, so
 * code can reassign any of them at runtime, and later reads see the new value.
 */
package app.util;

public class ApiUrls {

    /**
     * Each base URL ends with a slash while the API paths below have none, so joining them gives
     * exactly one separator, for example apiBaseUrl followed by loginPath.
     */
    public static String dataBaseUrl = "https://data.service.example/";
    public static String userBaseUrl = "https://user.service.example/";
    public static String payBaseUrl = "https://pay.service.example/";
    public static String apiBaseUrl = "https://api.service.example/";

    /**
     * Page paths start with a slash and take a different form from the API paths, so they are not
     * meant to be appended to the base URLs above.
     */
    public static String servicePagePath = "/pages/personal/service";
    public static String feedbackPagePath = "/pages/bookrack/feedback";
    public static String authenticationPagePath = "/pages/login/authentication";//实名认证
    public static String listenBookCoinPagePath = "/pages/personal/listenBookCoin";
    public static String luckyDrawPagePath = "/pages/welfare/luckyDraw";
    public static String myIncomePagePath = "/pages/welfare/myIncome";
    public static String inviteCodePagePath = "/pages/welfare/inviteCode";
    public static String welfareAppPagePath = "/pages/welfare/welfareApp";
    public static String messagePagePath = "/pages/personal/message";
    public static String cancelAccountPagePath = "/pages/personal/cancelAccount";
    public static String gameCenterPagePath = "/pages/personal/gameCenter";
    public static String membersPagePath = "/pages/personal/members";
    public static String bindingMobilePagePath = "/pages/login/bindingMobile";
    public static String searchPagePath = "/pages/search/index";

    //书籍章节详情
    public static String chapterDetailPath = "chapter/detail";
    //书籍听完
    public static String chapterFinishPath = "chapter/finish";
    // 更新信息
    public static String upgradeInfoPath = "app/upgradeInfo";
    // 热更新信息URL
    public static String hotUpdateInfoPath = "app/hotUpdateInfo";
    // 热更新成功信息
    public static String hotUpdateSuccessPath = "app/hotUpdateSuccess";
    // 商店URL
    public static String appStoreUrlPath = "app/getAppStoreUrl";

    // 上报行为
    public static String eventLogPath = "event/log";
    // 页面
    public static String eventInPagePath = "event/inPage";
    // 错误
    public static String eventErrPath = "event/err";
    //首页初始化
    public static String appLoadPath = "app/load";
    // 账户
    // 游客注册
    public static String guestRegPath = "muser/guestReg";
    // 游客登录
    public static String guestLoginPath = "muser/guestLogin";
    // 登录
    public static String loginPath = "muser/login";
    // 自动登录
    public static String autoLoginPath = "muser/autoLogin";
    // 手机验证码
    public static String phoneCodePath = "muser/phoneCode";
    // 退出登录
    public static String logoutPath = "muser/logout";
    // 用户信息
    public static String userInfoPath = "muser/info";
    // 获取GToken
    public static String getGTokenPath = "muser/getGToken";
    // 绑定微信
    public static String bindWechatPath = "muser/bindWechat";
    // 我的会员
    public static String getMyVipPath = "vip/getMyVip";
    // 校验优惠券
    public static String checkCouponPath = "vip/checkCoupon";
    // 赠送优惠券
    public static String giveCouponPath = "vip/giveCoupon";
    // 未读消息数
    public static String unreadNotifyPath = "notify/unread";
    // 检查签到状态
    public static String checkSignPath = "sign/checkSign";
    // 完成任务
    public static String finishTaskPath = "welfare/finishTask";




    /**
     * User-profile and account endpoints, relative to a base URL like the others.
     */
    public static String updateUserInfoPath = "muser/updateUserInfo";
    public static String headUrlListPath = "muser/getHeadUrlList";
    public static String bindPhonePath = "muser/bindPhone";
    public static String checkPhonePath = "muser/checkPhone";
    public static String cancelLogoutPath = "muser/cancelLogout";
    public static String logOffPath = "muser/logOff";


    /**
     * Audio configuration and surprise-activity endpoints, again without a leading slash.
     */
    public static String audioConfigPath = "audio/getAudioConfig";
    public static String activeListPath = "audio/getActiveList";//惊喜活动列表
    public static String finishActiveTaskPath = "audio/finishActiveTask";//完成惊喜活动任务
    public static String activeSpeedPath = "audio/getActiveSpeed";//惊喜活动加速
    public static String addFreeAudioTimePath = "audio/addFreeAudioTime";//加时
    public static String accelerateTimePath = "audio/getAccelerateTime";


    /**
     * Welfare reward endpoint, in the same relative form.
     */
    public static String giveExtraRewardPath = "welfare/giveExtraReward";


    //音频任务列表
    public static String audioTaskListPath = "welfare/getAudioTaskList";
    //领取音频任务奖励
    public static String giveAudioRewardPath = "welfare/giveAudioReward";
    //完成音频任务
    public static String finishAudioTaskPath = "welfare/finishAudioTask";
    //提交完成状态
    public static String updateFinishStatusPath = "welfare/updateFinishStatus";

    /**
     * Complete document addresses, used as they stand with no base URL.
     */
    public static String userAgreementUrl = "https://res.service.example/html/yhxy.html";
    public static String privacyPolicyUrl = "https://res.service.example/html/yszc.html";

}
