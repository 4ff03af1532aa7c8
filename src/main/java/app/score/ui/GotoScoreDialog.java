/*
 * Shows a dialog with the reward text from a score-details record and three exits: close, a web
 * page, or a follow-up ScoreMsgDialog that gets the same record. onCreate inflates the layout,
 * points all three views at the one onClick handler and sizes the window. msgView is only assigned
 * in onCreate, which Dialog.show() triggers, so bindData must be called after show() or it
 * dereferences a null view.
 */
package app.score.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.common.RouteHelper;
import com.renlemex.dialog.R;
import com.renlemex.dialog.api.score.ScoreDetailsApi;

public class GotoScoreDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView msgView;

    public ScoreDetailsApi.Data data;

    public GotoScoreDialog(Context context) {
        super(context, R.style.base_dialog);
        this.context = context;
    }

    public void bindData(ScoreDetailsApi.Data data) {
        this.data = data;
        msgView.setText(data.rewardGold);
    }

    @Override
    public void onClick(View view) {
        // Every tapped view closes this dialog first, so the close icon's branch has nothing left
        // to do.
        dismiss();

        if (view.getId() == R.id.iv_close_goto_score) {
            // closing only dismisses
        } else if (view.getId() == R.id.tv_feed_goto_score) {
            RouteHelper.jumpWeb(context, 13);
        } else if (view.getId() == R.id.lay_hao_goto_score) {
            // The record is handed on after show(), which is enough because ScoreMsgDialog reads
            // it only when its button is tapped; a null record leaves that button doing nothing.
            ScoreMsgDialog dialog = new ScoreMsgDialog(context);
            dialog.show();
            dialog.setData(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qqj_dailog_goto_score_layout);
        ImageView btn = findViewById(R.id.iv_close_goto_score);
        msgView = findViewById(R.id.tv_msg_goto_score);
        btn.setOnClickListener(this);
        findViewById(R.id.tv_feed_goto_score).setOnClickListener(this);
        findViewById(R.id.lay_hao_goto_score).setOnClickListener(this);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width is three quarters of the display width, computed in float then truncated: 1080
        // gives 810, 1082 gives 811.5 and becomes 811; height follows the content.
        wl.width = (int) (BaseUiUtils.getInstance(context).displayMetricsWidth / 4f * 3);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }
}
