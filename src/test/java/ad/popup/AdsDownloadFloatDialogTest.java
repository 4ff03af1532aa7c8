/*
 * Robolectric test of the download flow: a house-ad bean with jump type 4 and an apk URL is
 * converted and handed to AdClickManager, which must leave a DownloadFloatDialog in
 * FloatDialogManager. The badge is then driven by touch events and its state field and text are
 * checked, 1 with 下载中, 2 with 已暂停 and back to 1, before its close icon detaches the logo view.
 */
package ad.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renlemex.ad.R;
import com.renlemex.api.InnerAdContentApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.sm.ad.click.AdClickManager;

/** Tapping a download ad opens the floating download badge; its tap pauses and resumes, its close icon closes it. */
@RunWith(RobolectricTestRunner.class)
public class AdsDownloadFloatDialogTest {

    /**
     * Sends a down and an up with the same time, at (5,5) inside the view, as touch events, so the
     * view's own touch handling sees a quick tap as a finger would give.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void downloadAdOpensTheBadgeWhoseButtonsPauseResumeAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InnerAdContentApi.SmAdInfoBean bean = new InnerAdContentApi.SmAdInfoBean();
        bean.jump_type = "4";
        bean.jump_url = "http://127.0.0.1:9/app.apk";
        bean.app_name = "Salt and Circuit";
        bean.packageName = "com.example.salt";

        AdClickManager.getInstance().handleClick(activity, AdInfoConverter.toAdInfo(bean));
        DownloadFloatDialog dialog = FloatDialogManager.getInstance().dialog;
        assertNotNull(dialog);
        assertEquals("下载中", dialog.stateText.getText().toString());
        // Having a parent shows the logo view was added to the screen when the dialog opened.
        assertNotNull(dialog.logoView.getParent());

        // Each tap toggles the state: the first pauses, the second resumes.
        tap(dialog.logoView);
        assertEquals(2, dialog.state);
        assertEquals("已暂停", dialog.stateText.getText().toString());
        tap(dialog.logoView);
        assertEquals(1, dialog.state);
        assertEquals("下载中", dialog.stateText.getText().toString());

        // Closing through the icon must take the logo view off the screen, leaving it with no
        // parent.
        dialog.rootView.findViewById(R.id.iv_close_download_float).performClick();
        assertNull(dialog.logoView.getParent());
    }
}
