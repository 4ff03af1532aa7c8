/*
 * A lazily created singleton that sends the WeChat auth code, together with the current user's
 * uid, to BindWxApi. The result is not returned to the caller. Instead it is posted on the default
 * EventBus as a RequestParams that carries the result name. An error also shows the server's
 * message as a toast.
 */
package app.sdk.core.helper;

import android.content.Context;

import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.welfare.api.BindWxApi;

import app.model.RequestParams;
import d.k.b.callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds the user's WeChat account with the auth code WeChat handed back ("bind_wx"), then tells
 * the app with a "bind_wx_success" or "bind_wx_fail" event.
 */
public class WxBindManager {

    private static WxBindManager instance;

    /**
     * synchronized so that two threads calling first at the same moment still share one instance.
     */
    public static synchronized WxBindManager getInstance() {
        if (instance == null) {
            instance = new WxBindManager();
        }
        return instance;
    }

    public void bindWx(final Context context, String code) {
        BindWxApi.Params params = new BindWxApi.Params();
        params.credential = code;
        // The uid is read when bindWx runs, so it belongs to whoever is signed in at that moment.
        params.uid = UserInfoHelper.getInstance().getUid(context);
        new BindWxApi().request(context, params, new ResultCallback<BindWxApi.Results>() {
            @Override
            public void onSuccess(BindWxApi.Results results) {
                EventBus.getDefault().post(new RequestParams("bind_wx_success"));
            }

            @Override
            public void onError(int code, String msg) {
                // The toast uses the context passed to bindWx and is shown before the fail event
                // is posted; the error code is not used.
                ToastUtils.getInstance().show(context, msg);
                EventBus.getDefault().post(new RequestParams("bind_wx_fail"));
            }
        });
    }
}
