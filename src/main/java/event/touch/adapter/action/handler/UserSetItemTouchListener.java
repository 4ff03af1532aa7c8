package event.touch.adapter.action.handler;

import android.view.View;

import com.pelsavo.novel.adapter.user.UserSetAdapter;
import com.pelsavo.novel.listener.user.ItemOnClickListener;

/**
 * A row of the settings list: the same press handling as the safe list's rows.
 */
public class UserSetItemTouchListener extends SafeItemTouchListener {

    public UserSetItemTouchListener(UserSetAdapter adapter, View view, ItemOnClickListener onClickListener) {
        super(adapter, view, onClickListener);
    }
}
