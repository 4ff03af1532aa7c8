/*
 * Logs app errors and forwards them to the event API, with a helper that reports an empty user id
 * as such an error.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.renlemex.base.util.SmLog;
import com.renlemex.common.utils.EventApiUtils;

public class EventReporter {
  /**
   * Only an empty or null uid is reported; any other value does nothing.
   */
  public static void validateUid(Context context, String uid) {
    if (TextUtils.isEmpty(uid)) {
      reportError(context, "获取的uid为空");
      SmLog.info("uid==================null");
    }
  }
  public static void reportError(Context context, String data) {
    // Failures while logging or sending are printed and swallowed, so callers never see an
    // exception from here.
    try {
      SmLog.info("eventErr=" + data);
      EventApiUtils.eventAppError(context, data);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
