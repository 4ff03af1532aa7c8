/*
 * Robolectric tests of MineFragment, placed in a bare AppCompatActivity by showTab or inside
 * MainActivity's pager. The AccountServer rule signs in a test account. Each test idles the main
 * looper so the tab's startup work runs, then polls with AccountServer.await until background
 * results appear. Event-bus traffic is checked from both sides: the tab registers and unregisters
 * itself, and the Events subscriber catches what the tab posts.
 */
package mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelsavo.novel.MainActivity;
import com.renlemex.AccountServer;
import com.renlemex.common.ApiTest;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.bean.QqjMineDataBean;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.mine.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import app.model.RequestParams;
import app.util.ApiUrls;

/** The mine tab: shows the signed-in user, offers the new coupon, and taking it marks it to be given; its customer-service row opens the service page; a removed tab leaves the event bus, and a countdown tick that comes after it is removed does nothing; unread notices reach a tab that has no button rows. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * JUnit builds this rule anew for each test, and signIn calls on it pick the account the tab
     * then loads.
     */
    @Rule
    public AccountServer server = new AccountServer();

    @Test
    public void tabShowsTheUserAndOffersTheNewCoupon() {
        server.signIn("13800000021");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The value is saved before showTab, so the tab reads it as it starts.
        AppReadFiled.getInstance().saveInt(host, "dongyixtag", 1);
        QqjMineDataBean bean = new QqjMineDataBean();
        // Names and icon ids are paired by index, so each names array must be as long as its ids
        // array.
        bean.itemNames = new String[]{"消息", "设置"};
        bean.itemResIds = new int[]{R.mipmap.qqj_mine_ic_vip, R.mipmap.qqj_mine_ic_ordinary};
        bean.appNames = new String[]{"阅读历史"};
        bean.aapResIds = new int[]{R.mipmap.qqj_mine_ic_vip};
        MineFragment tab = showTab(host, bean);

        // This runs main-looper tasks due within one second of clock time, which lets the tab's
        // delayed startup posts fire.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AccountServer.await(() -> tab.couponDialog != null && tab.couponDialog.isShowing());
        assertEquals(UserInfoHelper.getInstance().getInfoBean(host).getNick_name(), tab.nameView.getText().toString());
        assertEquals("会员优惠券", ((TextView) tab.couponDialog.findViewById(R.id.qqj_mine_coupon_title_tv)).getText().toString());
        tab.couponDialog.findViewById(R.id.qqj_mine_coupon_get_tv).performClick();
        assertTrue(mine.util.CouponUtils.needGiveCoupon(host));
    }

    @Test
    public void aRemovedTabNoLongerHearsTheEventBus() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment tab = showTab(host, new QqjMineDataBean());
        // Adding the tab registers it with the default bus, and commitNow makes both the add and
        // the later remove happen before the next line.
        assertTrue(EventBus.getDefault().isRegistered(tab));
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(tab));
    }

    @Test
    public void aCountdownTickAfterTheTabIsRemovedDoesNotCrash() {
        server.signIn("13800000024");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        QqjMineDataBean bean = new QqjMineDataBean();
        bean.itemNames = new String[]{"消息", "设置"};
        bean.itemResIds = new int[]{R.mipmap.qqj_mine_ic_vip, R.mipmap.qqj_mine_ic_ordinary};
        MineFragment tab = showTab(host, bean);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Posting this event is what makes the tab start the countdown whose task the next line
        // waits for.
        EventBus.getDefault().post(new RequestParams("mine_give_coupon_post"));
        AccountServer.await(() -> tab.timerTask != null);
        TimerTask tick = tab.timerTask; // a tick already under way when the tab goes
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        // The tick is run on the test thread after the tab is gone, and the test passes only if
        // this throws nothing.
        tick.run();
    }

    @Test
    public void unreadNoticesReachATabWithoutButtonRows() {
        server.signIn("13800000025");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Events events = new Events();
        // The subscriber is registered before the tab is added so it cannot miss a post made
        // during the tab's startup.
        EventBus.getDefault().register(events);
        MineFragment tab = showTab(host, new QqjMineDataBean());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AccountServer.await(() -> events.mineRed != null);
        EventBus.getDefault().unregister(events);
        // The bus delivers the body as a string, so "true" here is the text the tab posted.
        assertEquals("true", events.mineRed);
    }

    /** Adds the mine tab, with bean as its arguments, to host. */
    static MineFragment showTab(AppCompatActivity host, QqjMineDataBean bean) {
        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        MineFragment tab = new MineFragment();
        tab.setArguments(args);
        // commitNow attaches the tab and brings it to the host's lifecycle state before returning,
        // so callers can read its views and fields at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /**
     * Bus subscriber the tests register by hand to record what the tab posts.
     */
    public static class Events {
        /**
         * This is volatile because the bus may write it on another thread while the test thread
         * polls it in await.
         */
        public volatile String mineRed;

        @Subscribe
        public void on(RequestParams params) {
            // Only posts whose url matches are kept, and every other RequestParams event is
            // ignored.
            if ("mine_is_show_mine_red".equals(params.url)) {
                mineRed = params.body;
            }
        }
    }

    @Test
    public void theCustomerServiceRowOpensTheServicePage() {
        Application app = RuntimeEnvironment.getApplication();
        ApiTest.startApp(app);
        server.signIn("13800000023");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 300 ms of main-looper time lets MainActivity's posted startup work build its fragments.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The cast assumes the mine tab is the last page in the pager.
        MineFragment tab = (MineFragment) main.fragments.get(main.fragments.size() - 1);
        main.vp.setCurrentItem(main.fragments.size() - 1);
        // findViewHolderForAdapterPosition returns null until row 2 is bound and laid out, so the
        // test waits for that as well as for the adapter.
        AccountServer.await(() -> tab.buttonAdapter != null && tab.buttonList.findViewHolderForAdapterPosition(2) != null);
        // Activities started during startup are cleared, so the next read returns only what the
        // click starts.
        shadowOf(app).clearNextStartedActivities();
        tab.buttonList.findViewHolderForAdapterPosition(2).itemView.performClick(); // 联系客服
        Intent next = shadowOf(app).getNextStartedActivity();
        // The intent itself is the failure message, so a missing intent fails with "null".
        assertTrue(String.valueOf(next), next != null && next.getStringExtra("url").contains(ApiUrls.servicePagePath + "?"));
    }
}
