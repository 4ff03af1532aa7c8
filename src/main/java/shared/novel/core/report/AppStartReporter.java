package shared.novel.core.report;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;

import java.util.HashMap;

/**
 * App start report (HttpContents.START_DEVICE_URL, "app的启动上报"): tells the server the app has
 * started, with the device fields every request carries. The splash sends it once the user has
 * accepted the agreement. The answer is not used.
 */
public class AppStartReporter {

    /** The flag (the splash passes false) is not used: its one caller doesn't tell what it means. */
    public void report(Context context, boolean flag) {
        HttpCall.create().post(new HashMap<String, String>(), HttpContents.BASE_URL, HttpContents.START_DEVICE_URL,
                new TypeToken<ComBaseBean>() {
                }, new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean comBaseBean) {
                    }

                    @Override
                    public void errorMsg(String mess) {
                    }

                    @Override
                    public void complete() {
                    }
                });
    }
}
