package mine.view;

import com.renlemex.base.mvp.BaseContract;
import com.renlemex.mine.api.QqjCheckCouponApi;
import com.renlemex.mine.api.QqjGiveCouponApi;
import com.renlemex.mine.api.QqjNoticeInfoApi;
import com.renlemex.mine.api.QqjSignInfoApi;
import com.renlemex.mine.api.QqjVipInfoApi;

/**
 * Mine tab view: the answers of the VIP, sign, coupon and notice requests of UserPrecenter.
 */
public interface MineView extends BaseContract.BaseView {

    void showVipInfo(QqjVipInfoApi.Data data);

    void showSignInfo(QqjSignInfoApi.Data data);

    void showCouponCheck(QqjCheckCouponApi.Data data);

    void showGiveCoupon(QqjGiveCouponApi.Data data);

    void showNoticeInfo(QqjNoticeInfoApi.Data data);
}
