/*
 * Shows a reward prompt for listening tasks, and its text and outcome depend on which of the four
 * setters ran last. Each setter fills the title, message, description and button, and records
 * showType and the ad position key position2. onCreate sizes every child from a 320-unit design
 * width, scaled to the screen width minus 32dp, and moves the ad view held by ListenTaskHelper
 * into adLay. Tapping the button plays a video, and when it finishes the dialog closes and grants
 * the reward that matches showType. Dismissal resets the ad for position2 and shows an
 * interstitial unless a video has completed.
 */
package com.pelsavo.novel.customview.dialog.listen;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.common.utils.EventHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.api.listen.ListenAddTimeApi;
import com.pelsavo.novel.api.listen.ListenGetActivityRewardApi;
import com.pelsavo.novel.api.listen.ListenGetTimeRewardApi;
import com.pelsavo.novel.api.listen.ListenSpeedApi;
import com.pelsavo.novel.utils.adver.AdViewUtils;
import com.pelsavo.novel.utils.listen.ListenTaskHelper;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.UIUtils;

import core.novel.app.event.listen.ListenEvent;
import app.share.TaskKeys;

import org.greenrobot.eventbus.EventBus;

/*任务奖励弹窗*/
public class ListenBookVideoDialog extends Dialog implements View.OnClickListener{
    public Context context;

    public TextView tvTitle,tvMsg,tvDes;
    public FrameLayout adLay;
    public TextView tvNext,tvBtn;
    /**
     * 增加免费听书时长
     */
    public static final int ADD_FREE_TIME_TYPE = 2;
    /**
     * 时长任务奖励
     */
    public static final int TIME_TASK_TYPE = 4;
    /**
     * 活动任务奖励
     */
    public static final int ACTIVITY_TASK_TYPE = 1;
    /**
     * 翻倍时长
     */
    public static final int ADD_SPEED_TYPE = 3;

    /**
     * Stays 0 until a setter runs. With 0, a finished video still dismisses the dialog but grants
     * nothing.
     */
    public int showType = 0;

    public int dialogWidth;

    /**
     * Kept by the task setters so the video callback can pass taskId, ids and multiple to
     * rewardDouble.
     */
    public ListenGetTimeRewardApi.Data timeRewardApi;
    public ListenGetActivityRewardApi.Data activityRewardApi;

    /**
     * Passed to showVideo and resetAd, and stays null if no setter was called.
     */
    public String position2 ;

    /**
     * Cleared once a video finishes and never set back, so from then on dismissing this instance
     * skips the interstitial.
     */
    public boolean canShowInAd = true;

