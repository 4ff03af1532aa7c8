// Stand-in for the China Telecom one-click login SDK (not served by any registry); one-click login is not available here.
package authsdk.core.account.internal.common.util;


public class TokenUtils {
    /** The answer handed back when the user leaves the page: cancelled, no token. */
    public static String getResult() {
        return "{\"result\":80200,\"msg\":\"user cancelled\"}";
    }
}
