package c.t.b.f.a;

import com.pelsavo.novel.http.xutils.XutilHttpLoadUtils;
import com.pelsavo.novel.http.xutils.XutilsCallBack;

/**
 * The answer of an xUtils POST, handed on as a GET's is.
 */
public class HttpPostCallback extends HttpGetCallback {

    public HttpPostCallback(XutilHttpLoadUtils utils, XutilsCallBack callBack, String url) {
        super(utils, callBack, url);
    }
}
