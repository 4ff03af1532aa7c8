/*
 * Shows the end-of-playback page: the ad icon, title, description, an action button, a replay
 * button and a close icon. init inflates the layout and attaches the close, action and replay
 * buttons to listener objects that receive this view. Those listeners can read the view's state
 * through the static accessors finishCallbackOf, adInfoOf and contextOf. The callback is supplied
 * afterwards through setOnPlayFinshCallback. layoutViews switches the page to a compact form, and
 * showCloseButton reveals the close icon.
 */
package com.pelsavo.ad.sm.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import core.support.image.loader.ImageLoader;
import core.app.ad.callback.PlayFinishCallback;
import core.app.ad.util.DensityUtil;
import core.app.ad.view.listener.PlayFinishCloseClickListener;
import core.app.ad.view.listener.PlayFinishActionClickListener;
import core.app.ad.view.listener.PlayFinishReplayClickListener;

import com.pelsavo.ad.R;
import com.pelsavo.ad.api.InnerAdContentApi;

/**
 * 播放结束页
 */
public class SmPlayFinishView extends LinearLayout implements View.OnClickListener {
    public ImageView icom;
    public TextView tvTitle;
    public TextView tvDes;
    public ImageView ivClose;
    public TextView actionBtn;
    public TextView replayBtn;
    public Context context;
    public InnerAdContentApi.SmAdInfoBean adInfo;
    /**
     * adInfo is assigned before init so that init can fill in the texts and the icon.
     */
    public SmPlayFinishView(Context context,InnerAdContentApi.SmAdInfoBean adInfo) {
        super(context);
        this.context = context;
        this.adInfo = adInfo;
        init();
    }

    /**
     * These static accessors return the fields directly. finishCallback is null until
     * setOnPlayFinshCallback has been called.
     */
    public static PlayFinishCallback finishCallbackOf(SmPlayFinishView view) {
        return view.finishCallback;
    }

    public static InnerAdContentApi.SmAdInfoBean adInfoOf(SmPlayFinishView view) {
        return view.adInfo;
    }

    public static Context contextOf(SmPlayFinishView view) {
        return view.context;
    }

    public SmPlayFinishView(Context context, @Nullable AttributeSet attrs ) {
        super(context,attrs);
        this.context = context;
        // adInfo is still null on this path, so init skips the ad content.
        init();
    }
    public SmPlayFinishView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        this.context = context;
        init();
    }
    /**
     * 显示关闭按钮
     */
    public void showCloseButton() {
        // This is the only place in the class that changes the close icon's visibility.
        ivClose.setVisibility(View.VISIBLE);
    }

    /**
     * 布局
     */
    public void layoutViews() {
        //ICOM
        LinearLayout.LayoutParams icomLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The icon is fixed at 40 dp square, converted to pixels by DensityUtil.
        icomLayoutParams.width = DensityUtil.dp2px(context, 40);
        icomLayoutParams.height = DensityUtil.dp2px(context, 40);
        icom.setLayoutParams(icomLayoutParams);
        //标题
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title gets 45 dp margins on each side and 6 dp above and below.
        titleParams.leftMargin = DensityUtil.dp2px(context, 45);
        titleParams.rightMargin = DensityUtil.dp2px(context, 45);
        titleParams.topMargin = DensityUtil.dp2px(context, 6);
        titleParams.bottomMargin = DensityUtil.dp2px(context, 6);
        tvTitle.setLayoutParams(titleParams);
        // The size passed to setTextSize is in sp and is scaled by the view itself.
        tvTitle.setTextSize(8);
        //描述
        LinearLayout.LayoutParams desParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        desParams.leftMargin = DensityUtil.dp2px(context, 45);
        desParams.rightMargin = DensityUtil.dp2px(context, 45);
        desParams.bottomMargin = DensityUtil.dp2px(context, 8);
        tvDes.setLayoutParams(desParams);
        // The description text is 6 sp, which is smaller than the 8 sp title.
        tvDes.setTextSize(6);
        //重播按钮
        replayBtn.setVisibility(GONE);
    }

    /**
     * 初始化布局
     */
    public final void init() {
        //初始化ui
        LayoutInflater.from(context).inflate(R.layout.qqj_sdk_sm_play_finish_layout, this);
        tvTitle = findViewById(R.id.tv_title_sm_play_finish);
        tvDes = findViewById(R.id.tv_des_sm_play_finish);
        icom = findViewById(R.id.icom_sm_play_finish);
        ivClose = findViewById(R.id.iv_close_sm_play_finish);
        actionBtn = findViewById(R.id.tvbtn_sm_play_finish);
        replayBtn = findViewById(R.id.replay_sm_play_finish);
        // The close listener is attached before the adInfo check, so closing works even when there
        // is no ad data.
        ivClose.setOnClickListener(new PlayFinishCloseClickListener(this));
        // Without adInfo, the texts and the icon keep whatever the layout defines.
        if (adInfo != null) {
        tvTitle.setText(adInfo.getAdTitle());
        // The app name and the description are joined with two spaces, the same way as in the
        // native watermark view.
        tvDes.setText(adInfo.getApp_name() + "  " + adInfo.getAd_desc());
        // An empty button name leaves the action button's label from the layout unchanged.
        if(!TextUtils.isEmpty(adInfo.getAd_btn_name())){
            actionBtn.setText(adInfo.getAd_btn_name());
        }
        ImageLoader.loadImage(context, adInfo.getApp_icon(), icom, 0, 0);
        }
        actionBtn.setOnClickListener(new PlayFinishActionClickListener(this));
        replayBtn.setOnClickListener(new PlayFinishReplayClickListener(this));
    }


    /**
     * Clicks are handled by the listener objects set in init, so this method does nothing.
     */
    @Override
    public void onClick(View v) {

    }
    /**
     * 视频播放结束回调监听
     */
    public PlayFinishCallback finishCallback;
    /**
     * The listeners receive this view rather than the callback, so a callback set after
     * construction can still be reached through finishCallbackOf.
     */
    public void setOnPlayFinshCallback(PlayFinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

}
