/*
 * Builds a confirm dialog in the Mydialog style: onCreate inflates the layout and looks up the
 * title, message and buttons, and the setters write straight into those views, so they need
 * onCreate to have run first. The listener is read only when a button is tapped, so it may be set
 * before or after showing.
 */
package shared.common.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelsavo.novel.R;

/**
 * A question with a title, a message and 确定/取消; both buttons close it before telling the
 * listener. Shown first, then filled.
 */
public class NoticeDialog extends Dialog {
    public interface OnNoticeListener {
        void onConfirm();

        void onCancel();
    }

    private TextView titleTv;
    private TextView msgTv;
    private Button okBtn;
    private OnNoticeListener listener;

    public NoticeDialog(Context context) {
        super(context, R.style.Mydialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog_layout);
        titleTv = findViewById(R.id.message_dialog_mytitle_tv);
        msgTv = findViewById(R.id.message_dialog_dialog_text);
        okBtn = findViewById(R.id.message_dialog_queding_btn);
        Button cancelBtn = findViewById(R.id.message_dialog_quxiao_btn);
        okBtn.setOnClickListener(v -> {
            dismiss();
            // With no listener set, either button only closes the dialog.
            if (listener != null) {
                listener.onConfirm();
            }
        });
        cancelBtn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setMessage(String title, String message) {
        titleTv.setText(title);
        // A null or empty title hides the title row, leaving the message alone; a later call with
        // a non-empty title shows the row again.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        msgTv.setText(message);
    }

    public void setButtonColor(int color) {
        // Only the confirm button is recoloured; the cancel button is not kept in a field.
        okBtn.setTextColor(color);
    }

    public void setListener(OnNoticeListener listener) {
        this.listener = listener;
    }
}
