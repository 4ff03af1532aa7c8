/*
 * Declares the reading screen's contract: a presenter of requests for categories, advertisements,
 * chapter content, prices, red envelopes, book detail, new-user gifts, read tasks and ad refresh,
 * and a view of callbacks for their results. Chapter loading takes a source url, the TxtChapter
 * list and a shuyuanId, while most other requests take plain Strings. The nested interfaces are
 * implicitly public and static because they sit inside an interface.
 */
package com.pelsavo.novel.view.book;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.book.AdvertisementName;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.ReadRedenvelopesBean;
import com.pelsavo.novel.bean.shelf.RewardBean;
import com.pelsavo.novel.bean.user.GiveCouponBean;
import com.pelsavo.novel.customview.book.ReadTaskItemBean;
import com.pelsavo.novel.pagereader.view.TxtChapter;

import java.util.ArrayList;
import java.util.List;

public interface ReadContract extends BaseContract {
    /**
     * BasePresenter needs no qualifier here because ReadContract itself extends BaseContract.
     */
    interface Presenter<T> extends BasePresenter<T> {

        void loadCategory(String sex);

        void loadAdvertisement(String id, String type);

        void loadChapter(String url, List<TxtChapter> chapters, String shuyuanId);

        void setIsCance(boolean isCance);

        /**
         * setView takes ReadContract.View directly, separate from whatever type T is bound to.
         */
        void setView(View v);

        void getAllPrice(String item_type, String item_id);

        void checkEnvelopes(String bookId, String chapter);

        void getCheckBookDeatial(String bookId, int chapter);

        void giveNewPeople(String age, String sex);

        void checkNewPeople(String age, String sex);

        void postReadTask(String channel, String device_number, String bag_name);

        void postJingpinReadTask(String channel, String device_number, String bag_name);

        void getReadTask(String channel, String device_number);

        /**
         * All six arguments are Strings, so the compiler cannot catch them being passed in the
         * wrong order.
         */
        void giveEnvelopes(String reward_type, String channel, String reward_grade, String user_key, String pay_money, String device_number);

        void refshAd(String position,String refreshtime);
    }

    interface View extends BaseContract.BaseView {
        void showReward(RewardBean data);

        void giveCouponSuccess(GiveCouponBean data);

        void giveCouponError(GiveCouponBean data);

        /**
         * onResult takes a plain Object, so an implementer must check its runtime type before
         * using it.
         */
        void onResult(Object o);

        void showCollBook(CollBookBean bookBean);
        void onGiveNewPeopleSuccess();

        void onNewPeopleChecked();

        void getBookChapterSuccess(List<BookChapterBean> list);

        void onReadTaskError();

        void onReadTaskPosted();

        void getReadTaskSuccess(ArrayList<ReadTaskItemBean> beans);

        void onEnvelopesChecked();

        void showRedenvelopes(ReadRedenvelopesBean data);

        void showAdvertisement(AdvertisementName ad);

        void onRefreshAdSuccess();
    }
}
