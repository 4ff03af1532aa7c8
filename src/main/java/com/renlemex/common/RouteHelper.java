/*
 * Wraps ARouter navigation for the app. init registers the generated route tables before starting
 * the router, and the other methods build a path, attach extras and navigate. Web pages all go
 * through jumpWebPage to one web route, carrying an int type and a URL. The URL's query string is
 * built by BaseRequestParams.getEntityStr from the login and layout values that getWebMap
 * collects. The fragment getters return null instead of throwing when navigation fails.
 */
package com.renlemex.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.bean.QqjMineDataBean;
import com.renlemex.common.http.BaseRequestParams;

import app.util.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由帮助类
 */
@Keep
public class RouteHelper {

    public static void destroy() {
        ARouter.getInstance().destroy();
    }

    /**
     * Navigation returns an Object that is cast to Fragment. Any exception, such as a failed cast,
     * is printed and null is returned, so callers must handle null. The bean travels as a
     * Parcelable extra named bean.
     */
    public static Fragment getMineFragment(QqjMineDataBean bean) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) ARouter.getInstance()
                    .build("/mine/fragment")
                    .withParcelable("bean", bean)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Builds the values every web page gets: the login token, or the guest gToken only when there
     * is no token, never both; the uid when it is non-empty; and, for an Activity context, the
     * status bar height converted from px to dp. For example, a logged-out user with a gToken and
     * a uid gets gtoken and uid but no token.
     */
    public static HashMap<String, String> getWebMap(Context activity) {
        HashMap<String, String> map = new HashMap<>();

        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getToken(activity))) {
            map.put("token", UserInfoHelper.getInstance().getToken(activity));
        } else if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getGToken(activity))) {
            map.put("gtoken", UserInfoHelper.getInstance().getGToken(activity));
        }


        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getUid(activity))) {
            map.put("uid", UserInfoHelper.getInstance().getUid(activity));
        }


        // getBarHeight takes an Activity, so any other Context leaves barheight out of the map.
        if (activity instanceof Activity) {
            map.put("barheight", "" + BaseUiUtils.pxToDp(activity, BaseUiUtils.getBarHeight((Activity) activity)));
        }
        return map;
    }

    /**
     * Same null-on-failure handling as getMineFragment, and the error text is also written to
     * SmLog.
     */
    public static Fragment getWelfareFragment() {
        Fragment fragment = null;
        try {
            fragment = (Fragment) ARouter.getInstance()
                    .build("/qqjwelfare/welfare")
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
            SmLog.info("route_err===" + e.toString());
        }
        return fragment;
    }

    public static void gotoShowTitleWebPage(Context context, String url) {
        // The type, 7 here against 5 in gotoWebPage, is the only difference between the two. A
        // question mark is always appended before the encoded values, so url is expected to carry
        // no query of its own.
        jumpWebPage(7,
                url + "?" + BaseRequestParams.getEntityStr(context, getWebMap(context)));
    }

    public static void gotoWebPage(Context context, String url) {
        jumpWebPage(5, url + "?" + BaseRequestParams.getEntityStr(context, getWebMap(context)));
    }

    //用于设置app自定义页面
    public static void gotoWebPageForApp(Context context, String url) {
        // Puts the H5 base from QqjInitInfoHelper in front of url. With no parsed init info that
        // base is empty, leaving only url plus the query.
        jumpWebPage(5, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + url
                + "?" + BaseRequestParams.getEntityStr(context, getWebMap(context)));
    }

    /**
     * The route tables that arouter-compiler writes (this app's and ARouter's own, which holds its
     * interceptor service) are registered before ARouter starts, so routes resolve without ARouter
     * scanning the APK's dex files for them.
     */
    public static void init(Application application) {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        new ARouter$$Root$$arouterapi().loadInto(groups);
        try {
            // Each group class is instantiated by reflection and added to LogisticsCenter. An
            // exception stops the loop and is printed, and ARouter.init still runs with whatever
            // groups were added before it.
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ARouter.init(application);
    }

    public static void jumpBookWebPage(String url, String id) {
        ARouter.getInstance()
                .build("/home/from/web")
                .withString("url", url)
                .withString("id", id)
                .navigation();
    }

    public static void jumpPage(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    /**
     * Flags run from 1 to 11, and each one picks a page under the H5 base; 13 is the customer
     * service page. Any other flag does nothing.
     */
    public static void jumpWeb(Context context, int flag) {
        if (flag == 1)
            RouteHelper.gotoWebPage(context, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + ApiUrls.searchPagePath);
        else if (flag == 2)
            RouteHelper.gotoWebPage(context, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + ApiUrls.authenticationPagePath);
        else if (flag == 3)
            RouteHelper.gotoWebPage(context, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + ApiUrls.bindingMobilePagePath);
        else if (flag == 4)
            RouteHelper.gotoWebPage(context, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + ApiUrls.feedbackPagePath);
        else if (flag == 5)
            RouteHelper.gotoWebPage(context, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + ApiUrls.membersPagePath);
        else if (flag == 6)
            RouteHelper.gotoWebPage(context, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + ApiUrls.messagePagePath);
        else if (flag == 7)
            RouteHelper.gotoWebPage(context, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + ApiUrls.cancelAccountPagePath);
        else if (flag == 8)
            RouteHelper.gotoWebPage(context, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + ApiUrls.myIncomePagePath);
        else if (flag == 9)
            RouteHelper.gotoWebPage(context, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + ApiUrls.luckyDrawPagePath);
        else if (flag == 10)
            RouteHelper.gotoWebPage(context, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + ApiUrls.gameCenterPagePath);
        else if (flag == 11)
            RouteHelper.gotoWebPage(context, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + ApiUrls.inviteCodePagePath);
        else if (flag == 13)
            jumpWebCustomerService(context);

    }

    public static void jumpWebCustomerService(Context context) {
        jumpWebPage(3,
                QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + ApiUrls.servicePagePath + "?"
                        + BaseRequestParams.getEntityStr(context, getWebMap(context)));
    }

    /**
     * The single web route for all web pages. flag is passed unchanged as the type extra; this
     * class uses the values 3, 5 and 7.
     */
    public static void jumpWebPage(int flag, String url) {
        ARouter.getInstance()
                .build("/qqjwelfare/web")
                .withInt("type", flag)
                .withString("url", url)
                .navigation();
    }

    /**
     * The jumpPage overloads differ only in the extra they attach: an int named type, or a string
     * named json.
     */
    public static void jumpPage(String path, int type) {
        ARouter.getInstance().build(path).withInt("type", type).navigation();
    }


    public static void jumpPage(String path, String data) {
        ARouter.getInstance().build(path).withString("json", data).navigation();
    }

}
