package com.pelsavo.novel.ui.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.pelsavo.novel.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ad.sdk.core.AdsTestBase;

/** The main screen's video tab, on the content platform as the app's start sets it up: it lists the server's feed, a refresh it reports done is closed, and a tapped video opens the draw page on it. */
@RunWith(RobolectricTestRunner.class)
public class StoreVideoTabTest extends AdsTestBase {

    @Test
    public void theTabListsTheFeedAndATappedVideoOpensTheDrawPageOnIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        main.tabLayout.lay2.performClick();
        VideoFragment tab = main.videoFragment;
        ViewGroup grid = (ViewGroup) ((ViewGroup) tab.gridWidget.getFragment().getView()).getChildAt(0);
        waitFor(() -> grid.getChildCount() == 3 && tab.loadingView.getVisibility() == View.GONE);
        tab.gridWidget.refresh();
        waitFor(() -> tab.refreshFinished);

        grid.getChildAt(1).performClick();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (!DPDrawPlayActivity.class.getName().equals(started.getComponent().getClassName()));
        DPDrawPlayActivity draw = Robolectric.buildActivity(DPDrawPlayActivity.class, started).setup().get();

        assertEquals(3, draw.from);
        assertEquals(1, draw.index);
        assertEquals(7002, draw.list.get(draw.index).getGroupId());
    }
}
