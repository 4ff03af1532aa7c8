/*
 * Shows a modal dialog with a customer-service QQ line, an optional description, a close icon and
 * a confirm button. The layout is bound in onCreate, so the view fields and showDescription are
 * usable only after the dialog has been created by its first show. Tapping close just dismisses.
 * Tapping confirm dismisses and then runs the optional ConfirmCallback set through setCallback.
 */
package e.n.d.translate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.login.R;

public class TranslateDialog extends Dialog implements View.OnClickListener {
    public ConfirmCallback callback;
    public Context context;
    public TextView confirmView,messageView,desView;

    public interface ConfirmCallback {
        void callback();
    }


    public ImageView closeView;

    /**
     * Needs onCreate to have run first, since desView is null until then. The description stays
     * hidden unless this is called.
     */
    public void showDescription(String des){
        desView.setText(des);
        desView.setVisibility(View.VISIBLE);
    }


    public TranslateDialog(Context context) {
        super(context, R.style.base_dialog);
        this.context = context;

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.qqj_login_iv_translate_close) {
            this.dismiss();
        }
        // Dismiss runs before the callback, so the callback runs while the dialog is already
        // closing. A null callback just closes the dialog.
        if (view.getId() == R.id.qqj_login_tv_translate_dialog) {
            this.dismiss();
            if (callback != null) {
                callback.callback();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qqj_login_translate_dailog_layout);
        confirmView = (TextView) findViewById(R.id.qqj_login_tv_translate_dialog);
        messageView = (TextView) findViewById(R.id.tv_qqj_login_translate_msg);
        desView = (TextView) findViewById(R.id.tv_qqj_login_translate_des);
        ImageView topView = (ImageView) findViewById(R.id.translate_top_iv);
        closeView = (ImageView) findViewById(R.id.qqj_login_iv_translate_close);
        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // The QQ number is read from the init info helper each time the dialog is created, behind
        // a fixed Chinese label.
        messageView.setText("客服QQ："+QqjInitInfoHelper.getInstance().getInitInfoBean(context).getKfqq());
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // three quarters of the screen width
        lp.width = (int) (BaseUiUtils.getInstance(context).displayMetricsWidth / 4.0F * 3.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Writing the attributes back applies the new size. For example, a 1080px-wide screen
        // gives 1080 / 4 * 3 = 810px.
        window.setAttributes(lp);

    }


    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }
}
