package com.pelsavo.novel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.pelsavo.novel.ui.book.BookDetailsActivity;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.ui.user.activity.PreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app on a phone of 360 by 740 dp, used by touch from its start: the agreement, the
 * first visit's channel choice, the shelf's book dialog into the details and the reader (its guide, gift, menu,
 * settings and exit), the shelf's history, the store's channel and book into its details, a row of the mine tab's
 * list and the welfare tab. Each control is touched at its centre, as a finger does; the
 * walk fails on one that is 0 px, off the screen, or that the touch does not reach. It runs in the other tests'
 * sandbox, with Robolectric's default graphics: the reader's native key library can be loaded by one sandbox of the
 * JVM only, so a sandbox of native graphics could not open a chapter (the screens were looked at with native graphics
 * while their layouts were mended).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneWalkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void fromTheStartEachControlIsOnTheScreenAndTakesItsTouch() throws Exception {
        ShadowChoreographer.setPaused(true); // frames run as the clock moves (the splash's lists scroll without end)
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        await("the first start shows the agreement", () -> ShadowDialog.getLatestDialog() != null);
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.agreem_dialog_tongyi_tv));
        await("the agreement leads to the first visit's channel choice", () -> top() instanceof PreferenceActivity);
        touch(top().findViewById(R.id.home_channel_man_iv));
        await("the choice leads to the main screen", () -> top() instanceof MainActivity);
        MainActivity main = (MainActivity) top();

        touch(main.tabLayout.lay4);
        await("the shelf tab shows the shelf and its book dialog", () -> onPage(main, 3)
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btn_recommend_dialog));
        await("the dialog's button opens the book's details", () -> top() instanceof BookDetailsActivity);
        touch(top().findViewById(R.id.bookdeatial_zuohua_lay));
        await("the details' side arrow opens the reader and its first-read guide", () -> top() instanceof ReadActivity && shown(R.id.first_lat) != null);
        touch(shown(R.id.first_lat));
        await("the newcomer's gift shows over the reader", () -> shown(R.id.red_envelopes_show_close_iv) != null);
        touch(shown(R.id.red_envelopes_show_close_iv));
        await("the gift closes", () -> shown(R.id.red_envelopes_show_close_iv) == null);
        touch(top().findViewById(R.id.read_pv_page));
        await("a touch on the page shows the reader's menu", () -> shown(R.id.read_tv_setting1) != null);
        touch(shown(R.id.read_tv_setting1));
        await("the menu's settings open", () -> shown(R.id.read_setting_tv_font_plus) != null);
        TextView size = (TextView) shown(R.id.read_setting_tv_font);
        String before = size.getText().toString();
        touch(shown(R.id.read_setting_tv_font_plus));
        await("A+ makes the text larger", () -> !before.equals(size.getText().toString()));
        for (int i = 0; i < 4 && shown(R.id.btn_out_read_out_recommend) == null; i++) {
            back(); // to the dialog over the reader first, then the reader's menu, then the reader, which asks
        }
        touch(shown(R.id.btn_out_read_out_recommend));
        await("the reader's exit button closes it", () -> top() == main);
        touch(shown(R.id.shelf_time_iv));
        await("the shelf's history button opens the reading history", () -> top() != main);
        touch(shown(R.id.bookhistory_back_iv));
        await("its back button closes it", () -> top() == main);

        touch(main.tabLayout.lay1);
        await("the store tab shows its channels", () -> onPage(main, 0) && shown("Hot") != null);
        touch(shown("Hot"));
        await("the Hot channel shows its books", () -> shown("The Lantern Keeper") != null);
        touch(shown("The Lantern Keeper"));
        await("a book of the store opens its details", () -> top() instanceof BookDetailsActivity);
        touch(shown(R.id.book_deatial_return_iv));
        await("their back button closes them", () -> top() == main);

        touch(main.tabLayout.lay5);
        await("the mine tab shows its list", () -> onPage(main, 4) && shown("偏好设置") != null);
        touch(shown("偏好设置"));
        await("its channel row opens the channel choice", () -> top() instanceof PreferenceActivity);
        back();
        await("back closes it", () -> top() == main);

        touch(main.tabLayout.lay3);
        await("the welfare tab shows", () -> onPage(main, 2));
    }

    /** A finger's tap at the view's centre, after the view is checked to be there to tap. */
    private void touch(View view) throws InterruptedException {
        String name = view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        DisplayMetrics phone = view.getResources().getDisplayMetrics();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(name + " lies off the screen: " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight(), at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= phone.widthPixels && at[1] + view.getHeight() <= phone.heightPixels);
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The main screen shows this page of its tabs, its change of page over. */
    private static boolean onPage(MainActivity main, int page) {
        return main.vp.getCurrentItem() == page && main.vp.getScrollX() == page * main.vp.getWidth();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty() && !top().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** The back key: it goes to the top dialog over the screen, else to the screen. */
    private void back() throws Exception {
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown.isShowing() && shown.getOwnerActivity() == top() ? shown : dialog;
        }
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        await("back", () -> true);
    }

    /** Runs the app as a phone does (its threads, its clock, its frames, the screens it opens and closes) until done. */
    private void await(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100; i++) {
            frame();
            if (i >= 5 && done.getAsBoolean()) {
                frame(); // the screen it came to is laid out and drawn before a finger finds it
                frame();
                return;
            }
        }
        assertTrue(what + " (on " + top().getClass().getSimpleName() + ")", done.getAsBoolean());
    }

    private void frame() throws Exception {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            open(next);
        }
        while (stack.size() > 1 && top().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            stack.get(stack.size() - 1).restart().resume();
        }
        for (String window : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(window);
            if (root.isShown() && root.getWidth() > 0 && root.getHeight() > 0) {
                // a drawn frame: scrolls that move in computeScroll (a pager's page change) go on
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /** The shown view with this id in the top window that has one (dialogs before their screen). */
    private View shown(int id) {
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = windows.length - 1; i >= 0; i--) {
            View view = WindowManagerGlobal.getInstance().getRootView(windows[i]).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** The shown text view of the top screen with this text, where the screen shows it (not on a page aside). */
    private View shown(String text) {
        ArrayList<View> found = new ArrayList<>();
        top().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())
                    && at[0] < view.getResources().getDisplayMetrics().widthPixels && at[0] + view.getWidth() > 0) {
                return view;
            }
        }
        return null;
    }
}
