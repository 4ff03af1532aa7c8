/*
 * Robolectric test that installs and starts the app fresh, opens the code-login screen by its own
 * launch intent and clicks the customer-service link. It then checks the dialog text, the one
 * clipboard item and what confirming does when the client app is absent.
 */
package e.n.d.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.renlemex.common.ApiTest;
import com.renlemex.login.R;
import com.renlemex.login.ui.QqjCodeLoginAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The code-login screen's customer-service link: the QQ dialog copies the number and, without QQ, asks to install it. */
@RunWith(RobolectricTestRunner.class)
public class TranslateDialogTest {

    @Test
    public void contactServiceShowsTheQqDialogAndAsksForQq() {
        Application app = RuntimeEnvironment.getApplication();
        // The state is reset before the app starts, so the start sees a first install.
        ApiTest.freshInstall();
        ApiTest.startApp(app);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // launch only starts an intent from caller, so the test catches that intent and builds the
        // login screen from it, which keeps the phone-number extras exactly as launch wrote them.
        QqjCodeLoginAppActivity.launch(caller, "13800000000");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(QqjCodeLoginAppActivity.class, intent).setup().get();

        login.findViewById(R.id.qqj_login_tv_contact_service).performClick();
        // The click shows the dialog, which Robolectric records as the latest one.
        TranslateDialog dialog = (TranslateDialog) ShadowDialog.getLatestDialog();
        assertEquals("QQ号已复制成功", dialog.desView.getText().toString());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(1, clipboard.getPrimaryClip().getItemCount());

        // Robolectric's package manager has no such client installed, so confirming closes the
        // dialog and the toast asks for an install.
        dialog.confirmView.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());
    }
}
