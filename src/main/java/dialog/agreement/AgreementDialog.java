/*
 * Shows a consent prompt that can't be cancelled. Its message carries two tappable,
 * orange-coloured titles, and it reports the user's choice through AgreementListener. onCreate
 * inflates the layout and builds a SpannableString whose span ranges are character offsets into
 * the message. It then wires the agree and decline buttons and sizes the window. Each button
 * dismisses the dialog and then calls the listener, so setListener must be called before either
 * button can be tapped. The inner span classes read the outer context field to open a web page,
 * choosing the route by whether the app is on its first start.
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
 * 用户协议Dialog
 */
public class AgreementDialog extends Dialog {

    /**
     * Set in the constructor and read by onCreate for colours and screen width, and by both span
     * classes for navigation.
     */
    public Context context;
    public TextView messageView;
    public AgreementListener listener;

    public AgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public static AgreementListener getListener(AgreementDialog dialog) {
        return dialog.listener;
    }

    public static Context getDialogContext(AgreementDialog dialog) {
        return dialog.context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qqj_dialog_agreement_layout);
        // A tap outside the window does not close it; together with onKeyDown, only the two
        // buttons end the dialog.
        setCanceledOnTouchOutside(false);
        //用户协议
        messageView = findViewById(R.id.agreement_dialog_des_tv);
        //同意
        TextView tongyiView = findViewById(R.id.agreem_dialog_tongyi_tv);
        //取消
        TextView noView = findViewById(R.id.agreem_dialog_no_tv);
        // The span offsets below depend on this exact wording. The prefix before 《用户协议》 is 24
        // characters, so that title covers [24, 30). The privacy title starts after the
        // one-character 和, at 31, and ends at 37. Only the privacy range is computed from the
        // pieces, so changing the prefix means updating the literal 24 and 30 by hand.
        SpannableString spannableString = new SpannableString("有缘千里来相会，你终究还是来了，你需要阅读并同意" + "《用户协议》" + "和" + "《隐私政策》" + "方可继续使用本产品提供的阅读服务。");
        //UnderlineSpan下滑线
        spannableString.setSpan(new UnderlineSpan(), 24, 30, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Each range gets its own span instance; these two spans are the only tappable parts of
        // the text.
        spannableString.setSpan(new UserAgreementSpan(), 24, 30, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new PrivacyPolicySpan(), ("有缘千里来相会，你终究还是来了，你需要阅读并同意" + "《用户协议》" + "和").length(), ("有缘千里来相会，你终究还是来了，你需要阅读并同意" + "《用户协议》" + "和" + "《隐私政策》").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.fe7033)), 24, 30, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.fe7033)), ("有缘千里来相会，你终究还是来了，你需要阅读并同意" + "《用户协议》" + "和").length(), ("有缘千里来相会，你终究还是来了，你需要阅读并同意" + "《用户协议》" + "和" + "《隐私政策》").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan onClick methods; without
        // it the titles would only be coloured.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spannableString);

        // Alpha 00 makes the press highlight fully transparent, so a tapped title shows no
        // background flash.
        messageView.setHighlightColor(Color.parseColor("#00FFFFFF"));
        tongyiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then notifies; the listener is used without a null check, so it
                // must already be set.
                dismiss();
                getListener(AgreementDialog.this).onAgree();

            }
        });
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                getListener(AgreementDialog.this).onDisagree();
            }
        });
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Three quarters of the display width, e.g. 1080 px gives 810 px; the height follows the
        // content.
        params.width = (int) (BaseUiUtils.getInstance(context).displayMetricsWidth / 4f * 3);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }

    /**
     * Receives one of its two calls per button tap, after the dialog has been dismissed.
     */
    public interface AgreementListener {
        /**
         * 不同意
         */
        void onDisagree();

        /**
         * 同意
         */
        void onAgree();
    }

    /**
     * 用户协议点击事件
     */
    public class UserAgreementSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            // On the app's first start it opens NewWebViewActivity directly with the dialog's
            // context; otherwise it goes through RouteHelper. It passes 1 where PrivacyPolicySpan
            // passes 2.
            if (QqjInitInfoHelper.isFirstStartApp(context)) {
                NewWebViewActivity.invoke(context, 1);
            } else {
                RouteHelper.jumpWebPage(1, "");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super sets the link colour and turns underlining on; the next line turns the
            // underline back off for this span.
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
            // Same routing as UserAgreementSpan, but with 2 in both branches.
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
