/*
 * Presenter contract for the reader covering chapter loading, envelope and newcomer rewards, read
 * config, read tasks, ads and prices, and every request carries an android_id. setView hands it
 * the ReadView separately from the generic view type T.
 */
package reader.mvp.contract;

import com.renlemex.base.mvp.BaseContract;
import com.pelsavo.novel.pagereader.view.TxtChapter;

import java.util.List;

public interface ReadPresenter2<T> extends BaseContract.BasePresenter<T> {

    /**
     * Takes the url together with the full TxtChapter list rather than a single chapter.
     */
    void loadChapter(String url, List<TxtChapter> bookchapterlist, String android_id);

    void giveEnvelopes(String type, String BookId, String ChapterId, String isvip, String autoid, String android_id);

    void giveNewPeople(String TourId, String android_id);

    void checkNewPeople(String TourId, String android_id);

    void loadReadConfig(String bookId, String android_id);

    void postReadTask(String version, String userid, String android_id);

    void postJingpinReadTask(String version, String userid, String android_id);

    void refshAd(String bookId, String android_id);

    void setView(ReadView mReadView);

    void getReadTask(String userId, String android_id);

    void getAllPrice(String userId, String android_id);
}
