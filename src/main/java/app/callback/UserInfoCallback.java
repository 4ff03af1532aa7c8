package app.callback;

import d.k.b.callback.ActionCallback;

/**
 * The answer to a user info request: onSuccess once the fresh data is stored, onFailure with the
 * message.
 */
public abstract class UserInfoCallback implements ActionCallback {

    public abstract void onSuccess();

    public abstract void onFailure(String msg);

    @Override
    public void onStart() {
        onSuccess();
    }

    @Override
    public void onFail(String msg) {
        onFailure(msg);
    }
}
