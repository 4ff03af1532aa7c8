/*
 * Explains how to import a book from elsewhere, with all content filled from an ImportTipBean. The
 * dialog shows either a list of steps or a description, plus a row of tag chips and one action
 * button. Both the visible content and the button's action depend on DeviceHelper2.pvInProgress.
 * When it returns false, the step list is hidden and the button opens another app or a browser
 * page; otherwise the button opens the bean's search URI. Tag chips and the search path open links
 * through gotoBrossw, which dismisses first. The page view and button clicks are reported through
 * EventHelper under "import_book_tip".
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.base.util.ApkUtils;
import com.renlemex.common.utils.EventHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.importbook.ImportTipBean;
import com.pelsavo.novel.bean.importbook.ScanBookTagsBean;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.share.DeviceHelper2;
import app.share.WelfareNavigation;
import com.pelsavo.novel.adapter.importbook.ScanBookTipItemAdapter;
import com.zhy.view.flowlayout.TagAdapter;

public class ImportBookTipDialog extends Dialog {
    public Context context;
    public ImportTipBean tipBean;

    public ImportBookTipDialog(Context context, ImportTipBean bean) {
        super(context, R.style.Mydialog);
        this.context = context;
        tipBean = bean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.importbook_tip_dialog_layout);
        TagFlowLayout flowLayout = findViewById(R.id.book_import_tip_taglay);
        RecyclerView lvTip = findViewById(R.id.book_import_tip_lv);
        LinearLayout layoutBtn = findViewById(R.id.book_import_tip_btn);
        TextView desTv = findViewById(R.id.tv_des_book_import_tip);
        // The click handler re-evaluates this check at click time instead of reusing this result.
        if (!DeviceHelper2.pvInProgress(context)) {
            lvTip.setVisibility(View.GONE);
            desTv.setVisibility(View.VISIBLE);
        }
        // Concatenating with "" makes a null message display as the text "null" instead of
        // throwing.
        desTv.setText("" + tipBean.getOtherBookMsg());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        lvTip.setLayoutManager(linearLayoutManager);
        lvTip.setAdapter(new ScanBookTipItemAdapter(context, tipBean.getSteps()));
        layoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DeviceHelper2.pvInProgress(context)) {
                    // An empty package name, or an app that is not installed, falls back to
                    // opening getOtherBookAddress through WelfareNavigation. Only an installed
                    // package is launched directly.
                    if (TextUtils.isEmpty(tipBean.getPackName()) || !ApkUtils.isApkInstalled(context, tipBean.getPackName())) {

                        WelfareNavigation.openUrlInBrowser(context, tipBean.getOtherBookAddress(), tipBean.getPackName());
                    } else {
                        ApkUtils.startApp(context, tipBean.getPackName());
                    }
                } else {
                    gotoBrossw(tipBean.getSearch());
                }
                // This report is recorded whichever branch ran.
                EventHelper.eventClickPosition(context, "import_book_tip");
            }
        });
        findViewById(R.id.book_import_tip_cannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImportBookTipDialog.this.dismiss();
            }
        });
        // Each tag becomes an inflated chip with a fixed background and text colour. Tapping the
        // chip opens the tag's URL and reports importBook with code 7 and the tag name.
        flowLayout.setAdapter(new TagAdapter<ScanBookTagsBean>(tipBean.getTags()) {
            @Override
            public View getView(FlowLayout parent, int position, final ScanBookTagsBean s) {
                View view = LayoutInflater.from(context).inflate(R.layout.book_deatial_tag_tv_layout, parent, false);
                TextView label = view.findViewById(R.id.bookdeatial_tag_tv);
                CardView cardView = view.findViewById(R.id.hhuwyy_cardview);
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.f5f6f7));
                label.setTextColor(context.getResources().getColor(R.color.c2b3138));
                label.setText(s.getName());
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // gotoBrossw has already dismissed the dialog by the time this report is
                        // sent.
                        gotoBrossw(s.getUrl());
                        AppEventHttpUtils.importBook(7, s.getName());
                    }
                });
                return view;
            }
        });


        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // For example, a 1080 px display width yields 810 px.
        wl.width = (int) (UIUtils.getInstance(context).displayMetricsWidth / 4f * 3);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.windowAnimations = R.style.MyDialogAnimation;
        window.setAttributes(wl);
        EventHelper.eventShowPagePosition(context, "import_book_tip");
    }

    /**
     * Opens uri with an ACTION_VIEW intent, so whichever app handles that scheme receives it; for
     * http links this is usually a browser. The dialog is dismissed before the activity starts.
     */
    private void gotoBrossw(String uri) {
        ImportBookTipDialog.this.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(uri);
        intent.setData(content_url);
        context.startActivity(intent);
    }
}
