/*
 * Tests the mine screens against the AccountServer rule, each signed in with a number of its own.
 * Changes are made through the real pages, and AccountServer.await bridges the background calls.
 * Where the result lives only on the server, AccountServer.refreshUser reloads the stored user
 * info before it is read. The pages covered are nickname, phone binding and its refusal, head
 * portrait, settings cache clearing and logout, the safety page, and account cancellation.
 */
package com.renlemex.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.AccountServer;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.mine.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Mine screens read and change the signed-in user on the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountMineScreensTest {
    @Rule
    public AccountServer server = new AccountServer();

    @Test
    public void nicknameIsRefusedWhenEmptyAndSavedOtherwise() {
        server.signIn("13800000011");
        QqjMineNicknameActivity page = Robolectric.setupActivity(QqjMineNicknameActivity.class);
        TextView commit = page.findViewById(R.id.btn_qqj_mine_nickname);
        // An empty nickname is refused locally with a toast and the page stays open.
        commit.performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        page.etNickname.setText("书友小明");
        commit.performClick();
        AccountServer.await(page::isFinishing);
        // The saved nickname is on the server. The stored info bean is reloaded before it is read.
        AccountServer.refreshUser();
        assertEquals("书友小明", UserInfoHelper.getInstance().getInfoBean(page).getNick_name());
    }

    @Test
    public void bindPhoneSendsACodeAndBindsTheNumber() {
        server.signIn("13800000012");
        QqjMineBindPhoneActivity page = Robolectric.buildActivity(QqjMineBindPhoneActivity.class,
                new Intent().putExtra("type", QqjMineBindPhoneActivity.TYPE_EDIT)).setup().get();
        page.phoneInput.setText("13900000012");
        // Tapping the code view sends a code to the number typed in phoneInput.
        page.codeView.performClick();
        AccountServer.await(() -> server.server.sentCode("13900000012") != null);
        page.codeInput.setText(server.server.sentCode("13900000012"));
        page.postView.performClick();
        AccountServer.await(page::isFinishing);
        AccountServer.refreshUser();
        assertEquals("13900000012", UserInfoHelper.getInstance().getInfoBean(page).getPhone());
    }

    @Test
    public void aRefusedCodeRequestShowsTheServerMessageAndOffersARetry() {
        server.signIn("13800000017");
        QqjMineBindPhoneActivity page = Robolectric.buildActivity(QqjMineBindPhoneActivity.class,
                new Intent().putExtra("type", QqjMineBindPhoneActivity.TYPE_EDIT)).setup().get();
        // A seven-digit number is refused. The server's message arrives as a toast, and the code
        // view switches to its retry text.
        page.phoneInput.setText("1390000");
        page.codeView.performClick();
        AccountServer.await(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("重新获取", page.codeView.getText().toString());
    }

    @Test
    public void aChosenHeadPortraitIsSavedAndShownOnTheInfoPage() {
        server.signIn("13800000013");
        QqjMineHeadPortraitActivity page = Robolectric.setupActivity(QqjMineHeadPortraitActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_info_qqj_mine);
        // The avatar list fills asynchronously, so row 1 may not have a view holder yet.
        AccountServer.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AccountServer.await(page::isFinishing);
        QqjMineInfoActivity info = Robolectric.setupActivity(QqjMineInfoActivity.class);
        // The info page is ready once it holds three items. Item 0 shows the chosen avatar from
        // avatarList.
        AccountServer.await(() -> info.infoItems.size() == 3);
        assertEquals(page.avatarList.get(1), info.infoItems.get(0).getValue());
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        server.signIn("13800000014");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        // An empty file in the cache directory makes the clear observable.
        assertTrue(cached.createNewFile());
        QqjMineSetActivity page = Robolectric.setupActivity(QqjMineSetActivity.class);
        RecyclerView list = page.findViewById(R.id.set_rv);
        // Row 4 is the clear-cache row, and its click deletes the file at once, without waiting.
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.set_item_layout).performClick();
        assertFalse(cached.exists());
        int rows = page.items.size();
        // The logout button is in the last row, which may be off screen, so the list is scrolled
        // before its view holder is awaited.
        list.scrollToPosition(rows - 1);
        AccountServer.await(() -> list.findViewHolderForAdapterPosition(rows - 1) != null);
        list.findViewHolderForAdapterPosition(rows - 1).itemView.findViewById(R.id.set_btn).performClick();
        // Logging out removes one row from the list, and that removal is the signal to check the
        // login state.
        AccountServer.await(() -> page.items.size() == rows - 1);
        assertFalse(UserInfoHelper.getInstance().isLogin(page));
    }

    @Test
    public void safetyShowsTheMaskedPhoneWhoseRowChecksTheBoundNumber() {
        server.signIn("13800000016");
        QqjMineSetActivity set = Robolectric.setupActivity(QqjMineSetActivity.class);
        RecyclerView rows = set.findViewById(R.id.set_rv);
        // Row 2 of settings starts the safety page, and the captured intent builds that page.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.set_item_layout).performClick();
        QqjMineSafeActivity page = Robolectric.buildActivity(QqjMineSafeActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        // The masked form keeps the first three and last four digits: 13800000016 becomes
        // 138****0016.
        AccountServer.await(() -> "138****0016".equals(page.items.get(1).getDes()));
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.set_item_layout).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // The phone row opens the bind-phone page in check-origin mode, which verifies the bound
        // number first.
        assertEquals(QqjMineBindPhoneActivity.TYPE_CHECK_ORIGIN, next.getIntExtra("type", 0));
    }

    @Test
    public void cancellingTheAccountWithTheTextedCodeLogsOutAndShowsSuccess() {
        server.signIn("13800000015");
        QqjMineLogOutAgreementActivity agreement = Robolectric.setupActivity(QqjMineLogOutAgreementActivity.class);
        // The agreement page's confirm button starts the bind-phone page for cancelling.
        agreement.findViewById(R.id.btn_qqj_mine_nickname).performClick();
        QqjMineBindPhoneActivity page = Robolectric.buildActivity(QqjMineBindPhoneActivity.class,
                shadowOf(agreement).getNextStartedActivity()).setup().get();
        // No number is typed, so the code goes to the signed-in phone itself.
        page.codeView.performClick();
        AccountServer.await(() -> server.server.sentCode("13800000015") != null);
        page.codeInput.setText(server.server.sentCode("13800000015"));
        page.postView.performClick();
        AccountServer.await(page::isFinishing);
        Intent next = shadowOf(page).getNextStartedActivity();
        // After cancelling, the page starts the logout-success screen and the user is no longer
        // logged in.
        assertEquals(QqjMineLogoutSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserInfoHelper.getInstance().isLogin(page));
    }
}
