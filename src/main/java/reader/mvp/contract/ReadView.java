package reader.mvp.contract;

import com.renlemex.base.mvp.BaseContract;
import com.pelsavo.novel.bean.book.AdvertisementName;
import com.pelsavo.novel.bean.user.GiveCouponBean;
import com.pelsavo.novel.bean.shelf.RewardBean;
import com.pelsavo.novel.customview.book.ReadTaskItemBean;

import java.util.ArrayList;

/**
 * Reader view callbacks. The no-argument show methods carry no payload. The coupon, reward,
 * advertisement and task callbacks pass their results.
 */
public interface ReadView extends BaseContract.BaseView {

    void showResult(Object o);

    void showAdvertisement(AdvertisementName data);

    void showCoupon(GiveCouponBean coupon);

    void showReward(RewardBean datas);

    void showChapterLoaded();

    void showNewPeopleChecked();

    void showNewPeopleGiven();

    void showReadTaskPosted();

    void showJingpinReadTaskPosted();

    void showReadConfigLoaded();

    void showCouponReceived(GiveCouponBean coupon);

    void showReadTasks(ArrayList<ReadTaskItemBean> taskItemBeans);
}
