/*
 * Click action for the logout button. It shows a LogoutDialog with the Mydialog style on the
 * settings adapter's activity, and the dialog asks for confirmation.
 */
package event.touch.adapter.action.handler;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.user.UserSetAdapter;
import com.pelsavo.novel.customview.dialog.LogoutDialog;
import com.pelsavo.novel.listener.user.ItemOnClickListener;

/**
 * "退出登录": asks to confirm the logout.
 */
public class UserSetButtonClickListener implements ItemOnClickListener {
    private final UserSetAdapter adapter;

    public UserSetButtonClickListener(UserSetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick() {
        new LogoutDialog(UserSetAdapter.getActivity(adapter), R.style.Mydialog).show();
    }
}
