/*
 * Runs the login screens against the AccountServer rule. Without WeChat set up, the login page
 * shows the phone layout and hands the phone number to the code page. The code page requests a
 * code on open, shows the server's text for a wrong code, and signs the user in with the sent one.
 * Its cursor moves happen on the main thread.
 */
package com.renlemex.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.renlemex.AccountServer;
import com.renlemex.common.UserInfoHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Login pages: phone login without WeChat set up, and the code page against the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    private static final String PHONE = "13800000001";

    /**
     * Supplies the stub server whose sentCode each test reads. AccountServer.await polls
     * conditions that background calls make true.
     */
    @Rule
    public AccountServer server = new AccountServer();

    @Test
    public void withoutWeChatTheLoginPageFallsBackToPhoneAndOpensTheCodePage() {
        QqjLoginAppActivity page = Robolectric.setupActivity(QqjLoginAppActivity.class);
        // With WeChat unavailable, the page opens on login type 1 and its phone layout is visible.
        assertEquals(1, page.loginType);
        assertEquals(View.VISIBLE, page.phoneLayout.getVisibility());
        page.phoneInput.setText(PHONE);
        // Moving to index 1 with a number entered starts the code page and passes the number as
        // the "phone" extra.
        page.onIndexChanged(1);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(QqjCodeLoginAppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("phone"));
    }

    @Test
    public void aCodeIsSentAndAWrongCodeShowsTheServerMessage() {
        QqjCodeLoginAppActivity page = Robolectric.buildActivity(QqjCodeLoginAppActivity.class,
                new Intent().putExtra("phone", PHONE)).setup().get();
        // Opening the page requests the code by itself. The test waits until the server holds it
        // and the resend button is no longer clickable.
        AccountServer.await(() -> server.server.sentCode(PHONE) != null && !page.getCodeButton.isClickable());
        // Submit stays unclickable until a code is typed.
        assertFalse(page.submitLayout.isClickable());
        String code = server.server.sentCode(PHONE);
        // Picks "1111" or "0000", whichever differs from the sent code, so the code is surely
        // wrong.
        page.codeEditText.getEditCodeNum().setText(code.equals("0000") ? "1111" : "0000");
        page.submitLayout.performClick();
        AccountServer.await(() -> page.errorMsgView.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", page.errorMsgView.getText().toString());
        assertFalse(UserInfoHelper.getInstance().isLogin(page));
    }

    @Test
    public void theCodeFieldsCursorIsMovedOnTheMainThread() {
        QqjCodeLoginAppActivity page = Robolectric.buildActivity(QqjCodeLoginAppActivity.class,
                new Intent().putExtra("phone", PHONE)).setup().get();
        EditText input = page.codeEditText.getEditCodeNum();
        // cursorMovedOn reports the thread the cursor move ran on, which must be the main looper's
        // thread.
        assertSame(Looper.getMainLooper().getThread(), AccountServer.cursorMovedOn(input, () -> page.focusInput(input)));
    }

    @Test
    public void theSentCodeSignsTheUserIn() {
        QqjCodeLoginAppActivity page = Robolectric.buildActivity(QqjCodeLoginAppActivity.class,
                new Intent().putExtra("phone", PHONE)).setup().get();
        AccountServer.await(() -> server.server.sentCode(PHONE) != null);
        page.codeEditText.getEditCodeNum().setText(server.server.sentCode(PHONE));
        page.submitLayout.performClick();
        // The page finishing marks a successful login, after which UserInfoHelper reports the user
        // as logged in.
        AccountServer.await(page::isFinishing);
        assertTrue(UserInfoHelper.getInstance().isLogin(page));
    }
}
