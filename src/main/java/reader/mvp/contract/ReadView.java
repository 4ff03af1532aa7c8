package reader.mvp.contract;

import com.renlemex.base.mvp.BaseContract;
import com.pelsavo.novel.bean.book.AdvertisementName;
import com.pelsavo.novel.bean.user.GiveCouponBean;
import com.pelsavo.novel.bean.shelf.RewardBean;
import com.pelsavo.novel.customview.book.ReadTaskItemBean;

import java.util.ArrayList;

/**
 * Reader view callbacks, as ReadActivity implements them and ReadPresenter calls them. The
 * no-argument ones carry no payload. The coupon, reward, advertisement and task callbacks pass
 * their results.
 */
public interface ReadView extends BaseContract.BaseView {

    void showReward(Object o);

    void showAdvertisement(AdvertisementName data);

    void showNoAdCoupon(GiveCouponBean coupon);

    void showDoubleReward(RewardBean datas);

    void onChapterLoadFinish();

    void onChapterLoadError();

    void onReadTaskReady();

    void onReadTaskReward();

    void showJingpinReward();

    void onNoAdReward();

    void showCouponReceived(GiveCouponBean coupon);

    void showReadTask(ArrayList<ReadTaskItemBean> taskItemBeans);
}
