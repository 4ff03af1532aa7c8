/*
 * A dialog for making up a missed sign-in day described by bean, offering either a payment of its
 * repairCoin gold or a video. onCreate inflates the layout and sets the window to three quarters
 * of the display width. Each option dismisses the dialog first and then hands the sign date to
 * SignInHelper.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.api.signin.MineSignDataApi;
import com.pelsavo.novel.api.signin.RepairSignApi;
import com.pelsavo.novel.utils.home.SignInHelper;
import com.pelsavo.novel.utils.other.UIUtils;

public class RepairSignDialog extends Dialog {

    public Context context;

    public MineSignDataApi.SignData bean;

    public RepairSignDialog(Context context, MineSignDataApi.SignData bean) {
        super(context, R.style.Mydialog);
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.repair_sign_dailog_layout);
        TextView tv_gold = (TextView) findViewById(R.id.tv_gold_repair_sign);
        TextView tv_video = (TextView) findViewById(R.id.tv_video_repair_sign);

        setCanceledOnTouchOutside(true);
        Window win = this.getWindow();
        float displayMetricsWidth = UIUtils.getInstance(context).displayMetricsWidth;
        WindowManager.LayoutParams params = win.getAttributes();
        // Three quarters of the display width; for example, 1080px gives 810px.
        params.width = (int) (displayMetricsWidth / 4 * 3);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.MyDialogAnimation;
        win.setAttributes(params);

        tv_gold.setText(bean.repairCoin + "");

        tv_gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                RepairSignApi.Params params = new RepairSignApi.Params();
                // The gold option sends type "3", the sign date and the coin amount as strings.
                params.type = "3";
                params.sign_date = bean.date;
                params.type_val = bean.repairCoin + "";
                SignInHelper.getInstant().repairSign(context, params);
            }
        });
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The video option passes 2 and the missed date to SignInHelper, which handles the
                // video flow.
                SignInHelper.getInstant().gotoSignVideo(context, 2, bean.date);
            }
        });

    }
}
