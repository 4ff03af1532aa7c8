/*
 * One test builds a PangrowthConfig with a host red-package function, login service, red config
 * and video config, and passes it to initReward. It then checks the red-package SDK's flags. It
 * checks that RedPackageManager's function forwards openSchema to the host's function. Finally it
 * checks that an account update sets the lucky-cat user id.
 */
package com.bytedance.pangrowthsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.bytedance.pangrowthsdk.config.RedConfig;
import com.bytedance.pangrowthsdk.config.VideoConfig;
import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageManager;
import com.bytedance.pangrowthsdk.luckycat.repackage.LuckycatGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pangrowth initialises its parts with the host's config and hands red-package calls to the host's functions. */
@RunWith(RobolectricTestRunner.class)
public class PangrowthTest {
    @Test
    public void initRewardWiresRedPackageFunctionsDpAndAccount() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous class record the schema it was given.
        final String[] opened = {null};
        AbsRedPackageFunc hostFunc = new AbsRedPackageFunc() {
            @Override
            public boolean openSchema(Context context, String schema) {
                opened[0] = schema;
                return true;
            }
        };
        // initDpSDK(true) is what the later getIsPangrowthInitInnerDp assertion checks; microgame
        // init is turned off.
        PangrowthConfig config = new PangrowthConfig.Builder().appId("1001").initDpSDK(true).initMicroGame(false)
                .loginService(new AbsLoginService() { })
                .redConfig(new RedConfig.Builder().redPackageFunction(hostFunc).treasureBoxAdId("t")
                        .excitingAdId("e").signInAdId("s").luckycatSecureKey("key").build())
                .videoConfig(new VideoConfig.Builder().dpPartner("partner").dpSecureKey("secure").build())
                .build();

        PangrowthRewardSDK.initReward(config, app);

        assertTrue(RedPackageSDK.isInitEmpower());
        assertTrue(RedPackageSDK.getIsPangrowthInitInnerDp());
        // The function held by RedPackageManager must pass the call on to hostFunc: opened[0]
        // changes only if the host's openSchema ran.
        assertTrue(RedPackageManager.getInstance().getPackageFunc().openSchema(app, "sslocal://task"));
        assertEquals("sslocal://task", opened[0]);
        PangrowthAccount account = new PangrowthAccount();
        account.setUserId(42);
        PangrowthRewardSDK.updateAccount(account);
        // After updateAccount with user id 42, the lucky-cat globals must hold a user id.
        assertNotNull(LuckycatGlobals.getLuckycatUserId());
    }
}
