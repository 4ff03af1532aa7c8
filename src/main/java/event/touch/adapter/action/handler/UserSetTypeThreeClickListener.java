/*
 * Click action for the user agreement row. It opens ComWebviewActivity on the settings adapter's
 * activity with the value 1. The privacy-policy row's listener makes the same call with 2.
 */
package event.touch.adapter.action.handler;

import com.pelsavo.novel.adapter.user.UserSetAdapter;
import com.pelsavo.novel.listener.user.ItemOnClickListener;
import com.pelsavo.novel.ui.web.ComWebviewActivity;

/**
 * "用户协议": opens the page in the web screen.
 */
public class UserSetTypeThreeClickListener implements ItemOnClickListener {
    private final UserSetAdapter adapter;

    public UserSetTypeThreeClickListener(UserSetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick() {
        ComWebviewActivity.invoke(UserSetAdapter.getActivity(adapter), 1);
    }
}
