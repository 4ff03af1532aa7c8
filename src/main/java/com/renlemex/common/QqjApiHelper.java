/*
 * Runs the app's start-up and account requests against server APIs and saves each reply through
 * UserInfoHelper and QqjInitInfoHelper. initApp fetches the start-up configuration, and that reply
 * chooses the next step: auto login when a user is logged in, otherwise guest login when a uid is
 * stored or guest registration when none is. A failed auto login and a successful logout both
 * clear the stored user info and fall back to those same guest steps. All work happens inside
 * asynchronous ResultCallback handlers, and each call to a caller's callback is guarded by a null
 * check.
 */
package com.renlemex.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.renlemex.base.util.SmLog;
import com.renlemex.common.api.AppInitApi;
import com.renlemex.common.api.GetGTokenApi;
import com.renlemex.common.api.GetUserInfoApi;
import com.renlemex.common.api.GuestLoginApi;
import com.renlemex.common.api.GuestRegisterApi;
import com.renlemex.common.api.LogOutApi;
import com.renlemex.common.api.UserAutoLoginApi;

import d.k.b.callback.ActionCallback;
import d.k.b.callback.DataCallback;
import d.k.b.callback.LoadCallback;
import d.k.b.callback.ResultCallback;
import d.k.b.callback.StatusCallback;
import app.model.RequestParams;
import app.util.EventReporter;
import org.greenrobot.eventbus.EventBus;

@Keep
public class QqjApiHelper {

    /**
     * Switch values in the start-up configuration: OPEN_STATE (1) turns a switch on and
     * CLOSE_STATE (0) turns it off.
     */
    public static final int CLOSE_STATE = 0;
    public static final int OPEN_STATE = 1;
    /**
     * Created on the first getInstance call and reused afterwards. The helper has no instance
     * fields, so each request's state lives only in its parameters and the closures built from
     * them.
     */
    public static QqjApiHelper apiHelper;
    public static final String GET_DATA_FAIL_MSG = "";
    /**
     * Prefix for start-up log lines, so they can be filtered together.
     */
    public static final String INIT_TAG = "AppInit==";

    public static QqjApiHelper getInstance() {
        if (apiHelper == null) {
            apiHelper = new QqjApiHelper();
        }
        return apiHelper;
    }


