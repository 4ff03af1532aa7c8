package com.pelsavo.novel.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;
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
        AccountServer.await(() -> server.server.sentCode(PHONE) != null && !page.getCodeBtn.isClickable());
        String code = server.server.sentCode(PHONE);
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
        input.setText("12");
        input.setSelection(0);
        Thread[] movedOn = new Thread[1];
        input.getText().setSpan(new SpanWatcher() {
            public void onSpanAdded(Spannable text, Object what, int start, int end) {}
            public void onSpanRemoved(Spannable text, Object what, int start, int end) {}
            public void onSpanChanged(Spannable text, Object what, int os, int oe, int ns, int ne) {
                if (what == Selection.SELECTION_END && ns == 2) movedOn[0] = Thread.currentThread();
            }
        }, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        page.focusInputDelayed(input);
        AccountServer.await(() -> movedOn[0] != null);
        assertSame(Looper.getMainLooper().getThread(), movedOn[0]);
    }
}
