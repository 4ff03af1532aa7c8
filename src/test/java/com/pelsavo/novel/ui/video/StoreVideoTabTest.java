package com.pelsavo.novel.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelsavo.novel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video tab: the short-video grid sits in the tab, its answer ends the loading state, and a refresh it reports done is closed. */
@RunWith(RobolectricTestRunner.class)
public class StoreVideoTabTest {

    @Test
    public void tabShowsTheGridAndStopsLoadingWhenTheGridAnswers() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoFragment tab = new VideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(tab.gridWidget.getFragment(), tab.getChildFragmentManager().findFragmentById(R.id.lay_video));
        assertEquals(View.GONE, tab.loadingView.getVisibility());
        tab.gridWidget.refresh();
        assertTrue(tab.refreshFinished);
    }
}
