// Stand-in for the China Telecom one-click login SDK (not served by any registry); one-click login is not available here.
package authsdk.core.account.internal.common.util;

import java.util.HashMap;

public class ReportManager {
    private static final HashMap<String, ReportBuilder> REPORTS = new HashMap<>();

    public static synchronized ReportBuilder getReport(String accessCode) {
        ReportBuilder builder = REPORTS.get(accessCode);
        if (builder == null) {
            builder = new ReportBuilder();
            REPORTS.put(accessCode, builder);
        }
        return builder;
    }
}
