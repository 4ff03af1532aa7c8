/*
 * Each test launches a DP page through its static launch method and takes the intent that launch
 * records on the application's shadow. It builds the activity from that intent with Robolectric
 * and checks its fields and views. The draw-play test also collects page states through the
 * listener passed at launch.
 */
package com.bytedance.sdk.dp.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bunewsdetail.NewsDetailParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.AdsTestBase;

/** The DP pages, on the content platform as the app's start sets it up, open as their launch methods route them and report their page states (the video tab's tap: StoreVideoTabTest). */
@RunWith(RobolectricTestRunner.class)
public class DPTest extends AdsTestBase {
    /**
     * Launch methods start their pages from the application, so the started intent is read from
     * this object's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drawPlayOpensFromItsLaunchAndReportsStates() {
        final List<DPPageState> states = new ArrayList<>();
        // The listener records each page state. The last argument is null.
        DPDrawPlayActivity.startFromMode7("ad", "native", "scene", new IDPDrawListener() {
            @Override
            public void onDPPageStateChanged(DPPageState state) {
                states.add(state);
            }
        }, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());

        DPDrawPlayActivity activity = Robolectric.buildActivity(DPDrawPlayActivity.class, started).setup().get();

        // from is 7 after setup, as set by the mode-7 launch.
        assertEquals(7, activity.from);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.ttdp_draw_play_frame));
        // Only the last recorded state is checked; after setup it must be ON_RESUME.
        assertEquals(DPPageState.ON_RESUME, states.get(states.size() - 1));
    }

    @Test
    public void pushedNewsThatLoadsNothingShowsTheErrorTip() {
        NewsDetailParams params = new NewsDetailParams();
        // Push mode with an empty listener and default widget params gives the page nothing to
        // show, so it falls back to the error tip.
        params.pushMode = true;
        params.newsParams = new DPWidgetNewsParams();
        params.newsParams.mListener = new IDPNewsListener() { };
        DPNewsDetailActivity.launch(params);
        Intent started = shadowOf(app).getNextStartedActivity();

        DPNewsDetailActivity activity = Robolectric.buildActivity(DPNewsDetailActivity.class, started).setup().get();

        assertEquals(View.VISIBLE, activity.statusView.getVisibility());
        // The tip text must equal the ttdp_str_error_tip1 string resource.
        assertEquals(app.getString(R.string.ttdp_str_error_tip1), activity.statusView.getErrorView().getText().toString());
        assertTrue(activity.closeButton.getVisibility() == View.VISIBLE);
    }
}
