/*
 * Robolectric test that picks a time zone in which today is not Monday, resets the sign-in
 * helper's static dialog and funds the account by opening a red envelope. It then opens the
 * sign-in dialog, clicks the first day's card and pays with gold in the repair dialog. It waits on
 * each server answer with AccountServer.await until the first day's status changes.
 */
package sign.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.AccountServer;
import com.renlemex.common.ApiTest;
import com.renlemex.dialog.R;
import com.renlemex.dialog.api.configure.OpenRedEnvelopesApi;

import d.k.b.callback.ResultCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import app.sign.SignInHelper;

/** The sign-in dialog's missed day: its card opens the repair dialog, whose gold button repairs the day on the server. */
@RunWith(RobolectricTestRunner.class)
public class RepairSignTest {

    /**
     * JUnit makes a new instance per test, so this holds the default zone from before the test
     * changes it, and restoreZone puts it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void missedDayIsRepairedWithGold() throws ReflectiveOperationException {
        // a week with a missed Monday: a zone where today is no Monday (UTC-12 and UTC+14 never both are)
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
        // LocalDate.now() reads the default zone set just above. Etc/GMT+12 is UTC-12 and
        // Etc/GMT-14 is UTC+14, 26 hours apart, so their dates differ by one or two days and
        // cannot both be Monday.
        if (LocalDate.now().getDayOfWeek() == DayOfWeek.MONDAY) {
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
        }
        Application app = RuntimeEnvironment.getApplication();
        // The fresh install runs before the app starts, so the start and the sign-in data come
        // from a clean state.
        ApiTest.freshInstall();
        ApiTest.startApp(app);
        // the helper keeps its sign-in dialog in a static: a fresh one for this test
        Field helper = SignInHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        // instance is static, so the target object is null, and setting it to null makes
        // getInstance build a new helper below.
        helper.set(null, null);
        // the red envelope's 100 gold pays for the repair
        AtomicReference<Object> opened = new AtomicReference<>();
        // The callback may run off the test thread, so its result passes through an
        // AtomicReference that ApiTest.await polls.
        new OpenRedEnvelopesApi().request(app, new OpenRedEnvelopesApi.Params(), new ResultCallback<OpenRedEnvelopesApi.Results>() {
            public void onSuccess(OpenRedEnvelopesApi.Results results) {
                opened.set(results);
            }

            public void onError(int code, String msg) {
                opened.set(msg);
            }
        });
        // On error the reference holds the message string, so comparing classes fails and shows
        // that the envelope was not opened.
        assertEquals(OpenRedEnvelopesApi.Results.class, ApiTest.await(opened).getClass());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SignInHelper.getInstance().signIn(caller, null);
        AccountServer.await(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog && ((SignInDialog) ShadowDialog.getLatestDialog()).data != null);
        SignInDialog dialog = (SignInDialog) ShadowDialog.getLatestDialog();
        // The first day's status is 2 before the repair, and the last await waits for it to turn
        // 1.
        assertEquals(2, dialog.data.signData.get(0).status);

        ((RecyclerView) dialog.findViewById(R.id.rv_sing_in_dialog)).findViewHolderForAdapterPosition(0).itemView.performClick();
        AccountServer.await(() -> ShadowDialog.getLatestDialog() instanceof RepairSignDialog);
        Dialog repair = ShadowDialog.getLatestDialog();
        TextView gold = repair.findViewById(R.id.tv_gold_repair_sign);
        // The button asks 30 gold, which the 100 gold from the envelope covers.
        assertEquals("花30金币补签", gold.getText().toString());
        gold.performClick();
        // The same dialog's data is read again, so the repair must update that object in place for
        // the wait to end.
        AccountServer.await(() -> dialog.data.signData.get(0).status == 1);
    }
}
