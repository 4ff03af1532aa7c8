// Stand-in for the China Telecom one-click login SDK (not served by any registry); one-click login is not available here.
package authsdk.core.account.internal.common.util;


public class ReportBuilder {
    public long costTime;
    public String clientType;
    public String action;
    public String networkType;

    public ReportBuilder setCostTime(long costTime) {
        this.costTime = costTime;
        return this;
    }

    public ReportBuilder setClientType(String clientType) {
        this.clientType = clientType;
        return this;
    }

    public ReportBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public ReportBuilder setNetworkType(String networkType) {
        this.networkType = networkType;
        return this;
    }
}
