package com.pelsavo.novel.adapter.book.listen;

import android.view.View;

/**
 * A tapped chapter of the listening catalogue is marked and handed to the catalogue's callback.
 */
public class CatalogueClickListener implements View.OnClickListener {
    private final ListenCatalogueItemAdapter adapter;
    private final int position;

    public CatalogueClickListener(ListenCatalogueItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.setSelectedPosition(position);
        if (adapter.callBack != null) {
            adapter.callBack.call(4, position, adapter.list.get(position).getTitle());
        }
    }
}
