package app.lib.mine.view;

import com.renlemex.base.mvp.BaseContract;

/**
 * Bind-phone page view: the answers of QqjBindPhonePresenter's requests.
 */
public interface BindPhoneView extends BaseContract.BaseView {

    void onCodeSent();

    void onCodeCountdownFinished();

    void onVerifiedGoEdit();

    void onPhoneUpdated();

    void onLogoutRequested();
}
