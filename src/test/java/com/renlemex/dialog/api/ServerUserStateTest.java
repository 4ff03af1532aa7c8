/*
 * Exercises per-user server state as the guest that startApp registers. Signing in succeeds once
 * and is then refused for the day, and the weekly sign-in data shows the day found the way the
 * dialog finds it. A chapter purchase is refused until the stub server marks the guest as paid.
 */
package com.renlemex.dialog.api;

import static com.renlemex.common.ApiTest.call;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pelsavo.novel.tinker.TestMyApp;
import com.pelsavo.novel.utils.time.TimeUtil;
import com.renlemex.common.ApiTest;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.dialog.api.pay.BuyChapterApi;
import com.renlemex.dialog.api.signin.MineSignDataApi;
import com.renlemex.dialog.api.signin.SignInApi;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The per-user paths (sign-in, chapter purchase) through the dialog module's API classes, as a guest the app registered. */
@RunWith(RobolectricTestRunner.class)
public class ServerUserStateTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApiTest.freshInstall();
        ApiTest.startApp(app);
    }


    @Test
    public void signInCountsOnceADayAndListeningPurchaseWaitsForAPaidUser() {
        // The first sign-in of the day answers with status 1.
        assertEquals(1, ((SignInApi.Results) call(new SignInApi(), new SignInApi.Params())).data.status);
        // A second sign-in on the same day comes back as a refusal string with code -1.
        assertEquals("-1 今天已经签到过了", call(new SignInApi(), new SignInApi.Params()));
        MineSignDataApi.Data week = ((MineSignDataApi.Results) call(new MineSignDataApi(), new MineSignDataApi.Params())).data;
        assertEquals(1, week.succession);
        MineSignDataApi.SignData today = null; // found as the sign-in dialog finds it
        // Each day whose date equals today's stamp replaces the current pick, so the last match
        // wins. If no day matches, today stays null and the dateNo check below fails.
        for (MineSignDataApi.SignData day : week.signData) {
            today = TimeUtil.dateToStamp(System.currentTimeMillis()).equals(day.date) ? day : today;
        }
        assertEquals("1天", today.dateNo);

        BuyChapterApi.Params chapter = new BuyChapterApi.Params();
        chapter.book_id = "103";
        chapter.chapter_num = "4";
        // The unpaid guest is refused with code -1.
        assertEquals("-1 余额不足，请先充值", call(new BuyChapterApi(), chapter));
        // Marks the guest as paid on the stub server. The same purchase request then succeeds with
        // code 0.
        TestMyApp.server().setPaid(UserInfoHelper.getInstance().getUid(app), true);
        assertEquals(0, ((BuyChapterApi.Results) call(new BuyChapterApi(), chapter)).code);
    }
}
