package app.dialog.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.ui.book.BookDetailsActivity;
import com.renlemex.dialog.utils.RecommendDialogHelper;

import ad.sdk.core.AdsTestBase;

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
}
