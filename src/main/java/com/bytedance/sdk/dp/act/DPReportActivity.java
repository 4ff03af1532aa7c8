/*
 * Shows a report form fragment in its own activity, fed through static fields that launch fills.
 * initReportView reads those fields during onCreate and configures a ReportWidget with the draw
 * params, position and optional source item. When the widget reports a result, the outcome goes to
 * the static result listener and the activity closes.
 */
package com.bytedance.sdk.dp.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.data.ReportItem;
import com.bytedance.sdk.dp.proguard.global.AppContextProvider;
import com.bytedance.sdk.dp.proguard.model.DrawSource;
import com.bytedance.sdk.dp.proguard.report.ReportWidget;

public class DPReportActivity extends BaseActivity {

    /**
     * These static fields are shared by every instance, so a newer launch overwrites the values of
     * an earlier one.
     */
    public static DPWidgetDrawParams drawParams;
    public static int position;
    public static ReportResultListener resultListener;
    public static String reportSource;
    public static DrawSource reportItem;

    public static void launch(DPWidgetDrawParams params, int position, String source,
                              @Nullable DrawSource item,
                              ReportResultListener listener) {
        Intent intent = new Intent(AppContextProvider.getContext(), DPReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextProvider.getContext().startActivity(intent);

        // The fields are assigned after startActivity returns; onCreate reads them later, when the
        // activity is created.
        DPReportActivity.drawParams = params;
        DPReportActivity.position = position;
        DPReportActivity.reportSource = source;
        DPReportActivity.reportItem = item;
        DPReportActivity.resultListener = listener;
    }

    public static ReportResultListener getResultListener() {
        return resultListener;
    }

    /**
     * The close button finishes without calling the result listener; only a finished report
     * notifies it.
     */
    private void initReportView() {
        findViewById(R.id.ttdp_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sets the report top padding on the shared draw params to zero before the widget receives
        // them.
        drawParams.reportTopPadding(0.0F);
        ReportWidget reportView = ReportWidget.newInstance(true)
                .setDrawParams(drawParams)
                .setPosition(position)
                .setListener(new ReportWidget.ReportListener() {
                    @Override
                    public void onReportFinished(boolean success) {
                        getResultListener().onReportResult(success);
                        finish();
                    }

                    @Override
                    public void onItemSelected(ReportItem item) {

                    }

                    @Override
                    public void onItemUnselected(ReportItem item) {

                    }
                });
        // Source and item are passed only when an item was given; otherwise the widget works from
        // params and position alone.
        if (reportItem != null) {
            reportView.setReportData(reportSource, reportItem);
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ttdp_container, reportView.getFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initReportView();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_activity_report;
    }

    /**
     * Left empty so the base class's transparent-window step is skipped and the report page keeps
     * its normal window.
     */
    @Override
    public void setWindowTransparent(@Nullable Window window) {

    }

    public interface ReportResultListener {
        void onReportResult(boolean success);
    }
}
