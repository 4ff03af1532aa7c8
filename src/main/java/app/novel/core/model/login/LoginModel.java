/*
 * Exchanges a WeChat authorization code for an access token over HTTP, then hands the token,
 * openid and unionid to the listener. The listener gets onStart first, then onLoginSuccess or
 * showError.
 */
package app.novel.core.model.login;

import com.pelsavo.novel.model.login.ILoginModel;
import com.pelsavo.novel.utils.AppIdContents;
import com.renlemex.base.http.retrofit.RestClient;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * Trades a WeChat sign-in code for the access token, openid and unionid that the login request
 * sends.
 */
public class LoginModel implements ILoginModel {

    @Override
    public void login(String code, final ILoginMoldelLinster linster) {
        // Called before the request is built, so the caller can show progress before any network
        // work starts.
        linster.onStart();
        // The code is placed into the query as given, with no URL encoding.
        String path = String.format("/sns/oauth2/access_token?appid=%s&code=%s&grant_type=authorization_code",
                AppIdContents.WX_APP_ID, code);
        // Params and headers are empty because everything travels in the query path. The request
        // runs on the io scheduler and results return on the main thread, so the listener may
        // touch views.
        RestClient.create().url("https://api.weixin.qq.com", path).params(new HashMap<>()).headers(new HashMap<>())
                .build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            JSONObject o = new JSONObject(response);
                            // getString throws when access_token or openid is missing, which lands
                            // in the catch; optString returns an empty string when unionid is
                            // missing, so only that field is optional.
                            linster.onLoginSuccess(o.getString("access_token"), o.getString("openid"), o.optString("unionid"));
                        } catch (Exception e) {
                            // A body that is not JSON also ends here and is reported as the
                            // exception text.
                            linster.showError(e.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP failures reach the listener as the throwable's text.
                        linster.showError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
