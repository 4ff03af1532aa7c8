package app.http.callback.precenter.user;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.precenter.user.UserPrecenter;
import com.pelsavo.novel.bean.user.NoticeBean;

/**
 * The shape of the unread notice count answer.
 */
public class NoticeSuccess extends TypeToken<ComBaseBean<NoticeBean>> {
    public NoticeSuccess(UserPrecenter presenter) {
    }
}
