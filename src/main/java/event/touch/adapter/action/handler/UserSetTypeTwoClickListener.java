package event.touch.adapter.action.handler;

import com.pelsavo.novel.adapter.user.UserSetAdapter;
import com.pelsavo.novel.listener.user.ItemOnClickListener;

import app.novel.main.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * "去评分": the settings screen asks the server for the store page and opens it.
 */
public class UserSetTypeTwoClickListener implements ItemOnClickListener {

    public UserSetTypeTwoClickListener(UserSetAdapter adapter) {
    }

    @Override
    public void onClick() {
        EventBus.getDefault().post(new MessageEvent("go_market", null));
    }
}
