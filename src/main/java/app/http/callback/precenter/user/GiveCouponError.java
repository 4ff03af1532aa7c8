/*
 * Relays the three outcomes of the coupon gift request to the presenter's view: the gift data, an
 * error message, or completion. Each report is dropped when the presenter's mView is null, so an
 * answer arriving after the view has gone does nothing.
 */
package app.http.callback.precenter.user;

import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.precenter.user.UserPrecenter;
import com.pelsavo.novel.bean.user.GiveCouponBean;

/**
 * Hands the coupon gift answer to the view; a failure is shown.
 */
public class GiveCouponError implements HttpCallLinster<ComBaseBean<GiveCouponBean>> {
    private final UserPrecenter presenter;

    public GiveCouponError(UserPrecenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(ComBaseBean<GiveCouponBean> bean) {
        // Only the payload from getData reaches the view.
        if (presenter.mView != null) {
            presenter.mView.giveCouponSuccess(bean.getData());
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
