// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: the report page; with no report service, submitting a report fails.
package com.bytedance.sdk.dp.proguard.report;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.proguard.data.ReportItem;
import com.bytedance.sdk.dp.proguard.model.DrawSource;

/**
 * Unlike the SDK's report page, this one is a blank Fragment, ignores fullScreen and never calls
 * its listener.
 */
public class ReportWidget {
    private final Fragment fragment = new Fragment();
    public DPWidgetDrawParams drawParams;
    public int position;
    public ReportListener listener;
    public String source;
    public DrawSource item;

    public static ReportWidget newInstance(boolean fullScreen) {
        return new ReportWidget();
    }

    public ReportWidget setDrawParams(DPWidgetDrawParams params) { drawParams = params; return this; }
    public ReportWidget setPosition(int position) { this.position = position; return this; }
    public ReportWidget setListener(ReportListener listener) { this.listener = listener; return this; }

    public void setReportData(String source, DrawSource item) {
        this.source = source;
        this.item = item;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public interface ReportListener {
        void onReportFinished(boolean success);

        void onItemSelected(ReportItem item);

        void onItemUnselected(ReportItem item);
    }
}
