/*
 * On tap, puts the text of the settings screen's channel row on the clipboard as plain text, then
 * shows a 已复制 toast.
 */
package shared.novel.app.ui.user.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.pelsavo.novel.ui.user.activity.SetActivity;
import com.renlemex.base.util.ToastUtils;

/**
 * Copies the channel and uid row.
 */
public class ChannelClickListener implements View.OnClickListener {
    private final SetActivity activity;

    public ChannelClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label and holds whatever channelTv shows at tap time, so its text must
        // be filled in before a copy makes sense.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, activity.channelTv.getText()));
        ToastUtils.getInstance().show(activity, "已复制");
    }
}
