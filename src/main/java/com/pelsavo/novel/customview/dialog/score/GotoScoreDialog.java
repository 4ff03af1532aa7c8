/*
 * Shows a rating prompt sized to three quarters of the screen width, with a message that shows the
 * reward gold from the data passed to setData. Every tap dismisses the dialog first. The feedback
 * entry then opens the web customer-service page, and the rating entry opens a ScoreMsgDialog that
 * is handed the same data.
 */
package com.pelsavo.novel.customview.dialog.score;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlemex.common.RouteHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.api.score.ScoreDetailsApi;
import com.pelsavo.novel.utils.other.UIUtils;

public class GotoScoreDialog extends Dialog implements View.OnClickListener {


    public Context context;
    public TextView tvMsg;
    public ScoreDetailsApi.Data data;

    public GotoScoreDialog(Context context) {
        super(context, R.style.Mydialog);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
        if (v.getId() == R.id.iv_close_goto_score) {
        } else if (v.getId() == R.id.tv_feed_goto_score) {
            RouteHelper.jumpWebCustomerService(context);
        } else if (v.getId() == R.id.lay_hao_goto_score) {
            // show() runs before setData here. This works because ScoreMsgDialog.setData only
            // stores the data. If data was never set on this dialog, null is passed on.
            ScoreMsgDialog scoreMsgDialog = new ScoreMsgDialog(context);
            scoreMsgDialog.show();
            scoreMsgDialog.setData(data);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goto_score_dailog_layout);
        ImageView iv_close = findViewById(R.id.iv_close_goto_score);
        tvMsg = findViewById(R.id.tv_msg_goto_score);

        iv_close.setOnClickListener(this);
        findViewById(R.id.tv_feed_goto_score).setOnClickListener(this);
        findViewById(R.id.lay_hao_goto_score).setOnClickListener(this);

        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // For example, a display width of 1080 gives 1080 / 4 * 3 = 810 pixels.
        lp.width = (int) (UIUtils.getInstance(context).displayMetricsWidth / 4f * 3);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.MyDialogAnimation;
        window.setAttributes(lp);

    }

    /**
     * tvMsg is bound in onCreate, so call this after show(). data must be non-null.
     */
    public void setData(ScoreDetailsApi.Data data){
        this.data = data;
        tvMsg.setText(data.rewardGold);
    }

    public interface GotoAdCallBack {
        public void call(int type);
    }

}
