/*
 * Shows a video ad layout and turns taps into actions based on the bound SmAdInfoBean. onClick
 * first reports the click to the AdListener, then for jump type "2" opens the jump URL in a
 * browser, and for "4" either downloads the APK at once on Wi‑Fi or asks first in a MessageDialog
 * whose buttons go to NativeVideoDialogListener. The download reports to VideoDownloadCallback;
 * both helper classes get this view, and the static access methods let them read adInfo and call
 * loadApk.
 */
package com.pelsavo.novel.utils.adver.sm.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.privalix.baseapplib.BaseApplication;
import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.dialog.MessageDialog;
import com.pelsavo.novel.utils.adver.sm.bean.SmAdInfoBean;

import app.novel.base.utils.adver.feed.callback.AdListener;
import app.novel.base.utils.adver.feed.listener.NativeVideoDialogListener;
import app.novel.base.utils.adver.feed.listener.VideoDownloadCallback;
import app.novel.base.utils.common.NetworkUtils;
import app.novel.base.utils.download.ApkDownloader;

public class SmNativeVideoView extends LinearLayout implements View.OnClickListener {
    public Context context;
    public SmAdInfoBean adInfo;
    public AdListener adListener;

    public SmNativeVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SmNativeVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    // 供外部回调类读取广告信息
    public static SmAdInfoBean accessAdInfo(SmNativeVideoView view) {
        // Returns the field as it is, so null when no bean has been assigned.
        return view.adInfo;
    }

    // 供外部回调类发起下载
    public static void accessLoadApk(SmNativeVideoView view, SmAdInfoBean bean) {
        view.loadApk(bean);
    }

    public final void init() {
        // Both constructors call this after storing context, which the inflater needs.
        LayoutInflater.from(context).inflate(R.layout.sm_nativewater_video_layout, this);
    }

    @Override
    public void onClick(View view) {
        // The ad-body click goes to the listener before any jump, so it fires even when the jump
        // type leads to no action.
        if (view.getId() == R.id.sm_nativewater_ad_layout) {//广告内容
            if (adListener != null) {
                adListener.onAdClick();
            }
            //2：跳转浏览器 4:调起下载，其余不处理
            if (adInfo != null) {
                if ("1".equals(adInfo.getJump_type())) {//不处理

                } else if ("2".equals(adInfo.getJump_type())) {//跳转浏览器
                    gotoBrossw(adInfo.getJump_url());
                } else if ("3".equals(adInfo.getJump_type())) {//不处理

                } else if ("4".equals(adInfo.getJump_type())) {//调起下载
                    // Only an exact "NETWORK_WIFI" result downloads without asking; any other
                    // network type shows a confirmation dialog instead.
                    if ("NETWORK_WIFI".equals(NetworkUtils.getNetType(BaseApplication.getInstance()))) {
                        loadApk(adInfo);
                    } else {
                        MessageDialog messageDialog = new MessageDialog(context);
                        messageDialog.show();
                        // The "NETWORK_" prefix is removed so the message names only the rest of
                        // the type, e.g. "NETWORK_X" reads as X.
                        messageDialog.setMsgTxt("当前网络为" + NetworkUtils.getNetType(BaseApplication.getInstance()).replace("NETWORK_", "") + "网络，开始下载应用？");
                        messageDialog.setState(2);
                        messageDialog.setTitleTxt("温馨提示");
                        messageDialog.setButtonOnClickListener(new NativeVideoDialogListener(this));
                    }
                }
            }
        } else if (view.getId() == R.id.sm_nativewater_closeiv) {//关闭按钮
            if (adListener != null) {
                adListener.onCloseClick();
            }
        }
    }

    public final void gotoBrossw(String url) {
        // A null or empty URL ends the tap here, so a type "2" ad without a jump_url does nothing
        // after the click callback.
        if (TextUtils.isEmpty(url))
            return;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    public final void loadApk(SmAdInfoBean adInfo) {
        BaseApplication.getInstance().showToast("已开始下载");
        // The toast is shown before the URL and app name are handed to ApkDownloader, so it
        // appears even if the download later fails.
        ApkDownloader.download(context, adInfo.getDownload_url(), adInfo.getApp_name(), new VideoDownloadCallback(this));
    }

    public void setAdCallBack(AdListener listener) {
        adListener = listener;
    }
}
