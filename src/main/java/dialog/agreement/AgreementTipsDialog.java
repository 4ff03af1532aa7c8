/*
 * Shows a notice with a single acknowledge button, which can only be closed through that button.
 * Its message carries two tappable, orange-coloured titles. onCreate inflates the layout and
 * builds a SpannableString whose spans sit at fixed character offsets. It then wires the button
 * and sizes the window to three quarters of the screen width. Tapping the button dismisses the
 * dialog and then calls TipsCallback.callBack, so setCallback must be called beforehand. The inner
 * span classes use the outer context field and open a web page by one of two routes, depending on
 * whether the app is on its first start.
 */
package dialog.agreement;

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

import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.app.NewWebViewActivity;
import com.renlemex.dialog.R;

/**
 * 用户协议提示Dialog
 */
public class AgreementTipsDialog extends Dialog {

    /**
     * Set in the constructor; used for colours, screen width and by the span classes for
     * navigation.
     */
    public Context context;
    public TextView messageView;
    public TipsCallback callback;

    public AgreementTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public static TipsCallback getCallback(AgreementTipsDialog dialog) {
        return dialog.callback;
    }

    public static Context getDialogContext(AgreementTipsDialog dialog) {
        return dialog.context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qqj_dialog_agreement_tips);
        setCanceledOnTouchOutside(false);
        //用户协议
        messageView = findViewById(R.id.tvAgreementTipsContent);
        // The offsets below are tied to this wording. The prefix before 《用户协议》 is 19 characters,
        // so that title covers [19, 25). The privacy title follows the one-character 和, covering
        // [26, 32). The literal 19 and 25 must be changed by hand if the prefix changes; the
        // privacy range is computed from the same pieces.
        SpannableString spannableString = new SpannableString("根据国家相关法律要求，您必须阅读并同意"
                + "《用户协议》" + "和" + "《隐私政策》" + "才能继续使用应用服务哦\u301c");
        //UnderlineSpan下滑线
        spannableString.setSpan(new UnderlineSpan(), 19
                , 25, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Each range needs its own span instance; only these ClickableSpans make text tappable.
        spannableString.setSpan(new UserAgreementSpan(), 19
                , 25, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new PrivacyPolicySpan(), ("根据国家相关法律要求，您必须阅读并同意" + "《用户协议》" + "和").length()
                , ("根据国家相关法律要求，您必须阅读并同意" + "《用户协议》" + "和" + "《隐私政策》").length()
                , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.fe7033)), 19
                , 25, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.fe7033)), ("根据国家相关法律要求，您必须阅读并同意" + "《用户协议》" + "和").length()
                , ("根据国家相关法律要求，您必须阅读并同意" + "《用户协议》" + "和" + "《隐私政策》").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod, taps on the text would never reach the span onClick methods.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spannableString);
        // Alpha 00 makes the press highlight transparent, so tapping a title leaves no coloured
        // background.
        messageView.setHighlightColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.tvKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs; the callback is used without a
                // null check.
                dismiss();
                getCallback(AgreementTipsDialog.this).callBack();
            }
        });
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is three quarters of the display width, e.g. 1080 px gives 810 px; the height
        // wraps the content.
        params.width = (int) (BaseUiUtils.getInstance(context).displayMetricsWidth / 4f * 3);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void setCallback(TipsCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }

    public interface TipsCallback {
        /**
         * 知道了
         */
        void callBack();
    }

    /**
     * 用户协议点击事件
     */
    public class UserAgreementSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            // The first-start check picks between opening NewWebViewActivity directly and routing
            // through RouteHelper; this span passes 1 and PrivacyPolicySpan passes 2.
            if (QqjInitInfoHelper.isFirstStartApp(context)) {
                NewWebViewActivity.invoke(context, 1);
            } else {
                RouteHelper.jumpWebPage(1, "");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super applies the link colour and an underline; the underline is then removed.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * 隐私政策点击事件
     */
    public class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            // Same routing as UserAgreementSpan, with 2 in both branches.
            if (QqjInitInfoHelper.isFirstStartApp(context)) {
                NewWebViewActivity.invoke(context, 2);
            } else {
                RouteHelper.jumpWebPage(2, "");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            //去除超链接的下划线
            ds.setUnderlineText(false);
        }
    }

}
