package event.touch.adapter.action.handler;

import android.view.View;

import com.pelsavo.novel.adapter.user.ComListItemAdapter;

/**
 * A tapped entry of the list: its position goes to the adapter's callback.
 */
public class ComListItemClickListener implements View.OnClickListener {
    private final ComListItemAdapter adapter;
    private final int position;

    public ComListItemClickListener(ComListItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ComListItemAdapter.getCallBack(adapter) != null) {
            ComListItemAdapter.getCallBack(adapter).call(position);
        }
    }
}
