package app.mine.mvp;

import com.renlemex.base.mvp.BaseContract;

/**
 * Mine tab presenter: VIP, sign, notice and coupon requests.
 */
public interface CouponPresenter<T> extends BaseContract.BasePresenter<T> {

    void loadVipInfo();

    void loadSignInfo();

    void loadNoticeInfo();

    void checkCoupon();

    void giveCoupon();
}
