/*
 * Shows a dialog that offers two ways to make up a missed sign-in for one day: paying coins or
 * watching a reward video. onCreate inflates the layout, sizes the window and puts the day's coin
 * cost on the coin button. Each button first dismisses the dialog and then passes the day's date
 * to SignInHelper. The coin path sends a RepairSignApi request built from signData, and the video
 * path starts a reward video tagged with mode 2.
 */
package sign.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.dialog.R;
import com.renlemex.dialog.api.signin.MineSignDataApi;
import com.renlemex.dialog.api.signin.RepairSignApi;

import app.sign.SignInHelper;

/**
 * 补签弹窗
 */
public class RepairSignDialog extends Dialog {
    public Context context;
    /**
     * Holds the day being repaired; its date and repairCoin fill both the button label and the
     * request.
     */
    public MineSignDataApi.SignData signData;

    public RepairSignDialog(final Context context, MineSignDataApi.SignData signData) {
        super(context, com.renlemex.dialog.R.style.base_dialog);
        this.context = context;
        this.signData = signData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renlemex.dialog.R.layout.qqj_dialog_repair_sign_layout);
        TextView goldText = (TextView) findViewById(R.id.tv_gold_repair_sign);
        TextView videoText = (TextView) findViewById(R.id.tv_video_repair_sign);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The width is three quarters of the screen width, so a 1080 px wide screen gives an 810
        // px dialog. The height wraps its content.
        windowParams.width = (int) (BaseUiUtils.getInstance(context).displayMetricsWidth / 4.0F * 3.0F); // 设置宽
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
        goldText.setText("花" + signData.repairCoin + "金币补签");
        goldText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is closed before SignInHelper shows any result
                // of the repair.
                dismiss();
                RepairSignApi.Params params = new RepairSignApi.Params();
                // The type code "3" goes together with the coin amount in type_val, so the request
                // carries both the method and its cost.
                params.type = "3";
                params.sign_date = signData.date;
                params.type_val = signData.repairCoin + "";
                SignInHelper.getInstance().repairSign(context, params);
            }
        });
        videoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Mode 2 and the missed date tell the video flow to repair this day.
                // SignInDialog's double-reward button passes 1 and an empty date instead.
                SignInHelper.getInstance().showRewardVideoAd(context, 2, signData.date);
            }
        });
    }
}
