package com.pelsavo.novel.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.renlemex.common.ApiTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.model.Offset;

/**
 * HttpCall, the app's request layer, on a failed answer (its success path is ServerBooksTest):
 * the server's message goes to errorMsg, and a "log in first" code (-101) is also posted for the
 * main screen as Offset 8.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpCallTest {

    /** Keeps the answer (a bean, or the error message) and whether complete() came. */
    private static class Answer implements HttpCallLinster {
        final AtomicReference<Object> ref = new AtomicReference<>();
        final AtomicBoolean completed = new AtomicBoolean();

        @Override
        public void success(ComBaseBean value) {
            ref.set(value);
        }

        @Override
        public void errorMsg(String msg) {
            ref.set(msg);
        }

        @Override
        public void complete() {
            completed.set(true);
        }
    }

    private static Object get(String url, HashMap<String, String> params, TypeToken<?> type) {
        Answer answer = new Answer();
        HttpCall.create().get(params, HttpContents.BASE_URL, url, type, answer);
        return ApiTest.await(answer.ref);
    }

    public static class Tabs {
        public Offset offset;

        @Subscribe
        public void on(Offset offset) {
            this.offset = offset;
        }
    }

    @Test
    public void aLoginAnswerGoesToErrorMsgAndAsksTheMainScreenForTab8() {
        Tabs tabs = new Tabs();
        EventBus.getDefault().register(tabs);
        try {
            // no user yet: the server answers -101
            assertEquals("请先登录", get(HttpContents.USER_INFO, new HashMap<>(), new TypeToken<ComBaseBean<Object>>() {
            }));
            assertEquals(8, tabs.offset.getPosition());
        } finally {
            EventBus.getDefault().unregister(tabs);
        }
    }

    @Test
    public void aFailedPostStillCompletes() {
        Answer answer = new Answer();
        // nothing listens on port 1 of this machine: the POST ends in a network error
        HttpCall.create().post(new HashMap<String, String>(), "http://127.0.0.1:1/", HttpContents.START_DEVICE_URL, new TypeToken<ComBaseBean<Object>>() {
        }, answer);
        assertTrue(ApiTest.await(answer.ref) instanceof String);
        assertTrue("complete() not called after the failed POST", answer.completed.get());
    }
}
