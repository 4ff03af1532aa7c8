/*
 * Sends the phone number to the user server's code endpoint and reports back through the caller's
 * listener. onStart comes first, called synchronously. Then onCodeSent follows a successful post,
 * or showError carries the server's message. Nothing in the parsed ComBaseBean is read, so success
 * means only that the post succeeded.
 */
package app.novel.core.model.login;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.model.login.IVerficationCodeModel;

import java.util.HashMap;

/**
 * Asks the user server to text a login code to the phone.
 */
public class VerficationCodeModel implements IVerficationCodeModel {

    @Override
    public void requestCode(String phone, final IVerficationCodeModelLinster linster) {
        // onStart is called before the request is built, so the listener hears of the attempt even
        // if posting then throws.
        linster.onStart();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        HttpCall.create().post(params, HttpContents.USER_BASE_URL, HttpContents.GETCODE_URL,
                new TypeToken<ComBaseBean>() {
                }, new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean comBaseBean) {
                        linster.onCodeSent();
                    }

                    @Override
                    public void errorMsg(String mess) {
                        linster.showError(mess);
                    }

                    @Override
                    public void complete() {
                    }
                });
    }
}
