/*
 * Click action for the privacy policy row. It opens ComWebviewActivity on the settings adapter's
 * activity with the value 2. The user-agreement row's listener makes the same call with 1.
 */
package event.touch.adapter.action.handler;

import com.pelsavo.novel.adapter.user.UserSetAdapter;
import com.pelsavo.novel.listener.user.ItemOnClickListener;
import com.pelsavo.novel.ui.web.ComWebviewActivity;

/**
 * "隐私政策": opens the page in the web screen.
 */
public class UserSetTypeFourClickListener implements ItemOnClickListener {
    private final UserSetAdapter adapter;

    public UserSetTypeFourClickListener(UserSetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick() {
        ComWebviewActivity.invoke(UserSetAdapter.getActivity(adapter), 2);
    }
}
