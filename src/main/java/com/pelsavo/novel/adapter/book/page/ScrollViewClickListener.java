package com.pelsavo.novel.adapter.book.page;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.novel.module.event.EventMessage;

/**
 * A tap on a page of the scroll mode opens the reading menu (EventMessage 3, as the turned pages do).
 */
public class ScrollViewClickListener implements View.OnClickListener {
    private final ScrollPageItemAdapter adapter;

    public ScrollViewClickListener(ScrollPageItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.scrollable) {
            EventBus.getDefault().post(new EventMessage(3));
        }
    }
}
