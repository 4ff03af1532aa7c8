package com.pelsavo.novel.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renlemex.base.http.ServerAddress;
import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.QqjApiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import d.k.b.callback.StatusCallback;

/**
 * The agreement link as the app opens it (AgreementDialog: ComWebviewActivity type 1): the page
 * shows the user agreement address from the server's start-up config, under its own title.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreComWebviewTest {

    @Test
    public void typeOneOpensTheAgreementFromTheStartUpConfig() throws InterruptedException {
        // SharedPreferencesUtils and UserInfoHelper keep earlier tests' preferences and user statically
        SharedPreferencesUtils.getInstance().map.clear();
        UserInfoHelper.userInfoHelper = null;
        AtomicReference<String> done = new AtomicReference<>();
        QqjApiHelper.getInstance().initApp(RuntimeEnvironment.getApplication(), new StatusCallback() {
            @Override
            public void onSuccess() {
                done.set("ok");
            }

            @Override
            public void onError(String msg) {
                done.set(msg);
            }
        });
        for (int i = 0; i < 300 && done.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("ok", done.get());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComWebviewActivity.class).putExtra("type", 1);
        ComWebviewActivity activity = Robolectric.buildActivity(ComWebviewActivity.class, intent).setup().get();

        assertEquals(ServerAddress.resolve("https://res.service.example/html/yhxy.html"),
                shadowOf((android.webkit.WebView) activity.webView.getView()).getLastLoadedUrl());
        TextView title = activity.comTopView.findViewById(com.pelsavo.novel.R.id.com_top_title_tv);
        assertEquals("用户协议", title.getText().toString());
        assertTrue(activity.comTopView.isShown());
    }
}
