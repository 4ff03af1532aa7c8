/*
 * Route path constants, grouped by feature, where every value has the form "/group/name" and the
 * first segment names the group. The class holds only static final String fields. These are
 * compile-time constants, so Java copies each value into the code that uses it, and changing a
 * value requires recompiling those callers too.
 */
package com.renlemex.base.conf;

public final class Router {
    /**
     * Belongs to the "/setting" group that is listed at the end, even though it appears first
     * here.
     */
    public static final String SETTING_GET_AUTH_CODE = "/setting/getAuthCode";
    // 系统相关
    // 系统网页
    public static final String SYS_WEB_VIEW = "/sys/webView";
    // user用户登录状态相关
    // 登录
    public static final String USER_LOGIN = "/user/login";
    //设置初始密码
    public static final String USER_SET_INIT_PASSWORD = "/user/setInitPassword";
    // 找回密码
    public static final String USER_FIND_PASSWORD = "/user/findPassword";
    // 重置密码
    public static final String USER_RESET_PASSWORD = "/user/resetPassword";
    // 绑定手机密码
    public static final String SET_BIND_PHONE_PASSWORD = "/user/setBindPhonePwd";
    // 资讯类
    // 资讯
    public static final String DYNAMICS_INDEX = "/dynamics/index";
    /**
     * Uses the same "/dynamics" prefix as DYNAMICS_INDEX.
     */
    public static final String DYNAMICS_RECORD = "/dynamics/record";
    /**
     * Also in the "/dynamics" group.
     */
    public static final String DYNAMICS_REPORT = "/dynamics/report";
    //图像预览
    public static final String IMAGE_PREVIEW = "/image/preview";
    // 习惯打卡相关
    // 主页
    public static final String HABIT_INDEX = "/habit/index";
    // 搜索
    public static final String HABIT_SEARCH = "/habit/search";
    // 习惯设置
    public static final String HABIT_SETTING = "/habit/setting";
    // 设置习惯图标
    public static final String HABIT_ICON = "/habit/icon";
    // 习惯详情
    public static final String HABIT_DETAIL = "/habit/detail";
    // 习惯设置通知
    public static final String HABIT_NOTIFICATION = "/habit/notification";
    // 习惯日历打卡页
    public static final String HABIT_SIGN = "/habit/sign";
    // 选择习惯
    public static final String HABIT_SELECT = "/habit/select";
    // 创建习惯
    public static final String HABIT_CREATE = "/habit/create";
    // 设置页面相关
    // 修改昵称
    public static final String SETTING_CHANGE_NICKNAME = "/setting/changeNickname";
    //绑定手机
    public static final String SETTING_BINDING_PHONE = "/setting/bindingPhone";
    // 修改签名
    public static final String SETTING_CHANGE_SIGNATURE = "/setting/changeSignature";
    // 修改密码
    public static final String SETTING_CHANGE_PASSWORD = "/setting/changePassword";
    // 更换手机
    public static final String SETTING_CHANGE_PHONE = "/setting/changePhone";
}