    /**
     * 请求启动配置，然后进行用户登录或游客注册/登录
     */
    private void requestStartUpData(final Context context, final StatusCallback callback) {
        AppInitApi api = new AppInitApi();
        api.request(context, null, new ResultCallback<AppInitApi.Results>() {
            @Override
            public void onSuccess(AppInitApi.Results results) {
                try {
                    // A reply whose data object is null throws on the first field read, and the
                    // catch below reports it as callback.onError(e.toString()).
                    if (results != null) {
                        AppInitApi.Data data = results.data;
                        // When ckSw is OPEN_STATE, the welcome, ad and game switches are forced
                        // off before saving. For example, ckSw=1, welSw=1, adSw=1, gameSw=1 is
                        // stored as ckSw=1 with the other three set to 0. Any other ckSw leaves
                        // the switches as received.
                        if (data.ckSw == OPEN_STATE) {
                            data.welSw = data.adSw=CLOSE_STATE;
                            data.gameSw = CLOSE_STATE;
                        }
                        // dev must be saved before the login branch, because startUserLogin reads
                        // it back through getDev to build its request.
                        UserInfoHelper.getInstance().saveDev(context, data.dev);
                        // 保存启动 配置 所有
                        QqjInitInfoHelper.getInstance().saveInitInfoObj(context, data);
                        SmLog.info(INIT_TAG + "启动成功==========" + data.dev);
                        SmLog.info(INIT_TAG + "启动成功========ckSw=="+data.ckSw);
                        //判断是否需要登录
                        if (UserInfoHelper.getInstance().isLogin(context)) {
                            startUserLogin(context, callback);
                        } else {
                            //判断是否有游客账号
                            if (TextUtils.isEmpty(UserInfoHelper.getInstance().getUid(context))) {
                                SmLog.info("");
                                //注册账号
                                startGuestRegister(context, callback);
                            } else {
                                SmLog.info("");
                                //游客登录
                                startGuestLogin(context, callback);
                            }
                        }
                    } else {
                        // A null reply ends the chain with onError and GET_DATA_FAIL_MSG, and no
                        // login request is sent.
                        if (null != callback)
                            callback.onError(GET_DATA_FAIL_MSG);
                    }
                } catch (Exception e) {
                    if (null != callback)
                        callback.onError(e.toString());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed configuration request also ends the chain, so no login or guest step is
                // attempted.
                if (null != callback)
                    callback.onError(msg);
            }
        });
    }

    /**
     * 游客登录
     */
    private void startGuestLogin(final Context context, final StatusCallback callback) {

        GuestLoginApi api = new GuestLoginApi();

        api.request(context, null, new ResultCallback<GuestLoginApi.Results>() {
            @Override
            public void onSuccess(GuestLoginApi.Results results) {
                if (null != results) {
                    try {
                        GuestLoginApi.Data data = results.data;
                        // The uid is saved on its own as well as inside the full info object. The
                        // gToken is saved only when non-empty, so a reply without one leaves any
                        // stored token untouched.
                        UserInfoHelper.getInstance().saveUid(context, data.uid);
                        //保存用户信息
                        UserInfoHelper.getInstance().saveInfoObj(context, data);
                        if (!TextUtils.isEmpty(data.gToken)) {
                            UserInfoHelper.getInstance().saveGToken(context, data.gToken);
                        }
                        // Subscribers can tell this guest login event apart from a guest
                        // registration, which posts guest_register_success instead.
                        EventBus.getDefault().post(new RequestParams("login_guest_success"));
                        QqjInitInfoHelper.getInstance().setPreference(context,data.attribution);
                        SmLog.info(INIT_TAG + "游客登录成功==" + UserInfoHelper.getInstance().getUid(context));
                        EventReporter.validateUid(context, data.uid);
                        // onSuccess runs last, after the saves, the event, the attribution
                        // preference and the uid report, so the caller sees fully stored state.
                        if (null != callback)
                            callback.onSuccess();
                    } catch (Exception e) {
                        e.toString();
                        // Any failure during the saves, such as a missing data object, reaches the
                        // caller as onError with the exception text.
                        if (null != callback)
                            callback.onError(e.toString());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != callback)
                    callback.onError(msg);
            }
        });
    }


    /**
     * 游客注册
     *
     */
    private void startGuestRegister(final Context context, final StatusCallback callback) {
        GuestRegisterApi api = new GuestRegisterApi();
        api.request(context, null, new ResultCallback<GuestRegisterApi.Results>() {
            @Override
            public void onSuccess(GuestRegisterApi.Results results) {
                try {
                    if (results != null) {
                        GuestRegisterApi.Data data = results.data;
                        // Stores the reply the same way as guest login: uid, info object, and the
                        // gToken when non-empty.
                        UserInfoHelper.getInstance().saveUid(context, data.uid);
                        //保存用户信息
                        UserInfoHelper.getInstance().saveInfoObj(context, data);
                        if (!TextUtils.isEmpty(data.gToken)) {
                            UserInfoHelper.getInstance().saveGToken(context, data.gToken);
                        }
                        SmLog.info(INIT_TAG + "游客注册成功" + "uid=");
                        EventBus.getDefault().post(new RequestParams("guest_register_success"));
                        EventReporter.validateUid(context, data.uid);
                        QqjInitInfoHelper.getInstance().setPreference(context,data.attribution);
                        if (null != callback)
                            callback.onSuccess();
                    } else {
                        // A null registration reply is reported as onError with GET_DATA_FAIL_MSG.
                        if (null != callback)
                            callback.onError(GET_DATA_FAIL_MSG);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != callback)
                        callback.onError(e.toString());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != callback)
                    callback.onError(msg);
            }

        });
    }


    /**
     * 获取游客Token
     *
     * @param context  context
     * @param callback LoadCallback
     */
    public void getGuestToken(final Context context, final LoadCallback callback) {
        GetGTokenApi api = new GetGTokenApi();
        api.request(context, null, new ResultCallback<GetGTokenApi.Results>() {
            @Override
            public void onSuccess(GetGTokenApi.Results results) {
                // Success is signalled through LoadCallback.onStart, and only after a non-empty
                // gToken has been saved. An empty token calls onFail with GET_DATA_FAIL_MSG, and a
                // request error passes the server message to onFail.
                if (results != null) {
                    try {
                        GetGTokenApi.Data data = results.data;
                        if (!TextUtils.isEmpty(data.gToken)) {
                            UserInfoHelper.getInstance().saveGToken(context, data.gToken);
                            if (null != callback) {
                                callback.onStart();
                            }
                        } else {
                            if (null != callback)
                                callback.onFail(GET_DATA_FAIL_MSG);
                        }
                    } catch (Exception e) {
                        e.toString();
                        if (null != callback)
                            callback.onFail(e.toString());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != callback)
                    callback.onFail(msg);
            }
        });
    }

    /**
     * 正常用户登录
     */
    public void startUserLogin(final Context context, final StatusCallback callback) {
        // Auto login sends the stored uid, dev and token, so dev must already be saved, as
        // requestStartUpData does before it calls here.
        UserAutoLoginApi.Params params = new UserAutoLoginApi.Params();
        params.uid = UserInfoHelper.getInstance().getUid(context);
        params.dev = UserInfoHelper.getInstance().getDev(context);
        params.token = UserInfoHelper.getInstance().getToken(context);
        UserAutoLoginApi api = new UserAutoLoginApi();
        api.request(context, params, new ResultCallback<UserAutoLoginApi.Results>() {
            @Override
            public void onSuccess(UserAutoLoginApi.Results results) {
                if (results != null) {
                    try {
                        UserAutoLoginApi.Data data = results.data;
                        UserInfoHelper.getInstance().saveUid(context, data.uid);
                        // The returned token replaces the stored one. getUserInfo and later auto
                        // logins send this new token.
                        UserInfoHelper.getInstance().saveToken(context, data.token);
                        //保存用户信息
                        UserInfoHelper.getInstance().saveInfoObj(context, data);
                        SmLog.info(INIT_TAG + "正常用户登录成功");
                        EventReporter.validateUid(context, data.uid);
                        QqjInitInfoHelper.getInstance().setPreference(context,data.attribution);
                        if (null != callback)
                            callback.onSuccess();
                    } catch (Exception e) {
                        e.toString();
                        if (null != callback)
                            callback.onError(e.toString());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Every request error, whatever its code, clears the user info and falls back to a
                // guest account using the same callback. The caller therefore gets onSuccess or
                // onError from the guest step rather than from this request.
                try {
                    // 登录失败，清除用户信息后改用游客账号
                    UserInfoHelper.getInstance().clear(context);
                    // The uid left after clear decides the fallback: an empty uid leads to guest
                    // registration, and any other uid leads to guest login.
                    if (TextUtils.isEmpty(UserInfoHelper.getInstance().getUid(context))) {
                        startGuestRegister(context, callback);
                    } else {
                        startGuestLogin(context, callback);
                    }
                } catch (Exception e) {
                    // Only failures while clearing or starting the fallback reach here. Errors of
                    // the fallback request itself arrive through its own callback.
                    e.printStackTrace();
                    if (null != callback)
                        callback.onError(e.toString());
                }
            }
        });
    }


    /**
     * Refreshes the stored profile using the current uid and token. Success is signalled through
     * ActionCallback.onStart and failures through onFail.
     */
    public void getUserInfo(final Context context, final ActionCallback callback) {
        GetUserInfoApi.Params params = new GetUserInfoApi.Params();
        params.uid = UserInfoHelper.getInstance().getUid(context);
        params.token = UserInfoHelper.getInstance().getToken(context);
        GetUserInfoApi api = new GetUserInfoApi();
        api.request(context, params, new ResultCallback<GetUserInfoApi.Results>() {
            @Override
            public void onSuccess(GetUserInfoApi.Results results) {
                if (results != null) {
                    try {
                        GetUserInfoApi.Data data = results.data;
                        // The reply's uid and info object overwrite the stored ones, and the uid
                        // is reported again to EventReporter.
                        UserInfoHelper.getInstance().saveUid(context, data.uid);
                        //保存用户信息
                        UserInfoHelper.getInstance().saveInfoObj(context, data);
                        SmLog.info(INIT_TAG + "获取用户信息成功");
                        EventReporter.validateUid(context, data.uid);
                        QqjInitInfoHelper.getInstance().setPreference(context,data.attribution);
                        if (null != callback)
                            callback.onStart();
                    } catch (Exception e) {
                        e.toString();
                        if (null != callback)
                            callback.onFail(e.toString());
                    }
                }
            }
            @Override
            public void onError(int code, String msg) {
                if (null != callback)
                    callback.onFail(msg);
            }
        });
    }


    public void initApp(Context context, StatusCallback callback) {
        // An Activity is replaced by its application context, so the pending requests and the
        // helpers that save data hold the application context rather than the Activity. Any other
        // context is used as given.
        if (context instanceof Activity){
            Context ac = context.getApplicationContext();
            requestStartUpData(ac, callback);
        }else{
            requestStartUpData(context, callback);
        }
    }


    /**
     * 【退出登录】
     */
    public void loginOut(final Context context, final DataCallback callback) {
        // Local user info is cleared only after the server accepts the logout. A failed logout
        // keeps the stored session and reports onFail.
        LogOutApi api = new LogOutApi();
        api.request(context, null, new ResultCallback<LogOutApi.Results>() {
            @Override
            public void onSuccess(LogOutApi.Results results) {
                UserInfoHelper.getInstance().clear(context);
                // 改用游客账号
                if (TextUtils.isEmpty(UserInfoHelper.getInstance().getUid(context))) {
                    // The guest step's StatusCallback is adapted to the DataCallback: onSuccess
                    // posts log_out_success and then calls onStart, while onError calls onFail.
                    startGuestRegister(context, new StatusCallback() {
                        @Override
                        public void onError(String msg) {
                            if (null != callback)
                                callback.onFail(msg);
                        }

                        @Override
                        public void onSuccess() {
                            //发送事件广播
                            EventBus.getDefault().post(new RequestParams("log_out_success"));
                            if (null != callback)
                                callback.onStart();
                        }
                    });

                } else {
                    // Uses the same adaptation as the register branch, for the case where a uid is
                    // still stored after clear.
                    startGuestLogin(context, new StatusCallback() {
                        @Override
                        public void onError(String msg) {
                            if (null != callback)
                                callback.onFail(msg);
                        }

                        @Override
                        public void onSuccess() {
                            //发送事件广播
                            EventBus.getDefault().post(new RequestParams("log_out_success"));
                            if (null != callback)
                                callback.onStart();
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != callback)
                    callback.onFail(msg);
            }
        });
    }


}
