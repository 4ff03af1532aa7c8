/*
 * Shows a full-screen listening-reward red packet dialog. The layout is inflated and bound in
 * onCreate. Callers then fill it through setData for a pending reward or setFinishData for an
 * earned one. Both setters write into the text views that initView finds, so they only take effect
 * once the dialog has been created, normally by show(). Tapping the close icon or the action
 * button simply dismisses the dialog.
 */
package com.pelsavo.novel.customview.dialog.redbg;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelsavo.novel.R;
import com.pelsavo.novel.api.listen.ListenConfigApi;

public class ListenRedBagDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public int width, height;
    public TextView tvTitle, tvPrice, tvDes, btn;

    public ListenRedBagDialog(@NonNull Activity context) {
        super(context, R.style.base_dialog);
        activity = context;
    }

    //初始Dialog
    private void initDialog(int layoutId) {
        // requestFeature must run before any content is set, so the window is configured first and
        // the view is inflated and attached only at the end of this method.
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(false);
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();
        width = d.getWidth();
        height = d.getHeight();
        // Inflating with a null parent keeps none of the root's own layout params, so explicit
        // params sized to the display, for example 1080 by 2340, are handed to setContentView.
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(width, height);
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        setContentView(view, param);
        initView();
    }

    private void initView() {
        ImageView ivClose = findViewById(R.id.iv_close_listen_red_bag);
        tvTitle = findViewById(R.id.tv_title_iv_close_listen_red_bag);
        tvPrice = findViewById(R.id.tv_price_iv_close_listen_red_bag);
        tvDes = findViewById(R.id.tv_des_iv_close_listen_red_bag);
        btn = findViewById(R.id.tv_btn_iv_close_listen_red_bag);
        ivClose.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog(R.layout.listen_red_bag_dialog_layout);
    }

    public void setData(ListenConfigApi.RedBag r) {
        // btn stays null until onCreate has bound the views, so a call made before show() is
        // silently ignored. r.targetTime is shown in the description as a number of minutes.
        if (btn != null) {
            btn.setText("马上去听");
            tvDes.setText("听书"+r.targetTime+"分钟可获得该奖励");
            tvPrice.setText(r.rewardMoney);
        }
    }

    public void setFinishData(ListenConfigApi.RedBag r){
        // Uses the same guard as setData and the same reward amount, but swaps the button text and
        // description for the finished-reward wording.
        if (btn != null) {
            btn.setText("开下收下");
            tvDes.setText("恭喜你获得现金红包奖励");
            tvPrice.setText(r.rewardMoney);
        }
    }

    public void show() {
        super.show();
    }
}
