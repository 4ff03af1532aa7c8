/*
 * Click action for the account cancellation row. It opens the web page of type CANCELLATION_PAGE
 * through IntentUtils.jumpWeb on the settings adapter's activity.
 */
package event.touch.adapter.action.handler;

import com.pelsavo.novel.adapter.user.UserSetAdapter;
import com.pelsavo.novel.listener.user.ItemOnClickListener;
import com.pelsavo.novel.utils.other.IntentUtils;

/**
 * "注销账号": opens the account cancellation page.
 */
public class UserSetTypeNineClickListener implements ItemOnClickListener {
    private final UserSetAdapter adapter;

    public UserSetTypeNineClickListener(UserSetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick() {
        IntentUtils.jumpWeb(UserSetAdapter.getActivity(adapter), IntentUtils.WebIntentType.CANCELLATION_PAGE);
    }
}
