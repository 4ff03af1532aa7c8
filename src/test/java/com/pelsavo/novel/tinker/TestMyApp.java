package com.pelsavo.novel.tinker;

import android.app.Activity;
import android.content.Context;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.dp.proguard.global.AppContextProvider;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.db.Constant;
import com.pelsavo.novel.pagereader.db.FileUtils;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.utils.SharedPreUtils;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.book.BookInfoManager;
import com.pelsavo.novel.utils.book.download.BookCacheUtils;
import com.renlemex.base.http.ServerAddress;
import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

import ad.core.limit.AdRequestLimiter;
import ad.popup.FloatDialogManager;
import ad.popup.SecondCounter;
import ad.popup.ViewCountManager;
import ad.sdk.core.AdManager;
import stubserver.StubServer;

/**
 * The manifest's MyApp as the tests start it (Robolectric starts Test + the Application's name
 * when that class exists): unless the test has already pointed the app at a server, the app's
 * servers (novel.server) point at a stub server on 127.0.0.1 before the app starts, so the
 * start's own requests (the patch check...) are answered here. Each test is a new start: a new
 * stub server, and the preferences, user, book database, router and event bus that the app keeps in
 * statics are dropped.
 */
public class TestMyApp extends MyApp {
    private static StubServer server;

    /** The stub server this test's app points at, for the server's test hooks (setPaid, sentCode...). */
    public static StubServer server() {
        return server;
    }

    @Override
    public void attachBaseContext(Context base) {
        SharedPreferencesUtils.instance = null;
        UserInfoHelper.userInfoHelper = null;
        UserInfoHelper.infoBean = null;
        QqjInitInfoHelper.initInfoHelper = null;
        AdManager.instance = null; // the ad layer: its configuration, code ids and shown ads
        AdRequestLimiter.instance = null; // its request times are on SystemClock, which each test starts again
        ViewCountManager.instance = null; // its exposure timers, one per ad id, of an earlier test's views
        SecondCounter.instance = null; // the reward video's seconds timer
        FloatDialogManager.instance = null; // no download badge of an earlier test's ad on this test's screens
        BookCacheUtils.bookCacheUtils = null; // no chapter download of an earlier test is taken as still running
        ToastUtils.toastUtils = null; // its last toast's time: a toast of an earlier test's last second would silence this test's first
        drop(BookRepository.class, "sInstance");
        drop(SharedPreUtils.class, "sInstance"); // the reader's settings
        drop(ReadSettingManager.class, "sInstance");
        drop(EventBus.class, "defaultInstance"); // no screen of an earlier test hears events
        BookInfoManager.manager = null; // no book in hand from an earlier test (its database is gone)
        AppContextProvider.setContext(null); // the content platform holds no earlier test's app: this test's app start sets it again
        try {
            Field routed = ARouter.class.getDeclaredField("hasInit"); // routes open on this test's app
            routed.setAccessible(true);
            routed.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        String set = System.getProperty(ServerAddress.PROPERTY);
        if (set == null || server != null && set.equals(server.url())) {
            if (server != null) {
                server.stop();
            }
            server = StubServer.start(0);
            System.setProperty(ServerAddress.PROPERTY, server.url());
        }
        super.attachBaseContext(base);
    }

    private static void drop(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Robolectric ends each test here: the server goes with it, so the test's late requests can't reach the next test. */
    @Override
    public void onTerminate() {
        super.onTerminate();
        for (Activity open : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (open instanceof ReadActivity && ((ReadActivity) open).lookTimeUtils != null) {
                ((ReadActivity) open).lookTimeUtils.destroyRead(); // a reader the test left open: its real-time timer would load banners in later tests
            }
        }
        if (server != null) {
            server.stop();
        }
        FileUtils.deleteFile(Constant.BOOK_CACHE_PATH); // the chapter texts cached in this test go with its app data
        FileUtils.deleteFile(Constant.AUDIO_CACHE_PATH); // and the chapter audio it downloaded, which the player would play instead of the server's
        FileUtils.deleteFile(Constant.TXT_DOWN_PATH);
    }
}
