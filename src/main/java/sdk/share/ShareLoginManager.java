/*
 * A singleton that coordinates the WeChat, QQ and Weibo SDKs for third-party login and for sharing
 * images or web pages. initSdks creates each client only when its app id or key is configured. The
 * login and share methods run initSdks lazily whenever initialized is false. Login results reach
 * the ShareCallback through QqAuthListener and WeiboAuthListener. Share outcomes are posted on
 * EventBus as "web_notify_share" RequestParams whose JSON comes from buildShareJson. The host
 * activity must forward onActivityResult here, or QQ and Weibo results never reach those
 * listeners.
 */
package sdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import sdk.module.share.callback.ShareCallback;
import app.model.RequestParams;
import app.share.ShareHelper;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class ShareLoginManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ShareLoginManager instance;
    private IWXAPI wxApi;
    private Tencent tencent;
    /**
     * True only after initSdks runs to the end without an exception. It is reset when the page
     * that owns the Weibo handlers is destroyed.
     */
    private boolean initialized = false;
    private WbShareHandler weiboShareHandler;
    private Oauth2AccessToken weiboToken;
    private SsoHandler ssoHandler;
    private ShareCallback callback;
    private final String successState = "1";
    private final String failState = "0";
    /**
     * Set in milliseconds when a share starts. Zero means there is no share waiting for
     * notifyShareResult.
     */
    private long lastShareTime = 0;
    /**
     * login uses its own argument with a different mapping: 2 for WeChat, 3 for QQ and 4 for
     * Weibo. Only the share methods set this field, and it is read by buildShareJson.
     */
    private int shareType = 0;  // 1, 2: WeChat; 3, 4: QQ; 5: Weibo


    private ShareLoginManager() {
    }

    public static ShareLoginManager getInstance() {
        if (instance == null) {
            instance = new ShareLoginManager();
        }
        return instance;
    }

    public void initSdks(Context context) {
        try {
            // The context must be an Activity, and a LifecycleOwner when a Weibo key is set. A
            // failed cast is caught below and leaves initialized false.
            WeakReference<Activity> mActivity = new WeakReference<>((Activity) context);
            if (!TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getWxAppId(context))) {
                wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), QqjInitInfoHelper.getInstance().getWxAppId(context), false);
            }
            if (!TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getMicroBlogAppKey(context))) {
                WbSdk.install(context.getApplicationContext(), new AuthInfo(context.getApplicationContext(), QqjInitInfoHelper.getInstance().getMicroBlogAppKey(context),
                        "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write," + "friendships_groups_read,friendships_groups_write,statuses_to_me_read," + "follow_app_official_microblog,invitation_write"));
                ssoHandler = new SsoHandler(mActivity.get());
                weiboShareHandler = new WbShareHandler(mActivity.get());
                weiboShareHandler.registerApp();
                SsoHandler handler = ssoHandler;
                // the Weibo handlers hold the page: drop them with it; the next share or login makes them again
                ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    // The comparison with the captured handler clears the fields only if they
                    // still belong to this page. A later initSdks on another page keeps its own
                    // handlers when this earlier page is destroyed.
                    if (event == Lifecycle.Event.ON_DESTROY && ssoHandler == handler) {
                        ssoHandler = null;
                        weiboShareHandler = null;
                        initialized = false;
                    }
                });
            }
            if (!TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getQQAppId(context))) {
                tencent = Tencent.createInstance(QqjInitInfoHelper.getInstance().getQQAppId(context), context.getApplicationContext());
            }
            // Reached only if every configured SDK was set up without throwing.
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void login(Context context, int shareType) {
        if (!initialized) {
            initSdks(context);
        }
        WeakReference<Activity> mActivity = new WeakReference<>((Activity) context);
        // Each branch first checks that the client app is available; otherwise it shows an
        // empty-text toast.
        if (shareType == 2) {
            if (ShareHelper.isWeChatAvailable(context, wxApi)) {
                // 发送授权请求
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                wxApi.sendReq(req);
            } else {
                ToastUtils.getInstance().show(context, "");
            }

        } else if (shareType == 3) {
            if (ShareHelper.isQqInstalled(context)) {
                // QQ login starts only when there is no valid session. If a session is still
                // valid, nothing happens and no callback is made.
                if (!tencent.isSessionValid()) {
                    tencent.login(mActivity.get(), "all", new QqAuthListener());
                }
            } else {
                ToastUtils.getInstance().show(context, "");
            }
        } else if (shareType == 4) {
            if (ShareHelper.isPackageInstalled(context, "com.sina.weibo")) {
                // Needs ssoHandler, which exists only while a Weibo key is configured and its page
                // is still alive.
                ssoHandler.authorize(new WeiboAuthListener());
            } else {
                ToastUtils.getInstance().show(context, "");
            }
        }
    }

    public void shareByType(Context context, int shareType, String url) {
        try {
            if (!initialized) {
                initSdks(context);
            }
            this.shareType = shareType;
            // This timestamp is what notifyShareResult later measures the elapsed time from.
            lastShareTime = System.currentTimeMillis();
            // The cast requires a FragmentActivity. Any exception in this method is caught and
            // logged.
            WeakReference<FragmentActivity> mActivity = new WeakReference<>((FragmentActivity) context);
            if (shareType == 1 || shareType == 2) {
                ShareHelper.shareWeChatImage(wxApi, context, url, shareType);
            } else if (shareType == 5) {
                ShareHelper.shareWeiboImage(context, url, weiboShareHandler);
            } else if (shareType == 3 || shareType == 4) {
                // The QQ share runs on the UI thread. An empty url skips it silently, with no
                // event posted.
                mActivity.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        // The share outcome arrives at qqListener, which posts the share event.
                        ShareHelper.shareQqImage(shareType, context, tencent, url, qqListener);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike shareByType, this method has no try/catch, so exceptions reach the caller.
     */
    public void shareContent(Context context, int shareType, String title, String content, String url, String imageUrl) {
        if (!initialized) {
            initSdks(context);
        }
        this.shareType = shareType;
        lastShareTime = System.currentTimeMillis();
        if (shareType == 1 || shareType == 2) {
            ShareHelper.shareWebpageFromUrl(wxApi, context, title, content, url, shareType, imageUrl);
        } else if (shareType == 5) {
            ShareHelper.shareWeiboText(context, content, url, weiboShareHandler, title, imageUrl);
        } else if (shareType == 3 || shareType == 4) {
            ShareHelper.shareQqArticle(shareType, context, tencent, title, content, url, qqListener, imageUrl);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first passed to Tencent. Only these two request codes are also passed to
        // handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QqAuthListener());
        if (requestCode == 10100 || requestCode == 11101) {
            Tencent.handleResultData(data, new QqAuthListener());
        }
        // Weibo authorization results are delivered only while the handler is still held.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }


    private class QqAuthListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (callback != null) {
                try {
                    // openid is optional, since optString gives an empty string. access_token and
                    // expires_in are required: getString throws if either is missing, the
                    // exception is caught, and no callback is made.
                    String openId = ((JSONObject) response).optString("openid");
                    String accessToken = ((JSONObject) response).getString("access_token");
                    ((JSONObject) response).getString("expires_in");
                    callback.onAuthSuccess(3, accessToken, openId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.cancel();
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (uiError != null && callback != null) {
                callback.onError(uiError.errorMessage);
            }
        }

    }

    /**
     * Every QQ share outcome (complete, error or cancel) posts the same event, built from the
     * current shareType.
     */
    IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            EventBus.getDefault().post(new RequestParams("web_notify_share", buildShareJson("")));
        }

        @Override
        public void onError(UiError uiError) {
            EventBus.getDefault().post(new RequestParams("web_notify_share", buildShareJson("")));
        }

        @Override
        public void onCancel() {
            EventBus.getDefault().post(new RequestParams("web_notify_share", buildShareJson("")));
        }
    };


    private class WeiboAuthListener implements WbAuthListener {

        @Override
        public void onSuccess(Oauth2AccessToken token) {
            weiboToken = token;
            // A token that is not valid produces no callback at all.
            if (weiboToken.isSessionValid()) {
                if (callback != null) {
                    callback.onAuthSuccess(4, weiboToken.getToken(), weiboToken.getUid());
                }
            }
        }

        @Override
        public void cancel() {
            if (callback != null) {
                callback.cancel();
            }
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            if (callback != null) {
                callback.onError(errorMessage.getErrorMessage());
            }
        }
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public void notifyShareResult() {
        // The elapsed time uses integer seconds, so 4500 ms becomes 4, which takes the over-3
        // branch. Nothing is posted if no share was recorded.
        if (lastShareTime != 0) {
            int sec = (int) ((System.currentTimeMillis() - lastShareTime) / 1000);
            if (sec > 3) {
                EventBus.getDefault().post(new RequestParams("web_notify_share", buildShareJson("")));
            } else {
                EventBus.getDefault().post(new RequestParams("web_notify_share", buildShareJson("")));
            }
        }
        // Clearing the timestamp means repeated calls report a given share only once.
        lastShareTime = 0;
    }

    private String buildShareJson(String state) {
        Gson gson = new Gson();
        HashMap<String, String> props = new HashMap<>();
        // shareType is stored as a string, for example 5 becomes "5", alongside the given state in
        // a two-field JSON object.
        props.put("shareType", "" + shareType);
        props.put("state", state);
        return gson.toJson(props);
    }
}
