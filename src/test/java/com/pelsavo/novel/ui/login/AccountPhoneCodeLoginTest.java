/*
 * Opens the code page for a fixed phone number against the test server and waits for the server to
 * have sent a code. It then submits a code that differs from it, checks the error text and that no
 * login happened, and submits the real code, expecting the page to finish logged in. A second test
 * checks that the code field's cursor is moved on the main thread.
 */
package com.pelsavo.novel.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.view.View;

import com.renlemex.AccountServer;
import com.renlemex.common.UserInfoHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's code page: it asks the server for a code, a wrong one shows the server's message, the texted one logs in. */
@RunWith(RobolectricTestRunner.class)
public class AccountPhoneCodeLoginTest {
    private static final String PHONE = "13800000021";

    @Rule
    public AccountServer server = new AccountServer();

    @Test
    public void aWrongCodeShowsTheServerMessageAndTheTextedCodeLogsIn() {
        VerificationCodeActivity page = Robolectric.buildActivity(VerificationCodeActivity.class,
                new Intent().putExtra("phone", PHONE)).setup().get();
        // Both must hold before typing: a code on record for the phone, and the get-code button no
        // longer clickable.
        AccountServer.await(() -> server.server.sentCode(PHONE) != null && !page.getCodeBtn.isClickable());
        String code = server.server.sentCode(PHONE);
        // The typed code can never match: if the sent code is 0000, 1111 is typed, otherwise 0000.
        page.codeEdit.getEditCodeNum().setText(code.equals("0000") ? "1111" : "0000");
        page.btn.performClick();
        AccountServer.await(() -> page.errorTv.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", page.errorTv.getText().toString());
        assertFalse(UserInfoHelper.getInstance().isLogin(page));

        page.codeEdit.getEditCodeNum().setText(code);
        page.btn.performClick();
        AccountServer.await(page::isFinishing);
        assertTrue(UserInfoHelper.getInstance().isLogin(page));
    }

    @Test
    public void theCodeFieldsCursorIsMovedOnTheMainThread() {
        VerificationCodeActivity page = Robolectric.buildActivity(VerificationCodeActivity.class,
                new Intent().putExtra("phone", PHONE)).setup().get();
        EditText input = page.codeEdit.getEditCodeNum();
        assertSame(Looper.getMainLooper().getThread(), AccountServer.cursorMovedOn(input, () -> page.focusInputDelayed(input)));
    }
}
