package app.mine.mvp;

import com.renlemex.base.mvp.BaseContract;

/**
 * Bind-phone page presenter: code, bind, check of the current number and account deletion.
 */
public interface MinePresenter<T> extends BaseContract.BasePresenter<T> {

    void bindPhone(String phone, String verify_code, int type);

    void sendVerifyCode(String phone, String event_key);

    void applyLogout(String phone, String verify_code);

    void checkOriginPhone(String phone, String verify_code);
}
