package com.pelsavo.novel.ui.video;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.pelsavo.novel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.sdk.core.AdsTestBase;

/** The video tab: the short-video grid sits in the tab, its answer ends the loading state, and a refresh it reports done is closed. */
@RunWith(RobolectricTestRunner.class)
public class StoreVideoTabTest extends AdsTestBase {

    @Test
    public void tabShowsTheGridAndStopsLoadingWhenTheGridAnswers() throws Exception {
        DPSdk.init(RuntimeEnvironment.getApplication(), new DPSdkConfig(false, "partner", "key", "1001", null));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoFragment tab = new VideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(tab.gridWidget.getFragment(), tab.getChildFragmentManager().findFragmentById(R.id.lay_video));
        waitFor(() -> tab.loadingView.getVisibility() == View.GONE);
        tab.gridWidget.refresh();
        waitFor(() -> tab.refreshFinished);
    }
}
