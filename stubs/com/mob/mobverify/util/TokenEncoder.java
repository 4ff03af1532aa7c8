// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.util;

import android.util.Base64;

public class TokenEncoder {
    public static String encode(String text) throws Exception {
        return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
