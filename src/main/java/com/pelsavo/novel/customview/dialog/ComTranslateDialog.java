/*
 * Shows a dialog three quarters of the screen wide, with an image, a message, an optional
 * description and one action button; the message is prefilled with the customer-service QQ number
 * from the saved system settings. The close icon only dismisses, while the action button dismisses
 * and then runs the optional ComTranslateCallBack. The views are looked up in onCreate, so the
 * text and image setters work only after the dialog has been created, for example after show().
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelsavo.novel.R;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.user.SystemSaveUtils;

public class ComTranslateDialog extends Dialog implements View.OnClickListener {
    public Context context;

    public ComTranslateDialog(@NonNull Context context) {
        super(context, R.style.Mydialog);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.translate_close_iv) {
            dismiss();
        }
        if (v.getId() == R.id.translate_buttom_tv) {
            // The dismiss comes first, so the callback runs after the dialog has been asked to
            // close. When no callback is set, the button just closes the dialog.
            dismiss();
            if (comTranslateCallBack != null) {
                comTranslateCallBack.callback();
            }
        }

    }


    public TextView btn;
    public TextView msgTv;
    public ImageView closeIv;
    public ImageView topIv;
    public TextView desTv;

    public ComTranslateCallBack comTranslateCallBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_translate_dailog_layout);
        btn = (TextView) findViewById(R.id.translate_buttom_tv);
        msgTv = (TextView) findViewById(R.id.translate_msg_tv);
        desTv = (TextView) findViewById(R.id.translate_des_tv);
        topIv = (ImageView) findViewById(R.id.translate_top_iv);
        closeIv = (ImageView) findViewById(R.id.translate_close_iv);
        closeIv.setOnClickListener(this);
        btn.setOnClickListener(this);
        // Needs SystemSaveUtils to already hold a system bean. A later call to setMsgText replaces
        // this text.
        msgTv.setText("客服QQ：" + SystemSaveUtils.getInstance().getSystemBean().getKfqq());
        // Unlike the agreement dialog, a tap outside cancels this one.
        setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (UIUtils.getInstance(context).displayMetricsWidth / 4f * 3f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.windowAnimations = R.style.MyDialogAnimation;
        dialogWindow.setAttributes(lp);


    }

    public void setComTranslateCallBack(ComTranslateCallBack comTranslateCallBack) {
        this.comTranslateCallBack = comTranslateCallBack;
    }

    public interface ComTranslateCallBack {

        void callback();

    }

    /**
     * Needs onCreate to have run first; until then btn is null.
     */
    public void setBtnText(String text) {
        btn.setText(text);
    }

    /**
     * Also makes the description visible, so callers who never set it get whatever visibility the
     * layout gives it.
     */
    public void setDesText(String text) {
        desTv.setText(text);
        desTv.setVisibility(View.VISIBLE);
    }

    public void setMsgText(String text) {
        msgTv.setText(text);
    }

    public void setTopIv(int res) {

        topIv.setImageResource(res);
    }

}
