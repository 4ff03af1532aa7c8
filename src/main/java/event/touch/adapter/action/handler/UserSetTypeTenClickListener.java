/*
 * Click action for the ID row. It puts the saved user id on the clipboard as plain text with no
 * label and confirms with a toast.
 */
package event.touch.adapter.action.handler;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.pelsavo.novel.adapter.user.UserSetAdapter;
import com.pelsavo.novel.listener.user.ItemOnClickListener;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;
import com.renlemex.base.util.ToastUtils;

/**
 * "ID": copies the user id.
 */
public class UserSetTypeTenClickListener implements ItemOnClickListener {
    private final Activity activity;

    public UserSetTypeTenClickListener(UserSetAdapter adapter, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // The clipboard service comes from the activity passed at construction. The copy replaces
        // whatever primary clip was there before.
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, UserInfoSaveUtils.getInstance().getUid()));
        ToastUtils.getInstance().show(activity, "ID已复制");
    }
}
