/*
 * Relays the three outcomes of the app store page request to the settings presenter's view: the
 * market data, an error message, or completion. Each report is dropped when the presenter's mView
 * is null, so late answers after the view has gone do nothing.
 */
package app.http.callback.precenter.user;

import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.precenter.user.SetPrecenter;
import com.pelsavo.novel.bean.user.MarketBean;

/**
 * Hands the app store page answer to the view; a failure is shown.
 */
public class GetAppStoreError implements HttpCallLinster<ComBaseBean<MarketBean>> {
    private final SetPrecenter presenter;

    public GetAppStoreError(SetPrecenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(ComBaseBean<MarketBean> bean) {
        // Only the payload from getData reaches the view.
        if (presenter.mView != null) {
            presenter.mView.showMarket(bean.getData());
        }
    }

    @Override
    public void errorMsg(String mess) {
        if (presenter.mView != null) {
            presenter.mView.showError(mess);
        }
    }

    @Override
    public void complete() {
        if (presenter.mView != null) {
            presenter.mView.complete();
        }
    }
}
