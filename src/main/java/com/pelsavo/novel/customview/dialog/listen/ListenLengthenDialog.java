/*
 * Shows the prompt for when the day's free listening time has run out, offering a video to extend
 * it or a paid VIP route. onCreate sets the window to three quarters of the screen width and sets
 * a PlayAppHelper flag that stays true until dismissal. It hides the VIP entry when payment is off
 * and the video entry when AdConfig has no value for "23", then preloads the add-time ad and logs
 * a popup event. setData writes to views looked up in onCreate, so it must run after show().
 */
package com.pelsavo.novel.customview.dialog.listen;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.EventHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.api.listen.ListenConfigApi;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.listen.ListenTaskHelper;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.UIUtils;

import core.novel.app.event.listen.ListenEvent;
import app.share.AdConfig;
import app.share.TaskKeys;

import org.greenrobot.eventbus.EventBus;

/*听书时满弹窗延长*/
public class ListenLengthenDialog extends Dialog implements View.OnClickListener{
    public TextView tvDes,tvPlay;
    public Context context;

    public ListenLengthenDialog(Context context) {
        super(context, R.style.base_dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liten_lengthen_dailog_layout);

        findViewById(R.id.iv_close_video_listen_lengthen).setOnClickListener(this);
        findViewById(R.id.lay_play_video_listen_lengthen).setOnClickListener(this);
        findViewById(R.id.tv_vip_listen_lengthen).setOnClickListener(this);
        tvDes = (TextView) findViewById(R.id.tv_des_listen_lengthen);
        tvPlay = (TextView) findViewById(R.id.tv_play_video_listen_lengthen);


        setCanceledOnTouchOutside(true);//点击外部消失
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, 1080 / 4 * 3 gives 810.
        lp.width = (int) ((UIUtils.getInstance(context).displayMetricsWidth/4f)*3f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations= R.style.MyDialogAnimation;
        window.setAttributes(lp);

        // Raised here and lowered only in the dismiss listener, so it tracks whether this dialog
        // is on screen.
        PlayAppHelper.get().setIsShowLockDialog(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PlayAppHelper.get().setIsShowLockDialog(false);
            }
        });

        if(!StateHelper.isOpenPayment(context)) {
            findViewById(R.id.tv_vip_listen_lengthen).setVisibility(View.GONE);
        }

        if(!AdConfig.hasAdValue(context, "23")) {
            findViewById(R.id.lay_play_video_listen_lengthen).setVisibility(View.GONE);
        }

        // Preloads the ad under TaskKeys.dialogAddTime, while the video in onClick is requested
        // with TaskKeys.addTime.
        ListenTaskHelper.getInstance().loadAd(context, TaskKeys.dialogAddTime);

        EventHelper.showListenPopup(context,"addFreeListenTime",""+PlayAppHelper.get().getListenTime());
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_close_video_listen_lengthen)
            dismiss();
        else if(v.getId() == R.id.lay_play_video_listen_lengthen){
            // The dialog closes before the video plays, so the callback below does not touch this
            // dialog's views.
            dismiss();
            ListenTaskHelper.getInstance().showVideo(context,new ListenTaskHelper.OnVideoCallBack() {
                @Override
                public void finish() {
                    // Posted as the same ListenEvent(10) event that the free-time reward in
                    // ListenBookVideoDialog uses.
                    EventBus.getDefault().post(new ListenEvent(10));
                }
            }, TaskKeys.addTime);
        }else if(v.getId() == R.id.tv_vip_listen_lengthen) {
            // Logged-in users go to the web recharge page, and others are routed to the login
            // page.
            if(UserInfoHelper.getInstance().isLogin(context)){
                //跳转充值
                IntentUtils.jumpWeb(context,5);
            }else{
                RouteHelper.jumpPage("/qqjlogin/login");
            }
            // The click is logged on both branches, with the current listen time.
            EventHelper.clickListen(context,"freeListenTimeToPay",""+PlayAppHelper.get().getListenTime());

        }
    }

    /**
     * Builds both labels from the config data's minute values, such as freeAudioTime and
     * viewAdGiveTime.
     */
    public void setData(ListenConfigApi.Data data){
        tvDes.setText("今日免费畅听时长"+data.freeAudioTime+"分钟已用完");
        tvPlay.setText(" 观看视频延长"+data.viewAdGiveTime+"分钟");
    }
}
