package com.pelsavo.novel.adapter.book.listen;

import android.view.View;

/**
 * A tapped row of a single-choice list (speed, sleep timer) becomes the only selected one and is
 * handed to the list's callback with its position and name.
 */
public class ComSelectorClickListener implements View.OnClickListener {
    private final ComSelectorItemAdapter adapter;
    private final int position;

    public ComSelectorClickListener(ComSelectorItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < adapter.list.size(); i++) {
            adapter.list.get(i).setSelected(i == position);
        }
        adapter.notifyDataSetChanged();
        if (adapter.callBack != null) {
            adapter.callBack.call(0, position, adapter.list.get(position).getName());
        }
    }
}
