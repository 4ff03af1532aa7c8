package app.http.callback.precenter.user;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.precenter.user.SetPrecenter;
import com.pelsavo.novel.bean.user.MarketBean;

/**
 * The shape of the app store page answer.
 */
public class GetAppStoreSuccess extends TypeToken<ComBaseBean<MarketBean>> {
    public GetAppStoreSuccess(SetPrecenter presenter) {
    }
}