    public ListenBookVideoDialog(Context context) {
        super(context, R.style.base_dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liten_book_video_dailog_layout);
        LinearLayout layBg = (LinearLayout) findViewById(R.id.lay_bg_book_video_dia);
        tvTitle = (TextView) findViewById(R.id.tv_title_book_video_dia);
        tvMsg = (TextView) findViewById(R.id.tv_msg_book_video_dia);
        tvDes = (TextView) findViewById(R.id.tv_des_book_video_dia);

        FrameLayout layBtn = (FrameLayout) findViewById(R.id.lay_btn_book_video_dia);
        adLay = (FrameLayout) findViewById(R.id.lay_ad_book_video_dia);
        tvNext = (TextView) findViewById(R.id.tv_next_book_video_dia);
        tvBtn = (TextView) findViewById(R.id.tv_btn_msg_book_video_dia);

        layBtn.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        findViewById(R.id.iv_close_book_video_dia).setOnClickListener(this);

        // With a 1080px screen at density 3, this gives 1080 - 96 = 984.
        dialogWidth = (int) UIUtils.getInstance(context).displayMetricsWidth- BaseUiUtils.dpToPx(context,32);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = dialogWidth;
        // Keeps the design ratio of 320 by 406, so a width of 984 gives a height of 984 * 406 /
        // 320 = 1248.
        layoutParams.height = (int) (dialogWidth * 406d/320d);

        layBg.setLayoutParams(layoutParams);

        // Every margin below is a design value from the 320-wide layout, scaled by getDp.
        setLayoutParams(tvTitle,getDp(15,dialogWidth));
        setLayoutParams(tvMsg,getDp(41,dialogWidth));
        setLayoutParams(tvDes,getDp(4,dialogWidth));
        setBtnLayoutParams(layBtn,getDp(22,dialogWidth),dialogWidth);
        layBtn.setPadding(0,getDp(10,dialogWidth),0,0);
        setLayoutParams(tvNext,getDp(4,dialogWidth));

        setAdLayoutParams(findViewById(R.id.card_view_ad_book_video_dia),getDp(26,dialogWidth),dialogWidth);

        setCanceledOnTouchOutside(true);//点击外部消失
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window gets the same width as the background layout, so the layout fills it with no
        // side gap.
        lp.width = dialogWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations= R.style.MyDialogAnimation;
        window.setAttributes(lp);

        // adLay is emptied first, so it holds at most the one ad view taken from ListenTaskHelper.
        View adView = ListenTaskHelper.getInstance().getAdView();
        if(adView!=null){
            adLay.removeAllViews();
            AdViewUtils.removeAllViews(adView);
            adLay.addView(adView);
        }

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whether from close, next, tapping outside or a finished
                // video.
                ListenTaskHelper.getInstance().resetAd(context,position2);
                if(canShowInAd) {
                    IntentUtils.showInterstitialAd(context,true);
                }
            }
        });
    }

    /**
     * Scales a design value from the 320 width to dialogWidth and truncates the result. For
     * example, 22 at 984 gives 984 / 320 * 22 = 67.65, which becomes 67.
     */
    private int getDp(int px,int dialogWidth){
        return (int) (Float.parseFloat(""+dialogWidth)/320d*px);
    }

    /**
     * Sets a centred button of 210 by 55 design units, which is 645 by 169 px at a width of 984.
     */
    private void setBtnLayoutParams(View view,int topMargin, int dialogWidth) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMargin;

        layoutParams.width = getDp(210,dialogWidth);
        layoutParams.height = getDp(55,dialogWidth);

        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Sets a centred ad card of 256 by 144 design units, which is 787 by 442 px at a width of 984.
     */
    private void  setAdLayoutParams(View view,int topMargin, int dialogWidth) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMargin;

        layoutParams.width = getDp(256,dialogWidth);
        layoutParams.height = getDp(144,dialogWidth);

        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Replaces the view's params with wrap-content params centred horizontally, so any size from
     * the layout XML is lost.
     */
    private void setLayoutParams(View view,int topMargin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMargin;
        layoutParams.gravity  = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Sets a square coin icon of 32 design units, sized from the dialogWidth computed in onCreate.
     */
    private void setGoldIvParams(View view,int topMargin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMargin;
        layoutParams.width  = getDp(32,dialogWidth);
        layoutParams.height  = getDp(32,dialogWidth);

        layoutParams.gravity  = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Used by the coin rewards: it shows the icon, cuts the message's top margin from 41 to 4
     * units and hides the description line.
     */
    private void setGoldView(){
        ImageView imageView = (ImageView) findViewById(R.id.iv_gold_book_video_dia);
        imageView.setVisibility(View.VISIBLE);
        setLayoutParams(tvMsg,getDp(4,dialogWidth));
        tvDes.setVisibility(View.GONE);
        setGoldIvParams(imageView,getDp(33,dialogWidth));
    }

    /**
     * Like the other setters, it writes to views found in onCreate, so it must be called after
     * show() has created the dialog.
     */
    public void setAddFreeData(ListenAddTimeApi.Data data){
        tvTitle.setText("获得免费听书时长");
        tvMsg.setText(data.viewAdGiveTime+"分钟");
        // Shows the remaining minutes before the grant and after it, for example "5分钟 > 35分钟".
        tvDes.setText(getLastTime(data)+"分钟 > "+getNowTime(data)+"分钟");
        tvBtn.setText(data.btn);
        showType = ADD_FREE_TIME_TYPE;
        position2 = TaskKeys.dialogAddTime;
        // Logs an analytics event carrying the current listen time from PlayAppHelper.
        EventHelper.showListenPopup(context,"addFreeListenTime",""+PlayAppHelper.get().getListenTime());
    }

    public void setActivityTaskData(ListenGetActivityRewardApi.Data data){
        tvTitle.setText("听书收益已到账");
        tvMsg.setText("+"+data.gold+"金币");
        tvDes.setText(" ");
        tvBtn.setText(data.btn);
        showType = ACTIVITY_TASK_TYPE;

        // Stored for the doubling call that runs in onClick once the video finishes.
        activityRewardApi = data;
        setGoldView();
        position2 = TaskKeys.dialogActivityTask;
    }

    public void setTimeTaskData(ListenGetTimeRewardApi.Data data){
        tvTitle.setText("听书收益已到账");
        tvMsg.setText("+"+data.gold+"金币");
        tvDes.setText(" ");
        tvBtn.setText(data.btn);
        showType = TIME_TASK_TYPE;

        timeRewardApi = data;
        setGoldView();
        position2 = TaskKeys.dialogOrdinaryTask;
    }

    public void setSpeedData(ListenSpeedApi.Data data){
        tvTitle.setText("获得翻倍时长");
        tvMsg.setText(data.speedTime+"分钟");
        tvDes.setText(data.desc);
        tvBtn.setText(data.btn);
        showType = ADD_SPEED_TYPE;
        position2 = TaskKeys.dialogAddSpeed;
    }

    /**
     * Takes getLockTime() divided by 60 and truncated, subtracts it and the granted minutes from
     * freeAudioTime, and clamps at 0. For example, with freeAudioTime 60, viewAdGiveTime 30 and a
     * lock time of 1500, 1500 / 60 = 25, so the result is 60 - 30 - 25 = 5.
     */
    private int getLastTime(ListenAddTimeApi.Data data) {
        int lastTime = 0;
        int playTimeLength = (int) (ListenTaskHelper.getInstance().getLockTime() / 60d);

        lastTime = data.freeAudioTime - data.viewAdGiveTime - playTimeLength;//减去听书时长

        if (lastTime < 0) {
            lastTime = 0;
        }

        return lastTime;
    }

    /**
     * Uses the same figures without subtracting the grant and without clamping. The example above
     * gives 60 - 25 = 35, and the result goes negative once play time exceeds freeAudioTime.
     */
    private int getNowTime(ListenAddTimeApi.Data data) {
        int playTimeLength = (int) (ListenTaskHelper.getInstance().getLockTime() / 60d);

        int nowTime = data.freeAudioTime - playTimeLength;//减去听书时长
        return nowTime;
    }

    @Override
    public void onClick(View v) {
        // Close and next both dismiss, so the onDismiss listener may still show the interstitial.
        if(v.getId()==R.id.iv_close_book_video_dia){
            dismiss();
        }else if (v.getId()==R.id.tv_next_book_video_dia){
            dismiss();
        }else if(v.getId()==R.id.lay_btn_book_video_dia){
            // The video is requested for position2, so a setter must have chosen the position
            // first.
            ListenTaskHelper.getInstance().showVideo(context,new ListenTaskHelper.OnVideoCallBack() {
                @Override
                public void finish() {
                    try {
                        // Set before dismiss() so that the dismiss listener sees false and does
                        // not show an interstitial right after the video.
                        canShowInAd = false;
                        dismiss();
                        if(showType == ADD_FREE_TIME_TYPE ){
                            // A free-time reward is posted as a ListenEvent(10) event and is not
                            // sent to an API from here.
                            EventBus.getDefault().post(new ListenEvent(10));
                        }else if(showType == ACTIVITY_TASK_TYPE ){//任务奖励翻倍
                            // Activity rewards use kind 1 with their ids, and time rewards below
                            // use kind 2 with an empty ids string.
                            if (activityRewardApi != null)
                                ListenTaskHelper.getInstance().rewardDouble(context,1,activityRewardApi.taskId,activityRewardApi.ids,""+activityRewardApi.multiple);
                        }else if(showType == TIME_TASK_TYPE ){//任务奖励翻倍
                            if (timeRewardApi != null) {
                                ListenTaskHelper.getInstance().rewardDouble(context,2,timeRewardApi.taskId,"",""+timeRewardApi.multiple);
                            }
                        }else if(showType == ADD_SPEED_TYPE ){
                            //获得翻倍时长
                            ListenTaskHelper.getInstance().speedTaskReward(context);
                        }
                    }catch (Exception ex){
                        // Any exception while dispatching the reward is printed and swallowed, and
                        // the dialog is already dismissed by then.
                        ex.printStackTrace();
                    }
                }
            },position2);
        }
    }
}
