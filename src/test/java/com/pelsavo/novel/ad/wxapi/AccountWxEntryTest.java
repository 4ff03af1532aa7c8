/*
 * Checks how a WXEntryActivity handles a successful WeChat sign-in answer. It is created, handed a
 * SendAuth.Resp that carries a code, and the RequestParams events it posts on the default EventBus
 * are collected by this test object. Two events must arrive in order, login and then binding, each
 * with the code as its body, and the activity must be finishing afterwards.
 */
package com.pelsavo.novel.ad.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.RequestParams;

/** WeChat sign-in answer: the code goes out to the login page and to WeChat binding, and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class AccountWxEntryTest {
    /**
     * With the default thread mode, EventBus calls onEvent on the posting thread, so this list is
     * complete by the time onResp returns.
     */
    private final List<RequestParams> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(RequestParams event) {
        posted.add(event);
    }

    @Test
    public void grantedAuthPostsTheCodeForLoginAndBinding() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        // Registering only around onResp means just that call's events are counted. The finally
        // block unregisters even if onResp throws, so this object receives no events in later
        // tests.
        EventBus.getDefault().register(this);
        try {
            entry.onResp(resp);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(2, posted.size());
        assertEquals("login_wx_success", posted.get(0).url);
        assertEquals("wx-code-1", posted.get(0).body);
        assertEquals("bind_wx", posted.get(1).url);
        assertEquals("wx-code-1", posted.get(1).body);
        assertTrue(entry.isFinishing());
    }
}
