/*
 * Shows a rating message prompt at three quarters of the screen width. Tapping its message text
 * dismisses the dialog and opens the app market at the data's store address, while the close icon
 * only dismisses. GotoScoreDialog opens this dialog and passes on its own data.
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

import com.pelsavo.novel.R;
import com.pelsavo.novel.api.score.ScoreDetailsApi;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.UIUtils;

public class ScoreMsgDialog extends Dialog implements View.OnClickListener {


    public Context activity;

    public ScoreDetailsApi.Data data;
    public ScoreMsgDialog(Context aty) {
        super(aty, R.style.Mydialog);
        this.activity = aty;
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_close_goto_score) {
            this.dismiss();
        } else if (v.getId() == R.id.tv_msg_goto_score) {
            // Without data the tap is ignored and the dialog stays open, so the market is only
            // opened once setData has supplied a non-null value.
            if (null != data) {
                this.dismiss();
                IntentUtils.gotoMarket(activity, data.storeAddress);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_msg_dailog_layout);
        ImageView iv_close = findViewById(R.id.iv_close_goto_score);

        iv_close.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_msg_goto_score)).setOnClickListener(this);

        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // A display width of 720, for instance, gives 720 / 4 * 3 = 540 pixels.
        lp.width = (int) (UIUtils.getInstance(activity).displayMetricsWidth / 4f * 3);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.MyDialogAnimation;
        window.setAttributes(lp);

    }

    /**
     * Only stores the reference, so it works before or after show(), which the order of calls in
     * GotoScoreDialog relies on.
     */
    public void setData(ScoreDetailsApi.Data data){
        this.data = data;
    }


    public interface GotoAdCallBack {
        public void call(int type);
    }

}
