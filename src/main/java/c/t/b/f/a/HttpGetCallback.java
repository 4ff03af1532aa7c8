package c.t.b.f.a;

import com.pelsavo.novel.http.xutils.XutilHttpLoadUtils;
import com.pelsavo.novel.http.xutils.XutilsCallBack;
import com.renlemex.base.util.SmLog;

import org.xutils.common.Callback;

/**
 * Hands an xUtils request's answer to the caller's XutilsCallBack: the body to success, a failure's
 * message to errorMsg, then complete.
 */
public class HttpGetCallback implements Callback.CommonCallback<String> {
    public final XutilsCallBack callBack;
    public final String url;

    public HttpGetCallback(XutilHttpLoadUtils utils, XutilsCallBack callBack, String url) {
        this.callBack = callBack;
        this.url = url;
    }

    @Override
    public void onSuccess(String result) {
        callBack.success(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        SmLog.warn("request failed: " + url + " " + ex);
        callBack.errorMsg(ex.getMessage());
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
        callBack.complete();
    }
}
