package com.pelsavo.novel.adapter.book.page;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.novel.module.event.EventMessage;

/**
 * A tap beside the ad of an ad page in the scroll mode opens the reading menu like a text page.
 */
public class AdViewClickListener implements View.OnClickListener {
    private final ScrollPageItemAdapter adapter;

    public AdViewClickListener(ScrollPageItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.scrollable) {
            EventBus.getDefault().post(new EventMessage(3));
        }
    }
}
