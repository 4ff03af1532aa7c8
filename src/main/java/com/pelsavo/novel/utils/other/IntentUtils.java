/*
 * Routes the app's entry points to the right screen: push payloads, deep-link intents, home float
 * items and ad jump results each become a reader, book details, H5 page, mini program, other app
 * or app download. Push and link handlers read a message type from JSON or Intent extras and
 * dispatch to shared helpers such as gotoBook, gotoWebPage and jumpWeb. The web helpers build a
 * query map (token or gtoken, uid, bar height in dp) and hand the final URL to
 * RouteHelper.jumpWebPage with a page code (3, 5, 6 or 7). goToMainActivity packs "type",
 * "book_id", "chapter_num" or "path" extras in the form doLinkData reads, so those key names must
 * stay in step. Smaller helpers cover safe JSON reads, interstitial ads, calendar alarms, the app
 * market and a top-activity check.
 */
package com.pelsavo.novel.utils.other;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.mob.pushsdk.MobPush;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.base.network.NetworkStateManager;
import com.renlemex.base.util.ApkUtils;
import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.http.BaseRequestParams;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.common.utils.EventHelper;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.home.HomeFloatDetailsBean;
import com.pelsavo.novel.customview.dialog.MessageDialog;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.utils.TxtBookUtils;
import com.pelsavo.novel.ui.book.BookDetailsActivity;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.AppIdContents;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.adver.interfaces.PushMsgCallBack;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import sdk.base.ad.listener.InterstitialAdListener2;
import ad.popup.AdInfo2;
import sdk.sm.ad.click.AdClickManager;
import app.reader.core.callback.request.BookDetailCallBack;
import app.model.Offset;
import app.share.AdConfig;
import app.share.AlarmSetter;
import app.share.FlavorChecker;
import app.share.NetworkNames;
import app.share.ShareHelper;
import app.share.TaskKeys;
import app.sign.ScoreHelper;
import app.util.ApiUrls;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields of its own, so every result depends on the Context
 * passed in and on the shared helper singletons it calls.
 */
public class IntentUtils {

