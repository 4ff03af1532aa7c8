package com.pelsavo.novel.adapter.book.listen;

import android.view.View;

import com.pelsavo.novel.bean.book.listen.ListenAudioBean;
import com.pelsavo.novel.service.DownListenFileSercive;

/**
 * A tapped chapter of the audio download list is queued in DownListenFileSercive when it waits
 * to download (state 0), or cancelled while it downloads (state 2).
 */
public class DownChildClickListener implements View.OnClickListener {
    private final ExplanDownListAdapter adapter;
    private final ListenAudioBean bean;
    private final ExplanDownListAdapter.ChildViewHolder holder;

    public DownChildClickListener(ExplanDownListAdapter adapter, ListenAudioBean bean, ExplanDownListAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (bean.getDownstate() == 0) {
            bean.setDownstate(2);
            DownListenFileSercive.startDownloadOne(adapter.context, "TYPE_DOWN_ONE", bean);
        } else if (bean.getDownstate() == 2) {
            DownListenFileSercive.startDownloadOne(adapter.context, "TYPE_DOWN_CANNEL_ONE", bean);
        }
        adapter.notifyDataSetChanged();
    }
}
