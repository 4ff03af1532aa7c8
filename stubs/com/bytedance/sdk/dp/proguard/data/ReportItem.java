// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: one report reason.
package com.bytedance.sdk.dp.proguard.data;

public class ReportItem {
    public int id;
    public String text;
}
