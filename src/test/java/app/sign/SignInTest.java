/*
 * Checks the sign-in and store-rating dialogs that the welfare page shows when H5 events are
 * posted on EventBus. Sign-in tests log in through the stub server's phone-code flow, open the
 * welfare page, post "h5_show_sign_dialog", and poll the main looper until a SignInDialog with
 * data appears. One test shows the dialog is built on the page that asks for it, even after an
 * earlier page is destroyed. The rating tests use real-time sleeps around ScoreHelper's return
 * checks: a return right after opening the store fails, and after a failure a later return brings
 * no new dialog.
 */
package app.sign;

import static com.renlemex.common.ApiTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.pelsavo.novel.tinker.TestMyApp;
import com.renlemex.common.ApiTest;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.login.api.QqjLoginApi;
import com.renlemex.login.api.QqjLoginPhoneCodeApi;
import com.renlemex.welfare.ui.QqjWelfareWebViewAppActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import java.util.function.Predicate;

import app.model.RequestParams;
import app.score.ui.GotoScoreDialog;
import app.score.ui.ScoreFailDialog;
import sign.dialog.SignInDialog;

/** The welfare page's sign-in and store-rating dialogs, as its page asks for them. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void welfarePageSignsInAndShowsTheWeek() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ApiTest.freshInstall();
        ApiTest.startApp(app);
        // The sign-in request needs a saved token, so the user logs in first.
        logIn(app, "13800000000");

        Intent intent = new Intent(app, QqjWelfareWebViewAppActivity.class).putExtra("type", 5).putExtra("url", "http://h5.service.example/welfare");
        Robolectric.buildActivity(QqjWelfareWebViewAppActivity.class, intent).setup();
        // The welfare page turns this event into the sign-in request and the week dialog.
        EventBus.getDefault().post(new RequestParams("h5_show_sign_dialog"));

        // A dialog is shown before its data arrives, so the wait is for data, not just for the
        // dialog.
        SignInDialog dialog = awaitSignDialog(d -> d.data != null);
        assertTrue(dialog.isShowing());
        // Showing the week also signs today in, which is why the button reads 已签到.
        assertTrue(SignInHelper.getInstance().isSignedToday(app));
        assertEquals("已签到", dialog.signButton.getText().toString());
        // Six regular day items and one extra item come from the stub server's week data.
        assertEquals(6, dialog.signAdapter.getItemCount());
        assertEquals(1, dialog.extraSignAdapter.getItemCount());
    }

    /** The week asked for again on a second welfare page, after the first page is gone, shows on the second page. */
    @Test
    public void signDialogAskedOnANewPageShowsOnThatPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ApiTest.freshInstall();
        ApiTest.startApp(app);
        logIn(app, "13800000001");
        Intent intent = new Intent(app, QqjWelfareWebViewAppActivity.class).putExtra("type", 5).putExtra("url", "http://h5.service.example/welfare");
        ActivityController<QqjWelfareWebViewAppActivity> first = Robolectric.buildActivity(QqjWelfareWebViewAppActivity.class, intent).setup();
        EventBus.getDefault().post(new RequestParams("h5_show_sign_dialog"));
        awaitSignDialog(d -> d.data != null);
        // Destroys the first page so a dialog bound to it could not show again.
        first.pause().stop().destroy();

        Activity second = Robolectric.buildActivity(QqjWelfareWebViewAppActivity.class, intent).setup().get();
        EventBus.getDefault().post(new RequestParams("h5_show_sign_dialog"));
        // Waits for a dialog on the second page; one still tied to the destroyed first page never
        // meets this.
        SignInDialog dialog = awaitSignDialog(d -> d.context == second);
        assertTrue(dialog.isShowing());
        assertSame(second, dialog.context);
    }

    @Test
    public void welfarePageAsksForAStoreRatingAndAQuickReturnFails() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ApiTest.freshInstall();
        ApiTest.startApp(app);

        Intent intent = new Intent(app, QqjWelfareWebViewAppActivity.class).putExtra("type", 5).putExtra("url", "http://h5.service.example/welfare");
        Activity page = Robolectric.buildActivity(QqjWelfareWebViewAppActivity.class, intent).setup().get();
        EventBus.getDefault().post(new RequestParams("h5_show_score_dialog"));
        // Polls up to 500 times at 20 ms, about 10 s, for the rating dialog to arrive from the
        // server.
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof GotoScoreDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        GotoScoreDialog ask = (GotoScoreDialog) ShadowDialog.getLatestDialog();
        assertFalse(ask.msgView.getText().toString().isEmpty());

        // The first click opens the next dialog, whose message click opens the store with an
        // ACTION_VIEW intent.
        ask.findViewById(com.renlemex.dialog.R.id.lay_hao_goto_score).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.renlemex.dialog.R.id.tv_msg_goto_score).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
        // back in the app at once: the rating is not counted
        ScoreHelper.getInstance().onStatusAction(page);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ScoreFailDialog);

        // the first countdown runs out; rating again and coming back at once fails again
        Thread.sleep(9500);
        Dialog fail = ShadowDialog.getLatestDialog();
        // The fail dialog's button asks for a rating again, and the 300 ms sleep leaves the return
        // well inside the new countdown.
        fail.findViewById(com.renlemex.dialog.R.id.tv_fail_btn_dialog).performClick();
        Thread.sleep(300);
        ScoreHelper.getInstance().onStatusAction(page);
        // A new fail dialog, not the old one, shows the second rating failed on its own.
        assertNotSame(fail, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ScoreFailDialog);
    }

    /** A quick return from the store ends that rating: a later return, once eight seconds are past, earns nothing. */
    @Test
    public void aLaterReturnAfterAFailedRatingEarnsNoReward() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ApiTest.startApp(app);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Asks for rating details for type "1" with the flag false, then waits for the rating
        // dialog as above.
        ScoreHelper.getInstance().requestScoreDetails(page, "1", false);
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof GotoScoreDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Opening the store and coming straight back produces the fail dialog that the later
        // checks compare against.
        ScoreHelper.openMarket(page, "http://h5.service.example/store");
        ScoreHelper.getInstance().onStatusAction(page);
        Dialog fail = ShadowDialog.getLatestDialog();
        assertTrue(fail instanceof ScoreFailDialog);

        // Sleeps past the eight seconds, so a return now would count if the rating were still
        // running.
        Thread.sleep(9500);
        ScoreHelper.getInstance().onStatusAction(page);
        // Runs the looper for about 2 s so any dialog the late return might post has time to
        // appear.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The latest dialog is still the earlier fail dialog, so the late return showed nothing
        // and earned nothing.
        assertSame(fail, ShadowDialog.getLatestDialog());
    }

    /** Runs the main looper until the latest dialog is a sign-in dialog that is ready, for at most 10 s. */
    private static SignInDialog awaitSignDialog(Predicate<SignInDialog> ready) throws InterruptedException {
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof SignInDialog && ready.test((SignInDialog) ShadowDialog.getLatestDialog())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return (SignInDialog) ShadowDialog.getLatestDialog();
    }

    private void logIn(Application app, String phone) {
        // Asking for a code makes the stub server record one for the phone, which the login then
        // reads back with sentCode.
        QqjLoginPhoneCodeApi.Params ask = new QqjLoginPhoneCodeApi.Params();
        ask.phone = phone;
        call(new QqjLoginPhoneCodeApi(), ask);
        QqjLoginApi.Params p = new QqjLoginApi.Params();
        p.type = "phone";
        p.oauth_id = phone;
        p.credential = TestMyApp.server().sentCode(phone);
        // The login sends the app's current uid and dev along with the code.
        p.uid = UserInfoHelper.getInstance().getUid(app);
        p.dev = UserInfoHelper.getInstance().getDev(app);
        // Saving the returned token is what makes later requests from this test count as signed
        // in.
        UserInfoHelper.getInstance().saveToken(app, ((QqjLoginApi.Results) call(new QqjLoginApi(), p)).data.token);
    }

}
