package app.dialog.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.ui.book.BookDetailsActivity;
import com.renlemex.common.ApiTest;
import com.renlemex.dialog.utils.RecommendDialogHelper;

import ad.sdk.core.AdsTestBase;
import app.model.RequestParams;
import app.sign.SignInHelper;
import sign.dialog.SignInDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;


/**
 * The shelf tab's popup as the main screen asks for it: the server's config names a book popup for
 * "in_bookrack", choosing the shelf shows the book from the server, and its button opens the book.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendDialogTest extends AdsTestBase {
    @Test
    public void shelfTabShowsTheServersBookPopupAndItsButtonOpensTheBook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the pages come after the screen's first delay
        RecommendDialogHelper.getInstance().fetchConfig(app);
        waitFor(() -> RecommendDialogHelper.getInstance().findDataByPage(app, "in_bookrack") != null);

        main.onTabSelected(main.vp.getAdapter().getCount() == 5 ? 3 : 2); // the shelf, with or without welfare
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RecommendDialog);
        RecommendDialog dialog = (RecommendDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Orchard Letters", dialog.titleView.getText().toString());

        shadowOf(app).clearNextStartedActivities();
        dialog.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The sign-in week an H5 popup asks for is built on the popup's screen, which its video buttons hand to the reward video. */
    @Test
    public void signDialogAskedByAnH5PopupIsBuiltOnItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiTest.startApp(app);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SignInHelper.getInstance().signIn(page, null); // today is signed: the popup's ask shows the week
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog && ((SignInDialog) ShadowDialog.getLatestDialog()).data != null);
        ShadowDialog.getLatestDialog().dismiss();
        new RecommendDialog(page, "http://h5.service.example/popup").show();
        EventBus.getDefault().post(new RequestParams("h5_show_sign_dialog"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog && ShadowDialog.getLatestDialog().isShowing());
        assertSame(page, ((SignInDialog) ShadowDialog.getLatestDialog()).context);
    }
}
