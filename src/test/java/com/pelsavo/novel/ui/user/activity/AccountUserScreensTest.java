/*
 * Three screen flows of a signed-in reader against the stub server. MainActivity sends a
 * first-visit user to PreferenceActivity, where one tap submits the choice and closes the page.
 * SetActivity's account row opens SafeActivity, which shows the masked phone and, from there, the
 * real-name web page. SetActivity's about row shows UpdataAppDialog to an app reporting version
 * 0.9, and its button opens the store. Rows are hit through tap, which lays each list out and
 * sends a raw touch pair, and server waits go through AccountServer.await.
 */
package com.pelsavo.novel.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.dialog.UpdataAppDialog;
import com.renlemex.AccountServer;
import com.renlemex.common.ApiTest;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.DialogHelper;
import com.renlemex.welfare.ui.QqjWelfareWebViewAppActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.util.ApiUrls;
import app.util.DeviceInfoUtils;

/** ui/user screens of a signed-in reader: the first-visit reading preference, account safety, the update check. */
@RunWith(RobolectricTestRunner.class)
public class AccountUserScreensTest {
    @Rule
    public AccountServer server = new AccountServer();


    /**
     * The static versionName outlives a test; emptying it after each one keeps a value from one
     * test out of the next.
     */
    @After
    public void forgetVersion() {
        DeviceInfoUtils.versionName = "";
    }

    @Test
    public void firstVisitPreferenceIsSentToTheServerAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        ApiTest.startApp(app); // the splash's start-up config: the preference switch is on
        server.signIn("13800000031");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 300 ms of looper time lets MainActivity's start-up steps run far enough to start
        // PreferenceActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PreferenceActivity.class.getName(), next.getComponent().getClassName());
        // The page is built from the very intent MainActivity started, so whatever extras it
        // carries reach PreferenceActivity.
        PreferenceActivity page = Robolectric.buildActivity(PreferenceActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, page.tvOver.getVisibility());

        page.manImageView.performClick(); // first visit: one tap submits
        // The loading dialog's text is read while the request is still in flight; after the page
        // finishes, the same static is expected to be null.
        assertEquals("提交中...", DialogHelper.loadingDialog.messageView.getText().toString());
        AccountServer.await(page::isFinishing);
        assertNull(DialogHelper.loadingDialog);
        // The stored user is reloaded from the server first, so attribution 1 checks what the
        // server kept for the tapped manImageView, not only a local write.
        AccountServer.refreshUser();
        assertEquals(1, UserInfoHelper.getInstance().getInfoBean(app).getAttribution());
        assertEquals(1, QqjInitInfoHelper.getInstance().getPreference(app));
    }

    @Test
    public void safetyFromSettingsShowsTheMaskedPhoneAndOpensRealNameCheck() {
        server.signIn("13800000032");
        SetActivity set = Robolectric.setupActivity(SetActivity.class);
        tap(set.mSetRv, 1, R.id.set_item_layout); // 账号与安全
        Intent next = shadowOf(set).getNextStartedActivity();
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class, next).setup().get();
        // Row descriptions fill in from the server, so the third row is polled until it shows the
        // phone with its middle four digits masked.
        AccountServer.await(() -> "138****0032".equals(safe.mDatas.get(2).getDescribe()));

        // Clearing the queue drops anything started earlier, so the next started activity is the
        // one the real-name row opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(safe.mSetRv, 0, R.id.set_item_layout); // 实名认证
        // Idling runs any work the tap posted to the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QqjWelfareWebViewAppActivity.class.getName(), web.getComponent().getClassName());
        // Only the page path and the start of a query string are checked; the query's contents are
        // left open.
        assertTrue(web.getStringExtra("url").contains(ApiUrls.authenticationPagePath + "?"));
    }

    @Test
    public void anOlderAppIsOfferedTheUpdateWhichOpensTheStore() {
        server.signIn("13800000033");
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package info is changed so the app reports version 0.9, the older version
        // this test expects to be offered an update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        // Emptied so the app reads the faked version rather than any value the static already
        // holds.
        DeviceInfoUtils.versionName = "";
        SetActivity set = Robolectric.setupActivity(SetActivity.class);
        tap(set.mSetRv, 9, R.id.set_item_layout); // 关于我们 / 检查更新
        AccountServer.await(() -> ShadowDialog.getLatestDialog() instanceof UpdataAppDialog);
        UpdataAppDialog dialog = (UpdataAppDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version", dialog.titleTv.getText().toString());
        dialog.btnTv.performClick();
        Intent store = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.pelsavo.novel", store.getDataString());
    }

    /** A press and release in the middle of a row's view, as the lists' touch listeners take it. */
    private static void tap(RecyclerView list, int position, int viewId) {
        // Measured and laid out at 1080 by 5000 so the rows down to the target position get bound;
        // findViewHolderForAdapterPosition gives null for rows that were not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        View row = list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
        long t = SystemClock.uptimeMillis();
        // The centre of the target view in its own coordinates: a 1080 by 150 row, for example, is
        // hit at (540, 75).
        float x = row.getWidth() / 2f, y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }
}
