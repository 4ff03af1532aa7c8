/*
 * Sends GET, form POST and raw-body POST requests through RestClient on the io scheduler, delivers
 * their results on the Android main thread, and turns each response into HttpCallLinster
 * callbacks. Each request attaches the stored user token as a header; get, post and postBody fall
 * back to the gtoken when no user token exists. Replies pass through pareJsonData, which reads the
 * code field and either deserializes the body into the TypeToken's type or reports msg. Codes -101
 * and -212 also act on the user session. eventGet fires a request and ignores the reply, and one
 * shared instance is reached through create.
 */
package com.pelsavo.novel.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlemex.base.http.retrofit.RestClient;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.http.BaseRequestParams;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.utils.http.ErrMsgUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.model.Offset;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HttpCall<T> {
    /**
     * Raw-typed shared instance; the type of each result comes only from the TypeToken passed to
     * that call.
     */
    public static HttpCall httpCall;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static HttpCall create() {
        //并非线程安全的单例
        if (httpCall == null) {
            httpCall = new HttpCall();
        }
        return httpCall;
    }

    /**
     * json数据解析
     *
     * @param json
     * @param typeToken
     * @param linster
     */
    private void pareJsonData(String url, final String json, TypeToken<T> typeToken, HttpCallLinster linster) {
        // The body is parsed twice: first as a JSONObject to read code and msg, then with Gson
        // into the full type. Both keys are required, so a body missing either one throws and ends
        // in the catch below.
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            String mess = jsonObject.getString("msg");
            if (code == 0) {
                // The TypeToken's type must be a ComBaseBean subclass, or this assignment throws
                // ClassCastException, which the catch turns into an unknown error.
                ComBaseBean valueBean = new Gson().fromJson(json, typeToken.getType());
                if (valueBean != null) {
                    linster.success(valueBean);
                } else {
                    linster.errorMsg("数据获取失败");
                }
            } else {
                // For -101, login starts only when a token is stored; the Offset(8) event further
                // down is posted whether or not a token exists.
                if (code == -101) {
                    if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getToken(MyApplication.getInstance()))) {
                        QqjApiHelper.getInstance().startUserLogin(MyApplication.getInstance(), null);
                    }
                } else if (code == -212) {
                    // For -212, all stored user data is wiped and the app is initialized again;
                    // the report puts "-" before the already negative code, giving
                    // "err_code=--212".
                    UserInfoHelper.getInstance().clearAll(MyApplication.getInstance());
                    QqjApiHelper.getInstance().initApp(MyApplication.getInstance(), null);
                    AppEventHttpUtils.eventErr("err_code=-" + code + "=======" + mess);
                }
                if (code == -101) {
                    EventBus.getDefault().post(new Offset(8));
                }
                // 调用错误的提示
                if (SmLog.isDebug()) {
                    SmLog.info(mess);
                }
                // Every nonzero code, including -101 and -212, still ends with errorMsg carrying
                // the server's msg.
                linster.errorMsg(mess);
            }
        } catch (Exception e) {
            // Covers malformed JSON, missing keys, Gson failures, and exceptions thrown by the
            // listener's own success callback, so a throwing success handler is followed by
            // errorMsg("未知错误").
            if (SmLog.isDebug()) {
                SmLog.info(url + "===" + e.toString());
            }
            AppEventHttpUtils.eventErr(url + "==" + e.toString());
            e.printStackTrace();
            linster.errorMsg("未知错误");
        }
    }

    /**
     * Fire-and-forget GET: only the user token header is sent, with no gtoken fallback; the reply
     * and any error are only logged, and linster is never called.
     */
    public void eventGet(HashMap maps,
                         final String baseurl,
                         final String url, final HttpCallLinster linster) {
        HashMap<String, String> heads = new HashMap<>();
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getToken(MyApplication.getInstance()))) {
            heads.put("token", UserInfoHelper.getInstance().getToken(MyApplication.getInstance()));
        }
        // The caller's map is merged with the defaults by BaseRequestParams; the call runs on io
        // and results arrive on the main thread.
        RestClient.create().url(baseurl, url).params((HashMap) BaseRequestParams.getParams(MyApplication.getInstance(), maps)).headers(heads).build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String string) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        SmLog.info("newpost==event-err=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void get(HashMap maps,
                    final String baseurl,
                    final String url, final TypeToken<T> typeToken, final HttpCallLinster linster) {
        final HashMap<String, String> heads = new HashMap<>();
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getToken(MyApplication.getInstance()))) {
            heads.put("token", UserInfoHelper.getInstance().getToken(MyApplication.getInstance()));
        } else {
            if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getGToken(MyApplication.getInstance()))) {
                heads.put("gtoken", UserInfoHelper.getInstance().getGToken(MyApplication.getInstance()));
            }
        }

        RestClient.create().url(baseurl, url).params((HashMap) BaseRequestParams.getParams(MyApplication.getInstance(), maps)).headers(heads).build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String string) {
                        pareJsonData(url, string, typeToken, linster);
                        if (SmLog.isDebug()) {
                            // The debug log of the body is written after parsing, so it comes
                            // after the listener's callbacks.
                            SmLog.info("newpost===" + url + "==" + string);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (SmLog.isDebug()) {
                            SmLog.info("newpost==err=" + e.toString());
                        }
                        // Errors are dropped when no listener was given.
                        if (linster != null) {
                            SmLog.info(e.toString());
                            // For AD_INFO_URL the raw exception text reaches the listener; every
                            // other URL gets the message mapped by ErrMsgUtils.
                            if (url != null && url.equals(HttpContents.AD_INFO_URL)) {
                                linster.errorMsg(e.toString());
                            } else {
                                linster.errorMsg(ErrMsgUtils.getMess(e.toString()));
                            }
                            AppEventHttpUtils.eventErr(url + "==" + e.toString());
                            // RxJava ends a failed stream without onComplete, so complete is
                            // called here to give the listener one completion on either path.
                            linster.complete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, so on the normal path success or errorMsg always
                        // comes before complete.
                        linster.complete();
                    }
                });
    }

    /**
     * post请求
     *
     * @param maps
     * @param baseurl
     * @param url
     * @param typeToken
     * @param linster
     */
    public void post(HashMap maps,
                     final String baseurl,
                     final String url, final TypeToken<T> typeToken, final HttpCallLinster linster) {
        HashMap<String, String> heads = new HashMap<>();
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getToken(MyApplication.getInstance()))) {
            heads.put("token", UserInfoHelper.getInstance().getToken(MyApplication.getInstance()));
        } else {
            if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getGToken(MyApplication.getInstance()))) {
                heads.put("gtoken", UserInfoHelper.getInstance().getGToken(MyApplication.getInstance()));
            }
        }
        RestClient.create().url(baseurl, url).params((HashMap) BaseRequestParams.getParams(MyApplication.getInstance(), maps)).headers(heads).build().post()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String string) {
                        pareJsonData(url, string, typeToken, linster);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SmLog.info(e.toString());
                        AppEventHttpUtils.eventErr(url + "==" + e.toString());

                        // Same order as get, errorMsg then complete, but this path has no null
                        // check on linster and no special case for AD_INFO_URL.
                        linster.errorMsg(ErrMsgUtils.getMess(e.toString()));
                        linster.complete();
                    }

                    @Override
                    public void onComplete() {
                        linster.complete();
                    }
                });

    }


    /**
     * The caller's map becomes the JSON request body, while the default request params are encoded
     * into the URL through getUrlString; the form params map stays empty.
     */
    public void postBody(HashMap maps,
                         final String baseurl,
                         final String url, final TypeToken<T> typeToken, final HttpCallLinster linster) {
        Gson gson = new Gson();
        String encryptData = gson.toJson(maps);
        HashMap<String, String> heads = new HashMap<>();
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getToken(MyApplication.getInstance()))) {
            heads.put("token", UserInfoHelper.getInstance().getToken(MyApplication.getInstance()));
        } else {
            if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getGToken(MyApplication.getInstance()))) {
                heads.put("gtoken", UserInfoHelper.getInstance().getGToken(MyApplication.getInstance()));
            }
        }
        HashMap params = new HashMap<>();

        // Passes null instead of maps, so the caller's entries appear only in the raw body and not
        // in the URL.
        String encryUrl = BaseRequestParams.getUrlString(BaseRequestParams.getParams(MyApplication.getInstance(), null), url);
        RestClient.create().url(baseurl, encryUrl).params(params).headers(heads).raw(encryptData).build().postRaw()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String string) {
                        pareJsonData(url, string, typeToken, linster);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (SmLog.isDebug()) {
                            SmLog.info("===" + e.toString());
                        }
                        // Here complete is called before errorMsg, the reverse of get and post, so
                        // listeners should not rely on that order.
                        linster.complete();
                        AppEventHttpUtils.eventErr(url + "==" + e.toString());
                        linster.errorMsg(ErrMsgUtils.getMess(e.toString()));
                    }

                    @Override
                    public void onComplete() {
                        linster.complete();
                    }
                });

    }


}
