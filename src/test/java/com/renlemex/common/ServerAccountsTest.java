/*
 * Drives the account endpoints through the app's own API classes against the stub server that
 * TestMyApp provides. Each test first starts the app from a fresh install. The private login
 * helper covers the phone-code exchange, and the tests use it for a right code, a wrong code, and
 * logins before and after an account is cancelled. The WeChat test listens on the default EventBus
 * for the RequestParams event that the bind posts.
 */
package com.renlemex.common;

import app.model.RequestParams;
import app.sdk.core.helper.WxBindManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import static com.renlemex.common.ApiTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelsavo.novel.tinker.TestMyApp;
import com.renlemex.common.api.GetUserInfoApi;
import com.renlemex.login.api.QqjCancelApi;
import com.renlemex.login.api.QqjLoginApi;
import com.renlemex.login.api.QqjLoginPhoneCodeApi;
import com.renlemex.mine.api.QqjLogoutApi;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** The account paths (phone code, phone login, user info, cancellation and its withdrawal) through the login and mine API classes. */
@RunWith(RobolectricTestRunner.class)
public class ServerAccountsTest {

    /**
     * Every code request and login in this class uses this one number, so the server's sent code
     * and the account state are both keyed by it.
     */
    private static final String PHONE = "13800000001";
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestMyApp.server();
        app = RuntimeEnvironment.getApplication();
        // freshInstall runs before startApp, so every test starts the app from the state
        // freshInstall leaves.
        ApiTest.freshInstall();
        ApiTest.startApp(app);
    }


    /** Asks for a code (unless one is pending) and logs in with it, or with a wrong one. */
    private Object login(boolean rightCode) {
        QqjLoginPhoneCodeApi.Params ask = new QqjLoginPhoneCodeApi.Params();
        ask.phone = PHONE;
        // A code is requested only when none is pending. A second login in the same test therefore
        // reuses the code the server already sent.
        if (server.sentCode(PHONE) == null) {
            assertTrue(call(new QqjLoginPhoneCodeApi(), ask) instanceof QqjLoginPhoneCodeApi.Results);
        }
        QqjLoginApi.Params p = new QqjLoginApi.Params();
        p.type = "phone";
        p.oauth_id = PHONE;
        String sent = server.sentCode(PHONE);
        // The wrong code keeps the first three characters and swaps the last for "1" or "0",
        // whichever differs. For example, "4830" becomes "4831" and "4837" becomes "4830".
        p.credential = rightCode ? sent : sent.substring(0, 3) + (sent.endsWith("0") ? "1" : "0");
        // The uid and dev come from the install's guest registration, which is why the login below
        // returns the guest's uid.
        p.uid = UserInfoHelper.getInstance().getUid(app);
        p.dev = UserInfoHelper.getInstance().getDev(app);
        return call(new QqjLoginApi(), p);
    }

    @Test
    public void phoneLoginChecksTheCodeAndCancellationCanBeWithdrawn() {
        String guest = UserInfoHelper.getInstance().getUid(app);
        assertEquals("-1 验证码错误", login(false));
        QqjLoginApi.Data user = ((QqjLoginApi.Results) login(true)).data;
        assertEquals(guest, user.uid);
        assertNotNull(user.token);
        // as the login screen does with the answer
        UserInfoHelper.getInstance().saveToken(app, user.token);
        assertEquals(PHONE, ((GetUserInfoApi.Results) call(new GetUserInfoApi(), new GetUserInfoApi.Params())).data.phone);

        // Cancelling needs a new code, so one is requested before QqjLogoutApi is called.
        QqjLoginPhoneCodeApi.Params ask = new QqjLoginPhoneCodeApi.Params();
        ask.phone = PHONE;
        call(new QqjLoginPhoneCodeApi(), ask);
        QqjLogoutApi.Params off = new QqjLogoutApi.Params();
        off.phone = PHONE;
        off.verify_code = server.sentCode(PHONE);
        assertTrue(call(new QqjLogoutApi(), off) instanceof QqjLogoutApi.Results);
        UserInfoHelper.getInstance().saveToken(app, "");
        // A refused call comes back as a "code message" string, and the first space-separated
        // field is the code. A cancelled account's login gives -213.
        assertEquals(-213, Integer.parseInt(((String) login(true)).split(" ")[0]));

        QqjCancelApi.Params withdraw = new QqjCancelApi.Params();
        withdraw.type = "phone";
        withdraw.oauth_id = PHONE;
        // Withdrawing the cancellation is keyed by login type and phone, not by code. After it,
        // the same phone logs in as the same guest uid.
        assertTrue(call(new QqjCancelApi(), withdraw) instanceof QqjCancelApi.Results);
        assertEquals(guest, ((QqjLoginApi.Results) login(true)).data.uid);
    }

    @Test
    public void aFullWipeAlsoForgetsTheGuestToken() {
        assertFalse(UserInfoHelper.getInstance().getGToken(app).isEmpty());
        UserInfoHelper.getInstance().clearAll(app);
        assertEquals("", UserInfoHelper.getInstance().getGToken(app));
    }

    /**
     * Holds the url of the last RequestParams event received by onBind. ApiTest.await polls it.
     */
    private final AtomicReference<Object> wx = new AtomicReference<>();

    @Subscribe
    public void onBind(RequestParams event) {
        wx.set(event.url);
    }

    @Test
    public void weChatBindsWithTheCodeTheAppSends() {
        UserInfoHelper.getInstance().saveToken(app, ((QqjLoginApi.Results) login(true)).data.token);
        // Registration lasts only for this test. The finally block unregisters this instance so it
        // doesn't keep receiving bus events later.
        EventBus.getDefault().register(this);
        try {
            WxBindManager.getInstance().bindWx(app, "wx-code-1");
            assertEquals("bind_wx_success", ApiTest.await(wx));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