    /**
     * Looks through all extras for the "schemeData" key and treats its value as a JSON object
     * carrying msg_type, msg_id and type-specific fields. Types 1 to 11 are dispatched below; any
     * other type navigates nowhere but is still reported. A missing msg_type or msg_id throws
     * JSONException, which is caught before the report is sent.
     */
    public static void dealPushResponse(Context mContext, Intent intent, int isInit, PushMsgCallBack callBack) {
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                Set<String> keySet = bundle.keySet();
                for (String key : keySet) {
                    if (key.equals("schemeData")) {
                        try {
                            // Only JSONException is caught around this block, so the extra must be
                            // a String holding a JSON object.
                            JSONObject jsonObject = new JSONObject((String) bundle.get(key));
                            // When the caller passes 0, the SDK is initialised here first, so the
                            // navigation below runs against an initialised app.
                            if (isInit == 0) {
                                QqjApiHelper.getInstance().initApp(mContext, null);
                            }
                            // Both ids are read before any branch, so a payload lacking either one
                            // is dropped entirely.
                            int msgType = jsonObject.getInt("msg_type");
                            int msgId = jsonObject.getInt("msg_id");
                            String book_id = "";
                            String link_url = "";
                            if (msgType == 1) {
                                book_id = jsonObject.getString("book_id");
                                BookConfig bookConfig = new BookConfig.Builder()
                                        .setType(14)
                                        .setBookId(book_id)
                                        .stMsgId(msgId)
                                        .build();
                                // Books already saved locally open straight in the reader from the
                                // local record; unknown books go to the details page. Both paths
                                // carry the msg id in the config.
                                if (BookShelfSaveUtils.isRead(book_id + "")) {//本地有就查本地
                                    ReadActivity.startActivity(mContext, BookRepository.getInstance().getCollBook(book_id + ""), bookConfig);
                                } else {
                                    BookDetailsActivity.startA(mContext, book_id + "", bookConfig);
                                }
                            } else if (msgType == 2) {
                                //  H5
                                link_url = jsonObject.getString("");
                                gotoWebPage(mContext, link_url);
                            } else if (msgType == 3) {
                                //  客服
                                jumpWebCustomerService(mContext);
                            } else if (msgType == 4 || msgType == 5 || msgType == 6 || msgType == 7) {
                                // 福利页是否开启决定底部标签的序号
                                int index = 0;
                                // The tab index depends on whether the welfare tab exists. With it
                                // open, types 4, 5, 6 and 7 map to tabs 0, 2, 3 and 4. With it
                                // closed, 4 maps to 0, 6 to 2 and 7 to 3, so the later tabs shift
                                // down one, and type 5 falls back to 0.
                                if (StateHelper.isOpenWelfare(mContext)) {
                                    if (msgType == 4) {
                                        index = 0;
                                    } else if (msgType == 5) {
                                        index = 2;
                                    } else if (msgType == 6) {
                                        index = 3;
                                    } else if (msgType == 7) {
                                        index = 4;
                                    } else {
                                        index = 0;
                                    }
                                } else {
                                    if (msgType == 4) {
                                        index = 0;
                                    } else if (msgType == 6) {
                                        index = 2;
                                    } else if (msgType == 7) {
                                        index = 3;
                                    } else {
                                        index = 0;
                                    }
                                }
                                // The index goes both to the optional direct callback and to
                                // EventBus as an Offset, so any subscriber also switches tab; a
                                // null callback only skips the first.
                                if (callBack != null) {
                                    callBack.callOpenTag(index);
                                }
                                EventBus.getDefault().post(new Offset(index));
                            } else if (msgType == 8) {
                                jumpWeb(mContext, WebIntentType.MESSAGE_PAGE);
                            } else if (msgType == 9) {
                                // Types 9, 10 and 11 open the profit, VIP and lucky-draw pages
                                // only for a logged-in user; otherwise jumpPage is called and no
                                // web page opens.
                                if (UserInfoHelper.getInstance().isLogin(mContext)) {
                                    jumpWeb(mContext, WebIntentType.PROFIT_PAGE);
                                } else {
                                    RouteHelper.jumpPage("");
                                }
                            } else if (msgType == 10) {
                                if (UserInfoHelper.getInstance().isLogin(mContext)) {
                                    jumpWeb(mContext, WebIntentType.VIP_PAGE);
                                } else {
                                    RouteHelper.jumpPage("");
                                }
                            } else if (msgType == 11) {
                                if (UserInfoHelper.getInstance().isLogin(mContext)) {
                                    jumpWeb(mContext, WebIntentType.LUCK_DRAW_PAGE);
                                } else {
                                    RouteHelper.jumpPage("");
                                }
                            }
                            // Reached after every handled type; book_id and link_url stay empty
                            // strings for types that never set them.
                            AppEventHttpUtils.eventPush(1, "" + msgId, "" + msgType, book_id + "", link_url + "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Imports only non-empty paths containing ".txt" anywhere in the string, so "a.txt.bak" also
     * passes; every other path is silently ignored.
     */
    public static void importBook(Activity mContext, String path) {
        if (!TextUtils.isEmpty(path)) {
            if (path.contains(".txt")) {
                TxtBookUtils.getInstance().importBook(mContext, path);
            }
        }
    }

    /**
     * Handles the two link types goToMainActivity can produce: 1 opens a book at a chapter, 2
     * imports a text file. Any other or missing "type" (default 0) does nothing.
     */
    public static void doLinkData(Activity mContext, Intent intent) {
        if (intent == null) {
            return;
        }
        int openType = intent.getIntExtra("type", 0);
        try {
            if (openType == 1) {
                String book_id = intent.getStringExtra("book_id");
                String chapterNum = intent.getStringExtra("chapter_num");
                // chapter_num is 1-based and the stored read chapter is 0-based, so "5" becomes 4.
                // It is parsed before book_id is checked, so a missing or non-numeric value throws
                // here and the outer catch stops the whole branch.
                int read_chapter = Integer.parseInt(chapterNum) - 1;
                if (!TextUtils.isEmpty(book_id)) {
                    CollBookBean collBookBean = BookRepository.getInstance().getCollBook("" + book_id);
                    // Without a local record the details are fetched first and the chapter is set
                    // on the fetched book before saving it; an existing record is updated in place
                    // instead.
                    if (collBookBean == null) {
                        SystemHttpUtils.getBookDeatial("" + book_id, new BookDetailCallBack() {
                            @Override
                            public void call(CollBookBean bookBean) {
                                bookBean.setRead_chapter(read_chapter);
                                BookRepository.getInstance().saveNewCollBook(bookBean);
                                BookConfig bookConfig = new BookConfig.Builder()
                                        .setType(16)
                                        .setBookId(bookBean.get_id())
                                        .build();
                                ReadActivity.startActivity(mContext, bookBean, bookConfig);
                            }
                        });
                    } else {
                        collBookBean.setRead_chapter(read_chapter);
                        BookRepository.getInstance().updateCollBook(collBookBean);
                        BookConfig bookConfig = new BookConfig.Builder()
                                .setType(16)
                                .setBookId(collBookBean.get_id())
                                .build();
                        ReadActivity.startActivity(mContext, collBookBean, bookConfig);
                    }
                    //  添加到书架
                    SystemHttpUtils.addBookShelf(mContext, book_id, "", null);
                }
            } else if (openType == 2) {
                //  外部txt文件
                String path = intent.getStringExtra("path");
                importBook(mContext, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches a home float item on its link_type from 1 to 5; other link types do nothing.
     */
    public static void floatIntent(Context context, HomeFloatDetailsBean homeFloatDetailsBean) {
        if (homeFloatDetailsBean.getLink_type() == 1) {
            HashMap<String, String> hashMap = new HashMap<>();
            if (UserInfoHelper.getInstance().isLogin(context)) {//如果登录就需要传token
                hashMap.put("token", UserInfoHelper.getInstance().getToken(context));
            }
            if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getGToken(context))) {
                hashMap.put("gtoken", UserInfoHelper.getInstance().getGToken(context));
            }
            // Items with loginTag 1 need a logged-in user; otherwise jumpPage is called and the
            // page does not open.
            if (homeFloatDetailsBean.getLoginTag() == 1 && !UserInfoHelper.getInstance().isLogin(context)) {
                RouteHelper.jumpPage("");
                return;
            }
            // gotoWebPage adds the token params itself, and only when the URL's host matches the
            // H5 base host.
            gotoWebPage(context, homeFloatDetailsBean.getLink_url());
        } else if (homeFloatDetailsBean.getLink_type() == 2) {
            //  书籍
            BookConfig bookConfig = new BookConfig.Builder()
                    .setType(25)
                    .setBookId(homeFloatDetailsBean.getLink_url())
                    .build();
            // For link type 2 the link_url field carries the book id; gotoBook then picks reader
            // or details.
            gotoBook(context, bookConfig);
        } else if (homeFloatDetailsBean.getLink_type() == 3) {
            // For link type 3 link_url holds the mini program id and path the page inside it.
            gotoWxapp(context, homeFloatDetailsBean.getLink_url(), homeFloatDetailsBean.getPath());
        } else if (homeFloatDetailsBean.getLink_type() == 4) {
            // Link type 4 passes the URL with page code 6 as it stands, with none of the token or
            // bar-height params the other web helpers add.
            RouteHelper.jumpWebPage(6, homeFloatDetailsBean.getLink_url());
        } else if (homeFloatDetailsBean.getLink_type() == 5) {
            //  跳转指定应用
            String name = homeFloatDetailsBean.getAppName();
            String pkg = homeFloatDetailsBean.getPackageName();
            // Link type 5 launches an installed app directly; otherwise it downloads through
            // loadH5Apk, at once on Wi-Fi, but only after the user confirms a dialog on other
            // networks.
            if (ApkUtils.isApkInstalled(context, pkg)) {//安装过
                startApp(context, pkg);
            } else {
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
                if (NetworkStateManager.getInstance().isWifi(context)) {
                    loadH5Apk(context, homeFloatDetailsBean.getLink_url(), name, pkg);
                } else {
                    MessageDialog downDialog = new MessageDialog(context);
                    downDialog.show();
                    // Shows the network type from getNetworkType with any "NETWORK_" prefix
                    // removed, followed by a prompt asking whether to start the download.
                    downDialog.setMsgTxt("" + NetworkNames.getNetworkType(MyApplication.getInstance()).replace("NETWORK_", "") + "网络，开始下载应用？");
                    downDialog.setState(2);
                    downDialog.setTitleTxt("");
                    // name was reassigned above, so this effectively final copy is what the
                    // anonymous listener can capture.
                    String finalName = name;
                    downDialog.setButtonOnClickListener(new MessageDialog.ButtomOnClickListener() {
                        @Override
                        public void call(int state) {
                            // Only callback state 1 starts the download; any other state leaves
                            // the app uninstalled.
                            if (state == 1) {
                                loadH5Apk(context, homeFloatDetailsBean.getLink_url(), finalName, pkg);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Any exception from looking up or starting the launch intent is logged, shown as a toast and
     * reported through eventErr with the package name, so the caller never sees it.
     */
    public static void startApp(Context context, String packageName) {//启动APP
        Intent intent;
        try {
            PackageManager packageManager = context.getPackageManager();
            intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            SmLog.info(e.toString());
            MyApplication.getInstance().showToast("");
            AppEventHttpUtils.eventErr("打开应用异常=====" + packageName);
        }
    }

    /**
     * Page codes read by jumpWeb and gotoH5Page; dealPushResponse also passes some of them, and
     * startAdIntent passes MESSAGE_PAGE straight to RouteHelper as a page code.
     */
    public static class WebIntentType {
        public static final int SEARCH_PAGE = 1;
        public static final int AUTHENTICATION_PAGE = 2;
        public static final int BIND_DING_MOBILE_PAGE = 3;
        public static final int FEEDBACK_PAGE = 4;
        public static final int VIP_PAGE = 5;
        public static final int MESSAGE_PAGE = 6;
        public static final int CANCELLATION_PAGE = 7;
        public static final int PROFIT_PAGE = 8;
        public static final int LUCK_DRAW_PAGE = 9;
        public static final int GAME_CENTER_PAGE = 10;
    }

    /**
     * 是否退出
     */
    public static boolean isActivityFinish(Context context) {
        // A null context counts as finished; an Activity counts as finished while finishing or
        // once destroyed; any other Context counts as still alive.
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Each type appends its path to the H5 base URL and goes through gotoWebPage, which adds
     * credentials because the host matches the base; an unknown type does nothing.
     */
    public static void jumpWeb(Context mContext, int type) {
        if (type == WebIntentType.SEARCH_PAGE) {
            gotoWebPage(mContext, QqjInitInfoHelper.getInstance().getH5BaseUrl(mContext) + ApiUrls.searchPagePath);
        } else if (type == WebIntentType.AUTHENTICATION_PAGE) {
            gotoWebPage(mContext, QqjInitInfoHelper.getInstance().getH5BaseUrl(mContext) + ApiUrls.authenticationPagePath);
        } else if (type == WebIntentType.BIND_DING_MOBILE_PAGE) {
            gotoWebPage(mContext, QqjInitInfoHelper.getInstance().getH5BaseUrl(mContext) + ApiUrls.bindingMobilePagePath);
        } else if (type == WebIntentType.FEEDBACK_PAGE) {
            gotoWebPage(mContext, QqjInitInfoHelper.getInstance().getH5BaseUrl(mContext) + ApiUrls.feedbackPagePath);
        } else if (type == WebIntentType.VIP_PAGE) {
            gotoWebPage(mContext, QqjInitInfoHelper.getInstance().getH5BaseUrl(mContext) + ApiUrls.membersPagePath);
        } else if (type == WebIntentType.MESSAGE_PAGE) {
            gotoWebPage(mContext, QqjInitInfoHelper.getInstance().getH5BaseUrl(mContext) + ApiUrls.messagePagePath);
        } else if (type == WebIntentType.CANCELLATION_PAGE) {
            gotoWebPage(mContext, QqjInitInfoHelper.getInstance().getH5BaseUrl(mContext) + ApiUrls.cancelAccountPagePath);
        } else if (type == WebIntentType.PROFIT_PAGE) {
            gotoWebPage(mContext, QqjInitInfoHelper.getInstance().getH5BaseUrl(mContext) + ApiUrls.myIncomePagePath);
        } else if (type == WebIntentType.LUCK_DRAW_PAGE) {
            gotoWebPage(mContext, QqjInitInfoHelper.getInstance().getH5BaseUrl(mContext) + ApiUrls.luckyDrawPagePath);
        } else if (type == WebIntentType.GAME_CENTER_PAGE) {
            gotoWebPage(mContext, QqjInitInfoHelper.getInstance().getH5BaseUrl(mContext) + ApiUrls.gameCenterPagePath);
        }
    }

    /**
     * Defaults the page to the feedback path.
     */
    public static void jumpWebForMap(Context mContext, HashMap<String, String> map) {
        jumpWebForMap(mContext, map, ApiUrls.feedbackPagePath);
    }

    /**
     * Sends either token or gtoken, never both, with token preferred; uid is added when non-empty.
     * The caller's map is modified in place. The host is not checked because the URL is always
     * built on the H5 base.
     */
    public static void jumpWebForMap(Context mContext, HashMap<String, String> map, String pagePath) {
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getToken(mContext))) {
            map.put("token", UserInfoHelper.getInstance().getToken(mContext));
        } else if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getGToken(mContext))) {
            map.put("gtoken", UserInfoHelper.getInstance().getGToken(mContext));
        }
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getUid(mContext))) {
            map.put("uid", UserInfoHelper.getInstance().getUid(mContext));
        }
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            // Added only when the context is an Activity, converted from pixels to dp.
            map.put("barheight", ScreenUtils.pxToDp(UIUtils.getBarHeight(activity)) + "");
        }
        RouteHelper.jumpWebPage(5, QqjInitInfoHelper.getInstance().getH5BaseUrl(mContext) + pagePath + "?" + BaseRequestParams.getEntityStr(mContext, map));
    }

    /**
     * Opens the H5 page of a WebIntentType with params; a "path" entry names the page instead,
     * 15 is the invite page.
     */
    public static void gotoH5Page(Context mContext, int type, HashMap<String, String> params) {
        // A "path" entry is removed so it is not sent as a query param. Type 15 or 10 without a
        // path gets a default page and keeps the remaining params; any other type without a path
        // falls to jumpWeb, which drops them.
        HashMap<String, String> map = params == null ? new HashMap<String, String>() : params;
        String path = map.remove("path");
        if (path == null && type == 15) {
            path = ApiUrls.inviteCodePagePath;
        } else if (path == null && type == WebIntentType.GAME_CENTER_PAGE) {
            path = ApiUrls.gameCenterPagePath;
        }
        if (path == null) {
            jumpWeb(mContext, type);
        } else {
            jumpWebForMap(mContext, map, path);
        }
    }

    /**
     * 客服页面
     */
    public static void jumpWebCustomerService(Context mContext) {
        // Builds the same credential and bar-height params as jumpWebForMap but opens the service
        // page with page code 3.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getToken(mContext))) {
            map.put("token", UserInfoHelper.getInstance().getToken(mContext));
        } else if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getGToken(mContext))) {
            map.put("gtoken", UserInfoHelper.getInstance().getGToken(mContext));
        }
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getUid(mContext))) {
            map.put("uid", UserInfoHelper.getInstance().getUid(mContext));
        }
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            map.put("barheight", ScreenUtils.pxToDp(UIUtils.getBarHeight(activity)) + "");
        }
        RouteHelper.jumpWebPage(3, QqjInitInfoHelper.getInstance().getH5BaseUrl(mContext) + ApiUrls.servicePagePath + "?" + BaseRequestParams.getEntityStr(mContext, map));
    }

    /**
     * In the fish flavor jumpPage is called instead. Otherwise tab 2, the welfare tab's index when
     * it is open, is selected through an Offset event, and MainActivity is started unless the
     * context already is one.
     */
    public static void jumpWelfare(Context mContext) {
        if (FlavorChecker.isFish(mContext)) {
            RouteHelper.jumpPage("");
        } else {
            if (StateHelper.isOpenWelfare(mContext)) {
                EventBus.getDefault().post(new Offset(2));
            }
            if (!(mContext instanceof MainActivity)) {
                MainActivity.invoke(mContext);
            }
        }
    }

    /**
     * Credentials are attached only when isH5Host matches, so pages on other hosts never receive
     * the token, gtoken or uid; the bar height is sent whenever the context is an Activity. Opens
     * with page code 5.
     */
    public static void gotoWebPage(Context mContext, String url) {
        HashMap<String, String> map = new HashMap<>();
        if (isH5Host(mContext, url)) {
            if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getToken(mContext))) {
                map.put("token", UserInfoHelper.getInstance().getToken(mContext));
            } else if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getGToken(mContext))) {
                map.put("gtoken", UserInfoHelper.getInstance().getGToken(mContext));
            }
            if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getUid(mContext))) {
                map.put("uid", UserInfoHelper.getInstance().getUid(mContext));
            }
        }
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            map.put("barheight", ScreenUtils.pxToDp(UIUtils.getBarHeight(activity)) + "");
        }
        RouteHelper.jumpWebPage(5, url + "?" + BaseRequestParams.getEntityStr(mContext, map));
    }

    /**
     * Returns false for an empty URL, an empty H5 base or a URL without a host; otherwise compares
     * the two hosts ignoring case, so "ABC" and "abc" match.
     */
    private static boolean isH5Host(Context mContext, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String baseUrl = QqjInitInfoHelper.getInstance().getH5BaseUrl(mContext);
        if (TextUtils.isEmpty(baseUrl)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(baseUrl).getHost();
        return host != null && host.equalsIgnoreCase(baseHost);
    }

    /**
     * The hm flavor routes by path with a JSON body holding the book id and a fixed type 17, so
     * the config's own type is not passed on. Other flavors open the local book in the reader or
     * the details page.
     */
    public static void gotoBook(Context mContext, BookConfig bookConfig) {
        String book_id = bookConfig.getBookId();
        if (FlavorChecker.isHm(mContext)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("bookId", book_id);
                jsonObject.put("type", 17);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RouteHelper.jumpPage("/novel/book_details", jsonObject.toString());
        } else {
            if (BookShelfSaveUtils.isRead(book_id)) {//本地有就查本地
                ReadActivity.startActivity(mContext, BookRepository.getInstance().getCollBook(book_id), bookConfig);
            } else {
                BookDetailsActivity.startA(mContext, book_id, bookConfig);
            }
        }
    }

    /**
     * Launches a WeChat mini program by its id; when ShareHelper reports WeChat unavailable, a
     * toast is shown and no request is sent.
     */
    public static void gotoWxapp(Context mContext, String wxid, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppIdContents.WX_APP_ID);
        if (!ShareHelper.isWeChatAvailable(mContext, api)) {
            MyApplication.getInstance().showToast("");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wxid; // 填小程序原始id
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        } // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Shows the interstitial at position "22" only when AdConfig has a value for it.
     */
    public static void showInterstitialAd(Context context, boolean isShowClick) {
        int widthPixels = (int) BaseUiUtils.getInstance(context).displayMetricsWidth;
        // The ad is full screen width with a 3:2 aspect, for example 1080 px wide gives 720 px
        // high.
        int height = widthPixels * 2 / 3;
        String position = "22";
        if (!AdConfig.hasAdValue(context, position)) {
            return;
        }
        QqjAdConf adConf = new QqjAdConf.Builder()
                .setPosition(position)
                .setAdSize(widthPixels, height)
                .setDataMap(AdConfig.buildPositionParams("", TaskKeys.listen))
                .build();
        // The context is cast to Activity, so callers must pass an Activity or this throws
        // ClassCastException.
        QqjAdSdk.showInterstitialAd(adConf, (Activity) context, new InterstitialAdListener2() {
            @Override
            public void onRequest() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {
                // Only when the caller asked for it is the close reported, with event code "11"
                // and the current listen time.
                if (isShowClick) {
                    if (context != null)
                        EventHelper.eventAdClose(context, "11", "" + PlayAppHelper.get().getListenTime());
                }
            }
        });
    }

    /**
     * Expects JSON with string fields jump_type and jump_url: "1" opens book details for the id in
     * jump_url, "3" opens jump_url as a web page, anything else does nothing. Parse errors are
     * caught and ignored.
     */
    public static void startAdIntent(Context mContext, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String typeStr = jsonObject.getString("jump_type");
            String jump_url = jsonObject.getString("jump_url");
            if ("1".equals(typeStr)) {
                //  书籍详情
                BookConfig bookConfig = new BookConfig.Builder()
                        .setType(15)
                        .setBookId(jump_url + "")
                        .build();
                BookDetailsActivity.startA(mContext, jump_url + "", bookConfig);
            } else if ("3".equals(typeStr)) {
                RouteHelper.jumpWebPage(WebIntentType.MESSAGE_PAGE, jump_url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests calendar permission on an AppCompatActivity and, once granted, sets one alarm per
     * timestamp in the array; a refusal shows a toast. A null array sets nothing.
     */
    public static void setCancler(Context context, String title, JSONArray jsonArray) {
        PermissionsUtils.requestCalendar((AppCompatActivity) context, new PermissionsUtils.PressionCallBack() {
            @Override
            public void call(boolean isSure) {
                if (isSure) {//同意
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                // Timestamps are seconds and AlarmSetter takes milliseconds, so
                                // 1700000000 becomes 1700000000000.
                                long timestamp = jsonArray.getLong(i);
                                // Below Android N no alarm is set and no toast is shown.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    boolean added = AlarmSetter.setAlarm(context, title, "", timestamp * 1000, 2);
                                    // Only the last entry's result decides the toast and whether
                                    // "isSetCancler" is saved as 1; earlier results are not kept,
                                    // and an entry that fails to parse is skipped.
                                    if (i + 1 == jsonArray.length()) {
                                        if (added) {
                                            MyApplication.getInstance().showToast("");
                                            AppReadFiled.getInstance().saveInt(context, "isSetCancler", 1);
                                        } else {
                                            MyApplication.getInstance().showToast("");
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    MyApplication.getInstance().showToast("");
                }
            }
        });
    }

    /**
     * Returns null when the key is missing or its value is not an array; a null object is also
     * caught, since the catch takes any Exception.
     */
    public static JSONArray getJsonArray(JSONObject jsonObject, String key) {
        JSONArray jsonArray = null;
        try {
            jsonArray = jsonObject.getJSONArray(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Returns an empty string instead of throwing when the key is missing or the object is null.
     */
    public static String getJsonValue(JSONObject jsonObject, String key) {
        String value = "";
        try {
            value = jsonObject.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Hands the download to AdClickManager as an app-center item built from the name, package and
     * URL; the context must be an Activity.
     */
    public static void loadH5Apk(Context context, String url, String name, String pkg) {
        AdInfo2.AdInfoBuilder adItemBuilder = new AdInfo2.AdInfoBuilder();
        adItemBuilder.setBaseInfo(
                AdInfo2.POSITION_APP_CENTER,
                "4",
                name,
                pkg,
                url,
                ""
        );
        AdInfo2 adItem = adItemBuilder.build();
        AdClickManager.getInstance().handleClick((Activity) context, adItem);
    }

    public static void gotoMarket(Context mContext, String url) {
        Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (goMarket.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(goMarket);
        } else {
            goMarket.setData(Uri.parse(url));
            mContext.startActivity(goMarket);
        }
        ScoreHelper.getInstance().startCountdown(3);
    }

    /**
     * Same parameter rules as gotoWebPage, but opens with page code 7.
     */
    public static void gotoShowTitleWebPage(Context mContext, String url) {
        HashMap<String, String> map = new HashMap<>();
        if (isH5Host(mContext, url)) {
            if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getToken(mContext))) {
                map.put("token", UserInfoHelper.getInstance().getToken(mContext));
            } else if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getGToken(mContext))) {
                map.put("gtoken", UserInfoHelper.getInstance().getGToken(mContext));
            }
            if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getUid(mContext))) {
                map.put("uid", UserInfoHelper.getInstance().getUid(mContext));
            }
        }
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            map.put("barheight", ScreenUtils.pxToDp(UIUtils.getBarHeight(activity)) + "");
        }
        RouteHelper.jumpWebPage(7, url + "?" + BaseRequestParams.getEntityStr(mContext, map));
    }

    /**
     * Marks the app as started before, forwards deep-link data to MainActivity as extras, adds
     * push tags, then finishes this activity so back does not return here.
     */
    public static void goToMainActivity(Activity mContext, Intent intentFrom) {
        AppReadFiled.getInstance().saveInt(mContext, "first", StateHelper.AGAIN_START_APP);
        Intent intent = new Intent(mContext, MainActivity.class);
        try {
            // Each pass over the data URI has its own try, so a failure in one does not stop the
            // other.
            Uri intentUri = intentFrom.getData();
            if (intentUri != null) {
                String host = intentUri.getHost();
                String msgType = intentUri.getQueryParameter("msg_type");
                String book_id = intentUri.getQueryParameter("book_id");
                String chapter_num = intentUri.getQueryParameter("chapter_num");
                if (!TextUtils.isEmpty(host)) {
                    if ("".equals(host)) {
                        if ("1".equals(msgType)) {
                            intent.putExtra("type", 1);
                            intent.putExtra("book_id", book_id);
                            intent.putExtra("chapter_num", chapter_num);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Uri uri = intentFrom.getData();
            if (uri != null) {
                String scheme = uri.getScheme();
                // When the URI resolves to a file path, type is overwritten with 2, so a file
                // import wins over a book link on the same URI.
                String path = TxtBookUtils.getPath(mContext, uri);
                if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(path)) {
                    intent.putExtra("type", 2);
                    intent.putExtra("path", path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // MobPush tags are added only when getPushTags returns a non-null value.
        if (QqjInitInfoHelper.getInstance().getPushTags(mContext) != null) {
            MobPush.addTags(QqjInitInfoHelper.getInstance().getPushTags(mContext));
        }
        mContext.startActivity(intent);
        mContext.finish();
    }

    /**
     * Reads only the first running task, so an empty list throws. The top activity is compared
     * with ReadActivity's full class name as a literal string, which stops matching silently if
     * that class is renamed or moved.
     */
    public static boolean isTopRead(Context mContext) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
        String className = info.topActivity.getClassName();

        return className.equals("com.pelsavo.novel.ui.book.ReadActivity");
    }
}
