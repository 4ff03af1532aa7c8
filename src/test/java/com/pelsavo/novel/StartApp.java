package com.pelsavo.novel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import dialog.agreement.AgreementDialog;

import stubserver.StubServer;

/**
 * The start command (see README, "Start"): starts the stub server on 127.0.0.1, points the app's
 * servers at it (system property novel.server), runs the app under Robolectric from the
 * manifest's Application and launcher Activity, follows the Activities it opens and prints the
 * screen it reaches. Arguments: an Activity of the manifest to open instead, then its extras as
 * key=value (whole numbers are passed as int, true/false as boolean, the rest as strings).
 * Not a test: surefire's default patterns don't pick it up.
 */
public class StartApp {

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        StubServer server = StubServer.start(0);
        System.setProperty("novel.server", "http://127.0.0.1:" + server.port());
        System.setProperty("novel.start.args", String.join("\n", args));
        Result result = new JUnitCore().run(Screen.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println("The app stopped: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs inside Robolectric's sandbox; reads its arguments from novel.start.args. */
    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void start() throws Exception {
            // the first start's splash scrolls its lists without end: frames run only as settle() moves the clock
            ShadowChoreographer.setPaused(true);
            Application app = RuntimeEnvironment.getApplication();
            String argLine = System.getProperty("novel.start.args", "");
            String[] args = argLine.isEmpty() ? new String[0] : argLine.split("\n");
            Intent intent;
            if (args.length == 0) {
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            } else {
                intent = new Intent().setClassName(app, args[0]);
                for (int i = 1; i < args.length; i++) {
                    String key = args[i].substring(0, args[i].indexOf('='));
                    String value = args[i].substring(args[i].indexOf('=') + 1);
                    if (value.matches("-?\\d{1,9}")) {
                        intent.putExtra(key, Integer.parseInt(value));
                    } else if (value.equals("true") || value.equals("false")) {
                        intent.putExtra(key, Boolean.parseBoolean(value));
                    } else {
                        intent.putExtra(key, value);
                    }
                }
            }
            Activity activity = open(intent);
            // follow what the app opens until it settles on a screen
            for (int quiet = 0; quiet < 8; ) {
                settle();
                agree();
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    activity = open(next);
                    quiet = 0;
                } else {
                    quiet++;
                }
            }
            System.out.println("Screen: " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finishing)" : ""));
            print(activity.getWindow().getDecorView(), "  ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + dialog.getClass().getName());
                print(dialog.getWindow().getDecorView(), "  ");
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }

        /** The first start's agreement: prints it and taps 同意 (agree), as a new user does. */
        private static void agree() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AgreementDialog && dialog.isShowing()) {
                System.out.println("Dialog: " + dialog.getClass().getName());
                print(dialog.getWindow().getDecorView(), "  ");
                System.out.println("Taps 同意");
                dialog.findViewById(R.id.agreem_dialog_tongyi_tv).performClick();
            }
        }

        private static Activity open(Intent intent) throws ClassNotFoundException {
            System.out.println("Opens " + intent.getComponent().getClassName());
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        /** Lets the app's worker threads answer, then runs the main thread's queue for a second of app time. */
        private static void settle() throws InterruptedException {
            Thread.sleep(150);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        /** Each shown view that has an id or text: its id, type and text, indented by depth. */
        private static void print(View view, String indent) {
            if (!view.isShown()) {
                return;
            }
            String id = "";
            if (view.getId() != View.NO_ID) {
                try {
                    id = "@id/" + view.getResources().getResourceEntryName(view.getId()) + " ";
                } catch (Exception ignored) {
                    // an id made in code
                }
            }
            String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
            if (!id.isEmpty() || !text.isEmpty()) {
                System.out.println(indent + id + view.getClass().getSimpleName()
                        + (text.isEmpty() ? "" : " \"" + text.replace("\n", "\\n") + "\""));
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
