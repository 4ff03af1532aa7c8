package com.pelsavo.novel.adapter.book.listen;

import android.view.View;

/**
 * A tapped voice is marked and handed to the list's callback with its position and name (the view
 * puts the old mark back when the voice is refused).
 */
public class TimbreClickListener implements View.OnClickListener {
    private final ListenTimbreItemAdapter adapter;
    private final int position;

    public TimbreClickListener(ListenTimbreItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.setSelectedPosition(position);
        if (adapter.callBack != null) {
            adapter.callBack.call(0, position, adapter.list.get(position).getName());
        }
    }
}
