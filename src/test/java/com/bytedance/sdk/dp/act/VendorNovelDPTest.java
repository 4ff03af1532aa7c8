package com.bytedance.sdk.dp.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bunewsdetail.NewsDetailParams;
import com.pelsavo.novel.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.AdsTestBase;

/** Job 2: a video tapped in the main screen's video tab opens the draw page on it; the DP pages open as their launch methods route them and report their page states. */
@RunWith(RobolectricTestRunner.class)
public class VendorNovelDPTest extends AdsTestBase {
    private Application app;

    @Before
    public void initDp() {
        app = RuntimeEnvironment.getApplication();
        DPSdk.init(app, new DPSdkConfig(false, "partner", "key", "1001", null));
    }

    @Test
    public void aVideoTappedInTheTabOpensTheDrawPageOnIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        main.tabLayout.lay2.performClick();
        ViewGroup grid = (ViewGroup) ((ViewGroup) main.videoFragment.gridWidget.getFragment().getView()).getChildAt(0);
        waitFor(() -> grid.getChildCount() == 3);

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

    @Test
    public void drawPlayOpensFromItsLaunchAndReportsStates() {
        final List<DPPageState> states = new ArrayList<>();
        DPDrawPlayActivity.startFromMode7("ad", "native", "scene", new IDPDrawListener() {
            @Override
            public void onDPPageStateChanged(DPPageState state) {
                states.add(state);
            }
        }, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());

        DPDrawPlayActivity activity = Robolectric.buildActivity(DPDrawPlayActivity.class, started).setup().get();

        assertEquals(7, activity.from);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.ttdp_draw_play_frame));
        assertEquals(DPPageState.ON_RESUME, states.get(states.size() - 1));
    }

    @Test
    public void pushedNewsThatLoadsNothingShowsTheErrorTip() {
        NewsDetailParams params = new NewsDetailParams();
        params.pushMode = true;
        params.newsParams = new DPWidgetNewsParams();
        params.newsParams.mListener = new IDPNewsListener() { };
        DPNewsDetailActivity.launch(params);
        Intent started = shadowOf(app).getNextStartedActivity();

        DPNewsDetailActivity activity = Robolectric.buildActivity(DPNewsDetailActivity.class, started).setup().get();

        assertEquals(View.VISIBLE, activity.statusView.getVisibility());
        assertEquals(app.getString(R.string.ttdp_str_error_tip1), activity.statusView.getErrorView().getText().toString());
        assertTrue(activity.closeButton.getVisibility() == View.VISIBLE);
    }
}
