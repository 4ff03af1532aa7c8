package app.novel.core.presenter.login;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.precenter.login.VerficationCodePrecenter;
import com.renlemex.common.bean.UserInfoBean;

/**
 * The shape of the phone login answer: the user's data.
 */
public class CodeSuccessListener extends TypeToken<ComBaseBean<UserInfoBean>> {
    public CodeSuccessListener(VerficationCodePrecenter presenter) {
    }
}
