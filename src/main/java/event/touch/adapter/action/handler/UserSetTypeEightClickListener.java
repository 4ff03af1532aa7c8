/*
 * Click action for the account-and-safety row. It starts SafeActivity from the activity passed at
 * construction, which has to be non-null by the time the row is tapped.
 */
package event.touch.adapter.action.handler;

import android.app.Activity;
import android.content.Intent;

import com.pelsavo.novel.adapter.user.UserSetAdapter;
import com.pelsavo.novel.listener.user.ItemOnClickListener;
import com.pelsavo.novel.ui.user.activity.SafeActivity;

/**
 * "账号与安全": opens the account safety screen.
 */
public class UserSetTypeEightClickListener implements ItemOnClickListener {
    private final Activity activity;

    public UserSetTypeEightClickListener(UserSetAdapter adapter, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.startActivity(new Intent(activity, SafeActivity.class));
    }
}
