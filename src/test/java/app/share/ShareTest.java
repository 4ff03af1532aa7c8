/*
 * Drives several app/share helpers through the screens that call them, with the AccountServer rule
 * standing in for the account backend. The tests cover the web login page handing a phone number
 * to the code screen and checking for WeChat, and the welfare web page getting user parameters by
 * JavaScript. They also cover a txt book request that waits for storage permission, the mine tab's
 * welfare entry and price font, the bind-phone countdown, and the login page being released after
 * it closes. The test object subscribes to EventBus only while capturing the txt download event,
 * and unregisters in a finally block.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.ui.login.LoginActivity;
import com.pelsavo.novel.ui.login.VerificationCodeActivity;
import com.pelsavo.novel.ui.web.ComWebviewActivity;
import com.renlemex.AccountServer;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.widget.QqjWebView;
import com.renlemex.login.ui.QqjLoginAppActivity;
import com.renlemex.mine.ui.activity.QqjMineBindPhoneActivity;
import com.renlemex.welfare.ui.QqjWelfareActivity;
import com.renlemex.welfare.ui.QqjWelfareWebViewAppActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.time.Duration;

import app.model.RequestParams;
import mine.fragment.MineFragment;

/** app/share helpers where the running app calls them: sharing checks, page parameters, permissions, welfare entry, fonts, countdown. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Supplies the signed-in users and the sent codes that several tests read back.
     */
    @Rule
    public AccountServer server = new AccountServer();

    /**
     * Holds the last "load_txt" event caught by onEvent; it stays null until the permitted
     * download call.
     */
    private RequestParams posted;


    /**
     * Priority 1 delivers the event to this subscriber before default-priority ones, so cancelling
     * it keeps them from seeing it.
     */
    @Subscribe(priority = 1)
    public void onEvent(RequestParams event) {
        if ("load_txt".equals(event.url)) {
            posted = event;
            EventBus.getDefault().cancelEventDelivery(event); // no main screen left by an earlier test downloads it
        }
    }

    @Test
    public void webLoginPageHandsThePhoneOnAndChecksForWeChat() {
        // With type 4 the web screen starts the login page; the started intent is replayed to
        // build it.
        ComWebviewActivity web = Robolectric.buildActivity(ComWebviewActivity.class,
                new Intent().putExtra("type", 4)).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(web).getNextStartedActivity()).setup().get();
        login.ed.setText("13800000041");
        // The login button starts the code screen with the typed phone as its "phone" extra.
        login.findViewById(R.id.main_login_btn).performClick();
        Intent code = shadowOf(login).getNextStartedActivity();
        assertEquals(VerificationCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("13800000041", code.getStringExtra("phone"));

        // The WeChat client is not installed under Robolectric, so the button shows the install
        // toast.
        login.findViewById(R.id.main_login_wx_iv).performClick();
        assertEquals("请检查是否安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void welfarePageGetsTheUsersParamsAndATxtBookWaitsForStorage() {
        // The signed-in token is what the page must pass to its JavaScript.
        server.signIn("13800000042");
        Application app = RuntimeEnvironment.getApplication();
        QqjWelfareWebViewAppActivity page = Robolectric.buildActivity(QqjWelfareWebViewAppActivity.class, new Intent()
                .putExtra("type", 5).putExtra("url", "http://h5.service.example/welfare")).setup().get();
        WebView view = (WebView) page.webView.getView();
        // The login event makes the page evaluate a showAndroidToast call with the user's
        // parameters as JSON; idling runs it.
        EventBus.getDefault().post(new RequestParams("login_success"));
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:showAndroidToast('{"));
        assertTrue(js, js.contains("\"token\":\"" + UserInfoHelper.getInstance().getToken(app) + "\""));
        assertTrue(js, js.contains("\"showType\":\"2\""));

        // The page exposes its bridge to JavaScript under the name "android".
        QqjWebView.AndroidIntent bridge = (QqjWebView.AndroidIntent) shadowOf(view).getJavascriptInterface("android");
        // Without storage permissions the download does not start and the settings toast shows
        // instead.
        bridge.loadTxtBook("雾港", "http://res.service.example/book/fog.txt");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请在系统设置打开文件存储权限", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Subscribes only around the permitted call, and the finally block unregisters even if the
        // call throws, so this test object gets no later events.
        EventBus.getDefault().register(this);
        try {
            bridge.loadTxtBook("雾港", "http://res.service.example/book/fog.txt");
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The download request carries the book's URL in its params under "url".
        assertEquals("http://res.service.example/book/fog.txt", posted.params.get("url"));
    }

    @Test
    public void mineTabWelfareEntryOpensTheWelfareScreenAndPricesUseTheAppFont() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's pages appear only after its first delay, so the looper is run 300 ms
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        MineFragment mine = null;
        for (Fragment f : main.fragments) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        // Switches to the mine tab by its index in the screen's fragment list; the 1 s idle lets
        // it bind its data.
        main.vp.setCurrentItem(main.fragments.indexOf(mine));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView gold = mine.priceView.findViewById(com.renlemex.mine.R.id.user_money_gold_tv);
        // A typeface other than the default shows the app font was applied to the price.
        assertNotEquals(Typeface.DEFAULT, gold.getTypeface());

        // A RecyclerView creates view holders only after measure and layout; without them the
        // holder lookup returns null.
        mine.topList.measure(0, 0);
        mine.topList.layout(0, 0, 1080, 400);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the first-visit preference screen
        mine.topList.findViewHolderForAdapterPosition(0).itemView.performClick(); // 我的福利
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QqjWelfareActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bindPhoneCountsDownOnceTheCodeIsSent() {
        server.signIn("13800000043");
        QqjMineBindPhoneActivity page = Robolectric.buildActivity(QqjMineBindPhoneActivity.class,
                new Intent().putExtra("type", QqjMineBindPhoneActivity.TYPE_EDIT)).setup().get();
        page.phoneInput.setText("13900000043");
        page.codeView.performClick();
        // Waits until the stub server has recorded a code for the new number, which is when the
        // countdown starts.
        AccountServer.await(() -> server.server.sentCode("13900000043") != null);
        // the countdown ticks each second on its own real-time timer: two ticks or more
        AccountServer.await(() -> page.codeView.getText().toString().matches("5[0-8]s后重新获取"));
    }

    @Test
    public void aClosedLoginPageIsNotKeptByTheShareSdks() {
        // Stores a key through saveMicroBlogInfo so the login page sets up with it.
        QqjInitInfoHelper.getInstance().saveMicroBlogInfo(RuntimeEnvironment.getApplication(), "wb-key");
        ActivityController<QqjLoginAppActivity> page = Robolectric.buildActivity(QqjLoginAppActivity.class).setup();
        // Only a weak reference stays after the controller is dropped, so the activity can be
        // collected unless something else still holds it.
        WeakReference<QqjLoginAppActivity> closed = new WeakReference<>(page.get());
        page.pause().stop().destroy();
        page = null;
        // Up to 20 rounds of idling the looper and requesting a collection give pending messages a
        // chance to release the activity.
        for (int i = 0; i < 20 && closed.get() != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            System.gc();
        }
        assertNull(closed.get());
    }
}
