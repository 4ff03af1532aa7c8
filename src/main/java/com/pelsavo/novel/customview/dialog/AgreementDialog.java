/*
 * Shows a dialog whose body sentence holds two tappable titles, the user agreement and the privacy
 * policy; each opens an in-app web page and reports an event through AppEventHttpUtils. onCreate
 * builds the sentence from five joined pieces and places the clickable and colour spans by summing
 * their lengths, so the pieces and the offsets must change together. The agree and disagree
 * buttons hand the dialog to outside listener classes, and the window is sized to three quarters
 * of the screen width.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelsavo.novel.R;
import com.pelsavo.novel.ui.web.ComWebviewActivity;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.novel.view.dialog.listener.AgreeClickListener;
import app.novel.view.dialog.listener.DisagreeClickListener;

public class AgreementDialog extends Dialog {
    public Context context;

    public AgreementDialog(@NonNull Context context) {
        // The context is kept because the span handlers, the colour lookups and the window sizing
        // all need it after construction.
        super(context, R.style.Mydialog3);
        this.context = context;
    }


    public AgreementCallBack agreementCallBack;
    public TextView desTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement_dialog_layout);
        // Taps outside the window do not close it, so the user has to answer with one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
        desTv = (TextView) findViewById(R.id.agreement_dialog_des_tv);
        TextView tvOk = findViewById(R.id.agreem_dialog_tongyi_tv);
        TextView tvCancles = findViewById(R.id.agreem_dialog_no_tv);

        String txt1 = "有缘千里来相会，你终究还是来了，你需要阅读并同意";
        String txt2 = "《用户协议》";
        String txt3 = "和";
        String txt4 = "《隐私政策》";
        String txt5 = "方可继续使用本产品提供的阅读服务。";
        String str = txt1 + txt2 + txt3 + txt4 + txt5;
        // Offsets come from summed piece lengths: txt1 is 24 characters and each title is 6, so
        // the user agreement covers 24 to 30 and the privacy policy, after the one-character
        // joiner, covers 31 to 37, with each end exclusive.
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new UnderlineSpan(), txt1.length(), txt1.length() + txt2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new UserAgreementSpan(), txt1.length(), txt1.length() + txt2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new PrivacyPolicySpan(), txt1.length() + txt2.length() + txt3.length(), txt1.length() + txt2.length() + txt3.length() + txt4.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.fe7033)), txt1.length(), txt1.length() + txt2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.fe7033)), txt1.length() + txt2.length() + txt3.length(), txt1.length() + txt2.length() + txt3.length() + txt4.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod routes taps on the text to ClickableSpan.onClick; without it the
        // titles would be coloured but would not respond.
        desTv.setMovementMethod(LinkMovementMethod.getInstance());
        desTv.setText(spannableString);
        desTv.setHighlightColor(Color.parseColor("#00FFFFFF")); // 去除点击后的背景颜色
        // Both listeners receive this dialog, so they can act on it when a button is tapped.
        tvOk.setOnClickListener(new AgreeClickListener(this));
        tvCancles.setOnClickListener(new DisagreeClickListener(this));
        setCanceledOnTouchOutside(false);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Three quarters of the screen width: 1080 px gives 810 px, and the cast drops any
        // fraction.
        lp.width = (int) (UIUtils.getInstance(context).displayMetricsWidth / 4f * 3f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.windowAnimations = R.style.MyDialogAnimation;
        dialogWindow.setAttributes(lp);

    }

    public void setAgreementCallBack(AgreementCallBack agreementCallBack) {
        this.agreementCallBack = agreementCallBack;
    }

    private class UserAgreementSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false); // 去除下划线,设为true表示有下划线
        }

        @Override
        public void onClick(View view) {
            // Opens the web page with type 1 for the agreement and reports event 16 tagged yhxy;
            // the privacy span uses type 2 and yszc.
            ComWebviewActivity.invoke(context, 1);
            AppEventHttpUtils.eventHome(16, "yhxy");


        }

        private void clearHighlightColor(View widget) {
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            }
        }
    }

    private class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false); // 去除下划线,设为true表示有下划线
        }

        @Override
        public void onClick(View view) {
            ComWebviewActivity.invoke(context, 2);
            AppEventHttpUtils.eventHome(16, "yszc");


        }

        private void handleTouch(View widget) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;

        }
        return false;
    }

    /**
     * Type of agreementCallBack, which callers supply through setAgreementCallBack.
     */
    public interface AgreementCallBack {
        void callBack();
    }
}
