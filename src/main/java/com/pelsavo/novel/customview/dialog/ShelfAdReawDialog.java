/*
 * A dialog offering the gold amount in jinbi in exchange for watching a rewarded video ad. The
 * close icon only dismisses. The button starts the video ad through QqjAdSdk on the host activity
 * and dismisses the dialog at once, while the ad listener keeps running and requests the reward
 * for task_id. onCreate finishes by sizing the window to three quarters of the display width.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.base.util.ToastUtils;
import com.pelsavo.novel.R;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;

import sdk.base.ad.listener.VideoAdListener;
import app.share.AdConfig;

public class ShelfAdReawDialog extends Dialog {

    /**
     * The ad is shown on this activity, not on the dialog, so the ad and its listener outlive the
     * dismiss.
     */
    public Activity activity;

    public String task_id;
    public String jinbi;

    public TextView jinbiTv;

    public ShelfAdReawDialog(Activity activity, String task_id, String jinbi) {
        super(activity, R.style.Mydialog);
        this.activity = activity;
        this.task_id = task_id;
        this.jinbi = jinbi;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shelf_reawdgold_dailog_layout);
        ImageView exitIv = (ImageView) findViewById(R.id.shelf_rewardad_iv);
        LinearLayout exitBtn = (LinearLayout) findViewById(R.id.shelf_rewardad_btn);
        jinbiTv = (TextView) findViewById(R.id.shelf_rewardad_tv);

        // Concatenating an empty string shows the text "null" rather than failing when jinbi is
        // null.
        jinbiTv.setText(jinbi + "");

        exitIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is built with the position and data-map values given here, and the
                // listener below handles its callbacks.
                QqjAdSdk.showVideoAd(new QqjAdConf.Builder().setPosition("").setDataMap(AdConfig.buildPositionParams("", "")).build(), activity, new VideoAdListener() {
                    @Override
                    public void onRequest() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onVideoReady() {

                    }

                    @Override
                    public void onVideoProgress(int progress) {
                        if (activity != null) {
                            // The reward request goes out from the progress callback with type 2
                            // and no result callback, once for each call the SDK makes.
                            SystemHttpUtils.rewardGold(activity, task_id, 2, null);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Ad errors show only the numeric code in a toast; msg is not displayed.
                        ToastUtils.getInstance().show(activity, "" + code + "");
                    }

                    @Override
                    public void onSkip() {

                    }

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onClick() {

                    }
                });
                // Runs right after showVideoAd returns, without waiting for any ad callback.
                dismiss();
            }
        });

        setCanceledOnTouchOutside(true);
        Window win = this.getWindow();
        float displayMetricsWidth = UIUtils.getInstance(activity).displayMetricsWidth;
        WindowManager.LayoutParams params = win.getAttributes();
        // Three quarters of the display width; for example, 1080px gives 810px.
        params.width = (int) (displayMetricsWidth / 4 * 3);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.MyDialogAnimation;
        win.setAttributes(params);

    }

    public interface GotoAdCallBack {
        void call(int position);
    }


}
