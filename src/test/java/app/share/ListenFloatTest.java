/*
 * Shows that a playing book puts the float logo on a fresh app screen and that the logo tracks
 * progress. The test sets up the shared play state as the player would (the saved play flag, the
 * book id and the cover URL on the stub server). It then opens a NewWebViewActivity from the
 * intent NewWebViewActivity.invoke records. The logo is found among the views added through the
 * window manager, its ring is driven through the manager's listener, and pausing the screen must
 * clear that listener.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.pelsavo.novel.tinker.TestMyApp;
import com.renlemex.common.ApiTest;
import com.renlemex.common.R;
import com.renlemex.common.app.NewWebViewActivity;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.common.widget.ListenBookView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** While a book plays, every app screen shows the listen float logo, whose ring follows the player's progress. */
@RunWith(RobolectricTestRunner.class)
public class ListenFloatTest {

    @Test
    public void playingBookShowsTheFloatLogoOnAScreenAndFollowsProgress() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears stored state first so flags left by earlier runs cannot show or hide the logo.
        ApiTest.freshInstall();
        ApiTest.startApp(app);
        // as PlayService does when a chapter starts playing
        AppReadFiled.getInstance().savBoolean(app, "play_listen_book", true);
        ListenBookManager.getInstance().setBookId("1001");
        ListenBookManager.getInstance().setCoverUrl(TestMyApp.server().url() + "/cover.jpg");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // invoke only records the start on the caller; the recorded intent is then used to build
        // the screen itself.
        NewWebViewActivity.invoke(caller, 2);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<NewWebViewActivity> page = Robolectric.buildActivity(NewWebViewActivity.class, intent).setup();

        ListenBookView logo = null;
        // The logo is not in the activity's content, so every view added through the window
        // manager is searched for it.
        for (View v : ((ShadowWindowManagerImpl) shadowOf(page.get().getWindowManager())).getViews()) {
            if (v.findViewById(R.id.listen_view_qqj_float) != null) {
                logo = v.findViewById(R.id.listen_view_qqj_float);
            }
        }
        assertNotNull("no float logo", logo);
        // With 120 and 30 the ring reads 25, which is 30 out of 120 as a percentage.
        ListenBookManager.getInstance().getListener().onProgress(120, 30);
        assertEquals(25, logo.progressView.getProgress());

        // Pausing the screen must drop its listener, so progress stops going to a screen that is
        // not in front.
        page.pause();
        assertNull(ListenBookManager.getInstance().getListener());
    }
}
