package app.sdk.core.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renlemex.base.util.SmLog;

/**
 * Opens what a web page asks for in gotoIntent: an intent URI ("intent:...#Intent;...;end") or a
 * plain URI, which is viewed.
 */
public class IntentUtils {

    public static void startActivity(Context context, String intentUri) {
        try {
            Intent intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            SmLog.warn("gotoIntent: " + e);
        }
    }
}
