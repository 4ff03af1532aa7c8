/*
 * Turns the code model's callbacks into calls on the presenter's view, and drops each one when
 * presenter.mView is null. Both outcomes end with complete, so the view's waiting state is cleared
 * either way.
 */
package app.novel.core.presenter.login;

import com.pelsavo.novel.model.login.IVerficationCodeModel;
import com.pelsavo.novel.precenter.login.VerficationCodePrecenter;

/**
 * The code request's outcome for the code screen: sent starts the countdown, a failure is shown.
 */
public class CodeResultListener implements IVerficationCodeModel.IVerficationCodeModelLinster {
    private final VerficationCodePrecenter presenter;

    public CodeResultListener(VerficationCodePrecenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Nothing happens here; the view gets no start call from this listener.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void showError(String msg) {
        // The message is shown first and the wait is ended after it, the same order onCodeSent
        // uses.
        if (presenter.mView != null) {
            presenter.mView.showError(msg);
            presenter.mView.complete();
        }
    }

    @Override
    public void onCodeSent() {
        if (presenter.mView != null) {
            presenter.mView.showCodeSent();
            presenter.mView.complete();
        }
    }
}
