/*
 * A JUnit rule around the stub server that TestMyApp runs: before each test it takes that server,
 * clears the stored user and sets ToastUtils' time to 0. await polls a condition for up to 10 s of
 * real time, idling the main looper between checks, and the other helpers build on it. signIn asks
 * the server to send a code, reads that code back from the server and logs in with it; refreshUser
 * reloads the user; cursorMovedOn reports which thread moved an input's cursor.
 */
package com.renlemex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.EditText;

import com.pelsavo.novel.tinker.TestMyApp;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.login.api.QqjLoginApi;
import com.renlemex.login.api.QqjLoginPhoneCodeApi;

import d.k.b.callback.ActionCallback;
import d.k.b.callback.ResultCallback;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The account tests' stub server (the one TestMyApp points the app at): starts from a signed-out user,
 * and waits on the main looper for the app's answers.
 */
public class AccountServer extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() {
        // The rule keeps the application's own server, so the codes sent for the app's requests
        // are the ones signIn reads back.
        server = TestMyApp.server();
        UserInfoHelper.getInstance().clearAll(RuntimeEnvironment.getApplication());
        ToastUtils.getInstance().time = 0;
    }

    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time because answers can come from network threads while the
        // looper is idled in between.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs everything posted to the main looper so far, so answers the network threads
            // posted get handled.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // After the deadline the condition is checked once more, so a success at the last moment
        // still passes.
        assertTrue("condition not reached in 10 s", condition.getAsBoolean());
    }

    /** Types "12" with the cursor at its start, runs the page's focus step and answers the thread that moved the cursor to the end. */
    public static Thread cursorMovedOn(EditText input, Runnable focus) {
        input.setText("12");
        input.setSelection(0);
        Thread[] movedOn = new Thread[1];
        // The watcher spans the whole text, so moving the selection end anywhere in it calls
        // onSpanChanged with the new end offset.
        input.getText().setSpan(new SpanWatcher() {
            public void onSpanAdded(Spannable text, Object what, int start, int end) {}
            public void onSpanRemoved(Spannable text, Object what, int start, int end) {}
            public void onSpanChanged(Spannable text, Object what, int os, int oe, int ns, int ne) {
                // Only a move of the selection end to offset 2, the end of "12", counts; the
                // thread recorded is whichever one made that change.
                if (what == Selection.SELECTION_END && ns == 2) movedOn[0] = Thread.currentThread();
            }
        }, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        focus.run();
        // If the focus step moves the cursor later, on another thread or in a posted task, this
        // wait still catches it.
        await(() -> movedOn[0] != null);
        return movedOn[0];
    }

    /** Signs a phone user in through the login API and keeps it the way the login page does. */
    public void signIn(String phone) {
        Context app = RuntimeEnvironment.getApplication();
        QqjLoginPhoneCodeApi.Params codeParams = new QqjLoginPhoneCodeApi.Params();
        codeParams.phone = phone;
        new QqjLoginPhoneCodeApi().request(app, codeParams, new ResultCallback<QqjLoginPhoneCodeApi.Results>() {
            @Override
            public void onSuccess(QqjLoginPhoneCodeApi.Results results) {
            }

            @Override
            public void onError(int code, String msg) {
                // Throws on whichever thread runs the callback, carrying the server's message.
                throw new AssertionError(msg);
            }
        });
        // The code is not taken from the response: the stub server records the code it sent for
        // the phone, and the login uses that.
        await(() -> server.sentCode(phone) != null);
        QqjLoginApi.Params params = new QqjLoginApi.Params();
        params.type = "phone";
        params.oauth_id = phone;
        params.credential = server.sentCode(phone);
        final QqjLoginApi.Data[] data = new QqjLoginApi.Data[1];
        new QqjLoginApi().request(app, params, new ResultCallback<QqjLoginApi.Results>() {
            @Override
            public void onSuccess(QqjLoginApi.Results results) {
                data[0] = results.data;
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        await(() -> data[0] != null);
        // Uid, token and user data are all stored, as the login page keeps them, so later screens
        // see a logged-in user.
        UserInfoHelper.getInstance().saveUid(app, data[0].uid);
        UserInfoHelper.getInstance().saveToken(app, data[0].token);
        UserInfoHelper.getInstance().saveInfoObj(app, data[0]);
    }

    /** Reads the signed-in user from the server into the local store, as the app does. */
    public static void refreshUser() {
        final boolean[] done = new boolean[1];
        QqjApiHelper.getInstance().getUserInfo(RuntimeEnvironment.getApplication(), new ActionCallback() {
            @Override
            public void onStart() {
                // The wait ends when onStart is called, not on a completion callback; a failure
                // throws instead.
                done[0] = true;
            }

            @Override
            public void onFail(String msg) {
                throw new AssertionError(msg);
            }
        });
        await(() -> done[0]);
    }
}
