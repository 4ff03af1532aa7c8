/*
 * Turns auto-buy on for book 101 through ChapterDetailDialogHelper, so the user has one row on the
 * auto-buy page. The test taps that row, confirms the GeneralDialog, and waits for the row's state
 * to read "0". A freshly opened page then shows "0" as well, which proves the change was stored on
 * the server and not only in the page.
 */
package com.renlemex.mine.ui.activity;

import static org.junit.Assert.assertEquals;


import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.AccountServer;
import com.renlemex.dialog.utils.ChapterDetailDialogHelper;
import com.renlemex.mine.R;

import dialog.common.GeneralDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The auto-buy page lists the user's books from the server; a tap, confirmed, turns a book's auto-buy off there. */
@RunWith(RobolectricTestRunner.class)
public class AutoBuySwitchTest {
    @Rule
    public AccountServer server = new AccountServer();

    @Test
    public void tapTurnsTheBooksAutoBuyOff() {
        server.signIn("13800000022");
        // A one-element array lets the anonymous callback set a flag that the await lambda can
        // read.
        final boolean[] on = new boolean[1];
        // Switching book 101 on with "1" gives the page a row whose state starts at "1".
        ChapterDetailDialogHelper.getInstance().switchAutoBuy(RuntimeEnvironment.getApplication(), "101", "1",
                new ChapterDetailDialogHelper.SwitchCallback() {
                    @Override
                    public void success() {
                        on[0] = true;
                    }

                    @Override
                    public void fail() {
                        // A refusal fails the test at once rather than leaving await to run out.
                        throw new AssertionError("switch refused");
                    }
                });
        AccountServer.await(() -> on[0]);

        QqjMineAutoBuySwitchActivity page = Robolectric.setupActivity(QqjMineAutoBuySwitchActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_qqj_mine_auto_buy_switch);
        AccountServer.await(() -> page.dataList.size() == 1);
        assertEquals("1", page.dataList.get(0).switchState);
        // Idling the main looper for 100 ms lets row 0 get its view holder before the tap.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((GeneralDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        AccountServer.await(() -> "0".equals(page.dataList.get(0).switchState));

        // A new page reloads the list from the server, so "0" here comes from stored state.
        QqjMineAutoBuySwitchActivity again = Robolectric.setupActivity(QqjMineAutoBuySwitchActivity.class);
        AccountServer.await(() -> again.dataList.size() == 1);
        assertEquals("0", again.dataList.get(0).switchState);
    }
}
