package com.renlemex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelsavo.novel.tinker.TestMyApp;
import com.renlemex.api.EndIncentiveVideoApi;
import com.renlemex.api.StartIncentiveVideoApi;
import com.renlemex.base.http.HttpCallback;
import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.common.api.GetUserInfoApi;
import com.renlemex.common.http.BaseRequestParams;
import com.renlemex.common.utils.AppReadFiled;

import com.renlemex.common.api.BaseApi;

import app.util.DeviceInfoUtils;
import d.k.b.callback.ResultCallback;
import d.k.b.callback.StatusCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The HTTP API layers (common/api on RestClient, renlemex/api on OkHttp tasks) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        freshInstall();
    }

    /** The helpers keep the stored user and config in statics; each test starts as a new install. */
    public static void freshInstall() {
        UserInfoHelper.userInfoHelper = null;
        UserInfoHelper.infoBean = null;
        QqjInitInfoHelper.initInfoHelper = null;
        SharedPreferencesUtils.instance = null;
    }

    /** Waits on the main looper, where both layers answer, until the callback has set a value; its clock moves with the wait, so a pending frame can't hold the answer back. */
    public static <T> T await(AtomicReference<T> ref) {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no answer", ref.get());
        return ref.get();
    }

    /** Sends one request through the app's API layer: its parsed results, or "code msg" on an error. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object call(BaseApi api, Object params) {
        AtomicReference<Object> ref = new AtomicReference<>();
        api.request(RuntimeEnvironment.getApplication(), params, new ResultCallback() {
            @Override
            public void onSuccess(Object results) {
                ref.set(results);
            }

            @Override
            public void onError(int code, String msg) {
                ref.set(code + " " + msg);
            }
        });
        return await(ref);
    }

    public static void startApp(Application app) {
        AtomicReference<String> done = new AtomicReference<>();
        QqjApiHelper.getInstance().initApp(app, new StatusCallback() {
            @Override
            public void onSuccess() {
                done.set("ok");
            }

            @Override
            public void onError(String msg) {
                done.set("error " + msg);
            }
        });
        assertEquals("ok", await(done));
    }

    @Test
    public void appLoadThenGuestRegistrationStoresConfigAndUser() {
        startApp(app);
        assertFalse(UserInfoHelper.getInstance().getUid(app).isEmpty());
        assertFalse(UserInfoHelper.getInstance().getDev(app).isEmpty());
        assertEquals("http://h5.service.example", QqjInitInfoHelper.getInstance().getH5BaseUrl(app));

        // the stored guest is known to the server: its info comes back parsed
        AtomicReference<GetUserInfoApi.Results> info = new AtomicReference<>();
        new GetUserInfoApi().request(app, new GetUserInfoApi.Params(), new ResultCallback<GetUserInfoApi.Results>() {
            @Override
            public void onSuccess(GetUserInfoApi.Results results) {
                info.set(results);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        assertEquals(UserInfoHelper.getInstance().getUid(app), await(info).data.uid);
    }

    /** The app name an earlier start stored for this version goes out as the common app_name in a new process. */
    @Test
    public void storedAppNameGoesOutWithTheCommonParameters() {
        AppReadFiled.getInstance().saveString(app, "appname" + DeviceInfoUtils.getVersionName(app), "Novel");
        DeviceInfoUtils.appName = ""; // a new process
        assertEquals("Novel", BaseRequestParams.getParams(app, null).get("app_name"));
    }

    @Test
    public void unreachableServerIsReportedAsNetworkError() {
        TestMyApp.server().stop();
        AtomicReference<Integer> code = new AtomicReference<>();
        new GetUserInfoApi().request(app, new GetUserInfoApi.Params(), new ResultCallback<GetUserInfoApi.Results>() {
            @Override
            public void onSuccess(GetUserInfoApi.Results results) {
                code.set(0);
            }

            @Override
            public void onError(int c, String msg) {
                code.set(c);
            }
        });
        assertEquals(-314, (int) await(code));
    }

    @Test
    public void incentiveVideoStartAndEndGiveTheRewardOnce() {
        startApp(app);
        String common = "?uid=" + UserInfoHelper.getInstance().getUid(app) + "&dev=" + UserInfoHelper.getInstance().getDev(app);
        StartIncentiveVideoApi.Params start = new StartIncentiveVideoApi.Params();
        start.fullParams = common;
        start.type = 1;
        AtomicReference<Object> started = new AtomicReference<>();
        new StartIncentiveVideoApi().sendWithAuth(start, app, new Answer(started));
        String st = ((StartIncentiveVideoApi.Results) await(started)).data.st;

        EndIncentiveVideoApi.Params end = new EndIncentiveVideoApi.Params();
        end.fullParams = common;
        end.type = 1;
        end.st = st;
        AtomicReference<Object> ended = new AtomicReference<>();
        new EndIncentiveVideoApi().sendWithAuth(end, app, new Answer(ended));
        assertTrue(((EndIncentiveVideoApi.Results) await(ended)).data.coin > 0);

        // the same st a second time: the server's error code and message reach the caller
        AtomicReference<Object> again = new AtomicReference<>();
        new EndIncentiveVideoApi().sendWithAuth(end, app, new Answer(again));
        assertEquals("-1 视频未播放完成", await(again));
    }

    /** Parsed results on code 0, else "code msg". */
    static class Answer implements HttpCallback<Object> {
        final AtomicReference<Object> ref;

        Answer(AtomicReference<Object> ref) {
            this.ref = ref;
        }

        @Override
        public void onFail(Exception e) {
            ref.set(e);
        }

        @Override
        public void onNetworkException(Exception ex) {
            ref.set(ex);
        }

        @Override
        public void onResponse(int code, String message, Object obj) {
            ref.set(code == 0 ? obj : code + " " + message);
        }
    }
}
