package event.touch.adapter.action.handler;

import android.view.View;

import com.pelsavo.novel.adapter.user.UserAppAdapter;

/**
 * A tapped entry of the list: its position goes to the adapter's callback.
 */
public class UserAppItemClickListener implements View.OnClickListener {
    private final UserAppAdapter adapter;
    private final int position;

    public UserAppItemClickListener(UserAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (UserAppAdapter.getCallBack(adapter) != null) {
            UserAppAdapter.getCallBack(adapter).call(position);
        }
    }
}
