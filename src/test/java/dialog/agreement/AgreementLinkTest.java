/*
 * Robolectric test that starts the splash screen as the launcher would and takes the agreement
 * dialog it shows. It clicks the span found under the 《用户协议》 text, then builds the activity that
 * this click started from its own intent and checks that the page's title and loaded URL match the
 * agreement.
 */
package dialog.agreement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.pelsavo.novel.ui.splash.SplashActivity;
import com.renlemex.base.http.ServerAddress;
import com.renlemex.common.app.NewWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The first start's agreement dialog: tapping its 《用户协议》 link opens the app's web page of the
 * user agreement, under its title.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementLinkTest {

    @Test
    public void theUserAgreementLinkOpensTheAgreementPage() {
        // This is set before the activity is built so that no frame callback runs during setup.
        ShadowChoreographer.setPaused(true); // the first start's splash scrolls its lists without end
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent starts the splash screen just as a tap on the app
        // icon would, and setup() drives it through create, start and resume.
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();

        Spanned text = (Spanned) dialog.messageView.getText();
        // indexOf gives the link's first character, and the one-character range [link, link + 1)
        // picks the spans that cover it.
        int link = text.toString().indexOf("《用户协议》");
        text.getSpans(link, link + 1, ClickableSpan.class)[0].onClick(dialog.messageView);

        // The click starts the page through the application, so its intent is read from the
        // application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), intent.getComponent().getClassName());
        NewWebViewActivity page = Robolectric.buildActivity(NewWebViewActivity.class, intent).setup().get();
        assertEquals("用户协议", page.titleView.getTitle());
        // The expected address goes through ServerAddress.resolve, so the test compares against
        // the same resolved form the page loads.
        assertEquals(ServerAddress.resolve("https://res.reader.example/html/yhxy.html"), shadowOf(page.webView).getLastLoadedUrl());
    }
}
