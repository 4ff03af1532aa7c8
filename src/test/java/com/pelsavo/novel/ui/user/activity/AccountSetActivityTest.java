/*
 * Signs a phone user in on the stub server, opens SetActivity and checks that its last row has set
 * type 6. It then lays the list out so that row is bound, taps the row's button with a raw down/up
 * pair and confirms in the dialog that appears. Last, it polls until the local store no longer
 * reports a login.
 */
package com.pelsavo.novel.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelsavo.novel.R;
import com.renlemex.AccountServer;
import com.renlemex.common.UserInfoHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen of a signed-in user: its last row logs the user out on the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountSetActivityTest {
    /**
     * The rule's before() runs ahead of the test: it clears any stored user, so the sign-in below
     * is the only one in effect.
     */
    @Rule
    public AccountServer server = new AccountServer();

    @Test
    public void theLogoutRowLogsTheUserOut() {
        server.signIn("13800000022");
        SetActivity page = Robolectric.setupActivity(SetActivity.class);
        // The logout row is taken to be the last entry; pinning its set type fails the test on a
        // reordered list instead of tapping the wrong row.
        int last = page.mDatas.size() - 1;
        assertEquals(6, page.mDatas.get(last).getSetType());
        // a screen tall enough for every row
        page.mSetRv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        page.mSetRv.layout(0, 0, 1080, 5000);
        // Without the measure and layout above, the RecyclerView has bound no holders, and
        // findViewHolderForAdapterPosition gives null for the last row.
        View row = page.mSetRv.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.set_btn);
        long t = SystemClock.uptimeMillis();
        // A dispatched down/up pair with equal time stamps, rather than performClick, so the row's
        // touch handling sees an ordinary tap.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.set_logout_confirm_tv).performClick();
        // Logout goes through the server, so this polls for up to 10 s, idling the main looper
        // between checks.
        AccountServer.await(() -> !UserInfoHelper.getInstance().isLogin(page));
        assertFalse(UserInfoHelper.getInstance().isLogin(page));
    }
}
