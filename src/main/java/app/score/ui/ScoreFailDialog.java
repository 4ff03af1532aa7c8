/*
 * Shows a dialog with a close icon and a button that sends the user to a store page for the
 * address in a score-details record. setData only stores the record, which is read at click time,
 * so it may be called before or after show().
 */
package app.score.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.dialog.R;
import com.renlemex.dialog.api.score.ScoreDetailsApi;

import app.sign.ScoreHelper;

public class ScoreFailDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public ScoreDetailsApi.Data data;

    public ScoreFailDialog(Context context) {
        super(context, R.style.base_dialog);
        this.context = context;
    }

    public void setData(ScoreDetailsApi.Data data) {
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close_goto_score) {
            dismiss();
        } else if (view.getId() == R.id.tv_fail_btn_dialog && data != null) {
            dismiss();
            ScoreHelper.openMarket(context, data.storeAddress);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qqj_dialog_score_fail_layout);
        ImageView btn = findViewById(R.id.iv_close_goto_score);
        btn.setOnClickListener(this);
        findViewById(R.id.tv_fail_btn_dialog).setOnClickListener(this);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Same sizing as the other score dialogs: three quarters of the display width, truncated
        // to an int (1080 gives 810), with content-wrapped height.
        wl.width = (int) (BaseUiUtils.getInstance(context).displayMetricsWidth / 4f * 3);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }
}
