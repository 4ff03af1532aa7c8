/*
 * Presents an app-update prompt built from an UpdataBean: the version, title and description text,
 * a header scaled to the dialog width, and one action button. Tapping the button reports event 20.
 * It then opens the bean's app-store link in a browser, or, when that link is empty, hides the
 * button, shows a progress bar with a maximum of 100 and starts an in-app download with a
 * DownloadListener bound to this dialog. A way value of 2 marks a forced update: the close icon is
 * hidden, outside taps are ignored and onKeyDown refuses every key.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.user.UpdataBean;
import com.pelsavo.novel.utils.file.DownloadFileUtil;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.novel.view.dialog.listener.DownloadListener;

public class UpdataAppDialog extends Dialog implements View.OnClickListener {
    public Context context;

    /**
     * The bean must not be null, because onCreate reads it without a check.
     */
    public UpdataAppDialog(@NonNull Context context, UpdataBean bean) {
        super(context, R.style.Mydialog);
        this.context = context;
        this.updataBean = bean;
    }

    public UpdataBean updataBean;
    public TextView titleTv;
    public ProgressBar progressBar;
    public TextView msgTv;
    public TextView btnTv;
    public TextView protv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_app_dialog_layout);
        // The same width is used for both the header and the window, so the two always match.
        int wSize = (int) (UIUtils.getInstance(context).displayMetricsWidth / 4f * 3f);
        ImageView updataApiIv = (ImageView) findViewById(R.id.updata_app_iv);
        FrameLayout toplayout = findViewById(R.id.updata_apptop_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = wSize;


        // Scales the header to a 260 by 167.5 design ratio. With wSize 810, bi is about 3.115 and
        // the height comes to 521 px after truncation.
        double bi = Double.parseDouble(wSize + "") / Double.parseDouble("260");
        layoutParams.height = (int) (bi * 167.5);
        toplayout.setLayoutParams(layoutParams);

        TextView versionTv = findViewById(R.id.updata_app_version_tv);
        versionTv.setText(updataBean.getApp_version());
        titleTv = (TextView) findViewById(R.id.updata_app_title_tv);
        progressBar = (ProgressBar) findViewById(R.id.updata_app_prross);

        msgTv = (TextView) findViewById(R.id.updata_app_msg_tv);
        btnTv = (TextView) findViewById(R.id.updata_app_btn_tv);
        protv = (TextView) findViewById(R.id.updata_app_btn_tv2);
        // Starts empty; status text appears only once a download begins.
        protv.setText("");

        findViewById(R.id.updata_app_closeiv).setOnClickListener(this);
        btnTv.setOnClickListener(this);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        titleTv.setText(updataBean.getDialog_title());
        msgTv.setText(updataBean.getDialog_desc());

        // Way 2 is the forced mode, with no close icon and no outside cancel; any other value
        // allows both.
        if (updataBean.getWay() == 2) { //强制
            setCanceledOnTouchOutside(false);
            findViewById(R.id.updata_app_closeiv).setVisibility(View.GONE);
        } else {
            setCanceledOnTouchOutside(true);

        }

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = wSize; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.windowAnimations = R.style.MyDialogAnimation;
        dialogWindow.setAttributes(lp);

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.updata_app_closeiv) {
            dismiss();
        } else if (v.getId() == R.id.updata_app_btn_tv) { // 下载或者跳转浏览器
            AppEventHttpUtils.event(20);
            // An empty store URL selects the in-app download; a non-empty one skips the download
            // and opens the link instead.
            if (TextUtils.isEmpty(updataBean.getApp_store_url())) {
                // The button is hidden as the download starts, so a second tap cannot start
                // another download.
                btnTv.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                protv.setText("下载准备中...");
                DownloadFileUtil.getInstance().downloadFile(1, context, updataBean.getDownload_url(), "app更新", new DownloadListener(this));
            } else {
                gotoBrossw(updataBean.getApp_store_url());
            }
        }
    }

    private void gotoBrossw(String url) {
        // 启动浏览器
        Intent intent = new Intent();
        // ACTION_VIEW with the parsed URL lets the system choose an app that can open the link.
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // In forced mode, returning false without calling super skips Dialog's back-key tracking,
        // so the back key does not close the dialog. Any other way value keeps the default key
        // handling.
        if (updataBean != null && updataBean.getWay() == 2) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


}
