/*
 * Shows a rating-failure prompt at three quarters of the screen width, whose button opens the app
 * market at the data's store address. The close icon dismisses the dialog. The button does
 * nothing, and the dialog stays open, until setData has supplied non-null data.
 */
package com.pelsavo.novel.customview.dialog.score;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.api.score.ScoreDetailsApi;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.UIUtils;

public class ScoreFailDialog extends Dialog implements View.OnClickListener {


    public Context activity;

    public ScoreDetailsApi.Data data;

    /**
     * The context is kept both for the screen-width lookup in onCreate and for opening the market
     * on click.
     */
    public ScoreFailDialog(Context aty) {
        super(aty, R.style.Mydialog);
        this.activity = aty;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_close_goto_score) {
            this.dismiss();
        } else if (v.getId() == R.id.tv_fail_btn_dialog) {
            if (null != data) {
                this.dismiss();
                IntentUtils.gotoMarket(activity, data.storeAddress);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_fail_dailog_layout);
        ImageView iv_close = findViewById(R.id.iv_close_goto_score);

        iv_close.setOnClickListener(this);
        findViewById(R.id.tv_fail_btn_dialog).setOnClickListener(this);

        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // Uses the same sizing as GotoScoreDialog: a width of 1080 gives 810 pixels, and the
        // height wraps the content.
        lp.width = (int) (UIUtils.getInstance(activity).displayMetricsWidth / 4f * 3);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.MyDialogAnimation;
        window.setAttributes(lp);

    }

    /**
     * Only stores the reference, which is read on click, so this may be called before or after
     * show().
     */
    public void setData(ScoreDetailsApi.Data data){
        this.data = data;
    }

    public interface GotoAdCallBack {
        public void call(int type);
    }

}
