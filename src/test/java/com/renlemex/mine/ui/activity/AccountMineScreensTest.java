package com.renlemex.mine.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.renlemex.AccountServer;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.mine.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Mine screens read and change the signed-in user on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountMineScreensTest {
    @Rule
    public AccountServer server = new AccountServer();

    @Test
    public void nicknameIsRefusedWhenEmptyAndSavedOtherwise() {
        server.signIn("13800000011");
        QqjMineNicknameActivity page = Robolectric.setupActivity(QqjMineNicknameActivity.class);
        TextView commit = page.findViewById(R.id.btn_qqj_mine_nickname);
        commit.performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        page.etNickname.setText("书友小明");
        commit.performClick();
        AccountServer.await(page::isFinishing);
        AccountServer.refreshUser();
        assertEquals("书友小明", UserInfoHelper.getInstance().getInfoBean(page).getNick_name());
    }

    @Test
    public void bindPhoneSendsACodeAndBindsTheNumber() {
        server.signIn("13800000012");
        QqjMineBindPhoneActivity page = Robolectric.buildActivity(QqjMineBindPhoneActivity.class,
                new Intent().putExtra("type", QqjMineBindPhoneActivity.TYPE_EDIT)).setup().get();
        page.phoneInput.setText("13900000012");
        page.codeView.performClick();
        AccountServer.await(() -> server.server.sentCode("13900000012") != null);
        page.codeInput.setText(server.server.sentCode("13900000012"));
        page.postView.performClick();
        AccountServer.await(page::isFinishing);
        AccountServer.refreshUser();
        assertEquals("13900000012", UserInfoHelper.getInstance().getInfoBean(page).getPhone());
    }
}
