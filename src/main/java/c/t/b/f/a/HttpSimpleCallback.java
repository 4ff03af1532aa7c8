package c.t.b.f.a;

import com.pelsavo.novel.http.xutils.XutilHttpLoadUtils;
import com.pelsavo.novel.http.xutils.XutilsCallBack;

/**
 * The answer of a GET sent with the caller's timeout, which does not name its URL.
 */
public class HttpSimpleCallback extends HttpGetCallback {

    public HttpSimpleCallback(XutilHttpLoadUtils utils, XutilsCallBack callBack) {
        super(utils, callBack, null);
    }
}
