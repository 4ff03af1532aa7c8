/*
 * These tests call RequestBookShelfInfo for a known and an unknown book after the app's own start,
 * which sets the SDK up. They also show, close and show again BookShelfAddView on a RelativeLayout
 * that stands for the reader's cover layer. Results from the asynchronous request are collected in
 * a two-slot array, and the main looper is idled so posted view changes take effect.
 */
package com.bytedance.novel.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.novel.pangolin.R;
import com.bytedance.novel.view.CoverViewManager;

import com.pelsavo.novel.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.sdk.core.AdsTestBase;

/** The novel SDK's shelf check asks the server whether a book is on the reader's shelf. */
@RunWith(RobolectricTestRunner.class)
public class ShelfCheckTest extends AdsTestBase {
    /**
     * Returns a two-slot array: slot 0 holds the data and slot 1 the error. The wait ends when
     * either slot is set, so callers assert that the other one stayed null.
     */
    private static Object[] check(String bookId) throws Exception {
        Object[] answer = new Object[2];
        // The second BookShelfParam argument is "0" for both books.
        new RequestBookShelfInfo().asyncRun(new BookShelfParam(bookId, "0"))
                .subscribe(data -> answer[0] = data, error -> answer[1] = error);
        waitFor(() -> answer[0] != null || answer[1] != null);
        return answer;
    }

    @Test
    public void shelfCheckAnswersForABookAndFailsForAnUnknownOne() throws Exception {
        // The shelf request runs only after MyApplication has been attached and created, as at app
        // start.
        MyApplication app = new MyApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();

        Object[] known = check("101");
        assertNull(known[1]);
        // Book 101 answers with status 0.
        assertEquals(0, ((BookShelfCheckData) known[0]).getStatus());

        Object[] unknown = check("999999");
        assertNull(unknown[0]);
        // An unknown id must reach the error consumer, not the data consumer.
        assertNotNull(unknown[1]);
    }

    @Test
    public void readerShelfTipShowsAndClosesAndShowsAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout cover = new RelativeLayout(activity);
        activity.setContentView(cover);
        // The CoverViewManager wraps the activity's content layout, so tip.getParent() can be
        // compared with cover.
        BookShelfAddView tip = new BookShelfAddView(activity, null, new CoverViewManager(activity, cover));
        try {
            // The reader's timer shows the tip: it is laid on the reader's cover layer.
            tip.show();
            // The looper is idled after show, so work that show posts to the main thread has run
            // before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(cover, tip.getParent());
            assertEquals(View.VISIBLE, tip.getVisibility());

            // Its close icon takes it away until the timer shows it again.
            tip.findViewById(R.id.component_novel_shelf_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The close click must remove the tip from its parent, not just hide it.
            assertNull(tip.getParent());

            tip.show();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(cover, tip.getParent());
            assertEquals(View.VISIBLE, tip.getVisibility());
        } finally {
            // destroy runs even when an assertion fails, so the tip does not outlive the test.
            tip.destroy();
        }
    }
}
