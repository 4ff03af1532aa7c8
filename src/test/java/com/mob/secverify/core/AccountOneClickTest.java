/*
 * With no carrier SDK present, the tests check three things. The login initializer returns a
 * config error and no adapter. A forced device-id refresh does not return the value cached in the
 * ParamBuilder singleton. The telecom AuthActivity finishes during create.
 */
package com.mob.secverify.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import cn.com.chinatelecom.account.sdk.ui.AuthActivity;

import com.mob.mobverify.core.ParamBuilder;
import com.mob.secverify.common.exception.VerifyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** One-click login: with no carrier SDK here, the verify code reports it unavailable and falls back. */
@RunWith(RobolectricTestRunner.class)
public class AccountOneClickTest {

    @Test
    public void noCarrierGivesNoLoginAdapterButTheConfigError() {
        // The result array holds the error in slot 0 and the adapter in slot 1; with an empty map
        // the adapter slot must stay null.
        Object[] result = LoginInitializer.initLoginAdapter(new HashMap());
        assertNull(result[1]);
        assertEquals(6119401, ((VerifyException) result[0]).getCode());
    }

    @Test
    public void aForcedDeviceIdRefreshDoesNotHandBackTheCachedId() {
        ParamBuilder builder = ParamBuilder.getInstance();
        // The cached id is written straight into the singleton, so getDUID(true) is checked
        // against a known cached value.
        builder.duid = "cached-duid";
        assertNotEquals("cached-duid", builder.getDUID(true));
    }

    @Test
    public void telecomAuthPageClosesWithoutItsSdkConfig() {
        // Only create is run; the page must already be finishing at that point.
        AuthActivity page = Robolectric.buildActivity(AuthActivity.class).create().get();
        assertTrue(page.isFinishing());
    }
}
