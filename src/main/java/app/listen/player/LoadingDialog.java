/*
 * Shows a small centered loading dialog whose text is the message passed to the constructor,
 * applied when onCreate runs on first show. The back key cancels it, but touches outside do not.
 */
package app.listen.player;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlemex.common.R;

/**
 * loading dialog
 */
public class LoadingDialog extends Dialog {
    public TextView messageView;
    /**
     * Read only in onCreate, so a later change does not reach a dialog that has already been
     * created.
     */
    public String message;

    public LoadingDialog(@NonNull Context context, String message) {
        super(context, R.style.Loading_style);
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qqj_common_dialog_loading);
        LinearLayout loadingDialogView = findViewById(R.id.dialog_loading_view);
        messageView = findViewById(R.id.tipTextView);
        messageView.setText(message);
        setCancelable(true);
        setCanceledOnTouchOutside(false);// 点击加载框以外的区域
        // Sets the dialog_loading_view found in the inflated layout as the content again, now with
        // WRAP_CONTENT params, replacing the first content.
        setContentView(loadingDialogView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;// 高度
        // Wrap-content size and centre gravity keep the window close around the loading view in
        // the middle of the screen.
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }
}
