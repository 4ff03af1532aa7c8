/*
 * A two-button confirm dialog whose text and colours are set through setters, with button taps
 * forwarded to ButtonListener. onCreate looks up all views and registers this dialog as the click
 * handler for both buttons. It also fixes the window at three quarters of the screen width. The
 * setters touch views that exist only after onCreate, so they must be called after the dialog has
 * been created, for example after show().
 */
package dialog.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.dialog.R;

/**
 * 通用Dialog
 */
public class GeneralDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView message, title, leftButton, rightButton;
    public View line;
    public ButtonListener listener;
    /**
     * When false, a right-button tap notifies the listener but leaves the dialog open; the left
     * button always dismisses.
     */
    public boolean dismissOnRightClick = true;

    public GeneralDialog(Context context) {
        super(context, R.style.base_dialog);
        this.context = context;
    }

    public void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    public void setRightTextColor(int color) {
        // rightButton is null until onCreate runs.
        rightButton.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by view id; a click from any other
        // view does nothing.
        if (R.id.tv_left_qqj_common_general == v.getId()) {
            dismiss();
            if (listener != null) {
                listener.onLeftClick();
            }
        } else if (R.id.tv_right_qqj_common_general == v.getId()) {
            if (dismissOnRightClick)
                dismiss();
            if (listener != null) {
                listener.onRightClick();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qqj_dialog_general_layout);
        title = findViewById(R.id.tv_title_qqj_common_general);
        message = findViewById(R.id.tv_des_qqj_common_general);
        leftButton = findViewById(R.id.tv_left_qqj_common_general);
        rightButton = findViewById(R.id.tv_right_qqj_common_general);
        line = findViewById(R.id.view_line_qqj_common_general);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // E.g. a 1080 px wide display gives an 810 px wide dialog.
        params.width = (int) (BaseUiUtils.getInstance(context).displayMetricsWidth / 4f * 3);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Supplies the window's enter and exit animations from a style resource.
        params.windowAnimations = R.style.Button_Up_Animation;
        window.setAttributes(params);
    }

    public void setTitleAndMessage(String titleStr, String msgStr) {
        // An empty or null title hides the title view. Nothing here makes it visible again, so a
        // later non-empty title sets text on a view that stays GONE.
        if (TextUtils.isEmpty(titleStr)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(titleStr);
        }
        message.setText(msgStr);
    }

    public void setRightText(String s) {
        rightButton.setText(s);
    }

    public void setLeftText(String s) {
        leftButton.setText(s);
    }

    public void setLeftTextColor(int color) {
        leftButton.setTextColor(color);
    }

    /**
     * Leaves the right button as the only action and hides the divider that sits next to the left
     * button.
     */
    public void hideLeftButtonAndLine() {
        leftButton.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    public void setDismissOnRightClick(boolean dismiss) {
        this.dismissOnRightClick = dismiss;
    }

    public interface ButtonListener {
        void onLeftClick();

        void onRightClick();
    }
}
