/*
 * On a tap, it first tells the adapter's callback which group was tapped. It then gathers the
 * group's chapters whose state is not 1. From there it either marks the group and those chapters
 * as 2 and starts them as a list, or resets the group to 0 and cancels the list. The adapter is
 * redrawn in every case.
 */
package com.pelsavo.novel.adapter.book.listen;

import android.view.View;

import com.pelsavo.novel.bean.book.listen.DownListChatperBean;
import com.pelsavo.novel.bean.book.listen.ListenAudioBean;
import com.pelsavo.novel.service.DownListenFileSercive;

import java.util.ArrayList;

/**
 * A tapped group of the audio download list opens it; a group waiting to download (state 0) has
 * its chapters not yet downloaded queued in DownListenFileSercive, a downloading one (state 2) is
 * cancelled.
 */
public class DownGroupClickListener implements View.OnClickListener {
    private final ExplanDownListAdapter adapter;
    private final DownListChatperBean bean;
    private final int groupPosition;
    private final ExplanDownListAdapter.GroupViewHolder holder;

    public DownGroupClickListener(ExplanDownListAdapter adapter, DownListChatperBean bean, int groupPosition, ExplanDownListAdapter.GroupViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.groupPosition = groupPosition;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onGroupClick(groupPosition);
        }
        // Chapters in state 1 are left out of both starting and cancelling. For example, chapters
        // in states 0, 1 and 2 give a list of the 0 and 2 chapters.
        ArrayList<ListenAudioBean> beans = new ArrayList<>();
        for (ListenAudioBean audio : bean.getListenAudioBeans()) {
            if (audio.getDownstate() != 1) {
                beans.add(audio);
            }
        }
        // A group in state 0 whose chapters are all in state 1 starts nothing and stays 0. Any
        // state other than 0 or 2 does nothing either.
        if (bean.getDownstate() == 0 && !beans.isEmpty()) {
            // The states are set before the service is called, so the redraw at the end already
            // shows them as downloading.
            bean.downstate = 2;
            for (ListenAudioBean audio : beans) {
                audio.setDownstate(2);
            }
            DownListenFileSercive.startDownloadList(adapter.context, "TYPE_DOWN_LIST", beans);
        } else if (bean.getDownstate() == 2) {
            // Only the group goes back to 0 here; its chapters keep whatever state they had.
            bean.downstate = 0;
            DownListenFileSercive.startDownloadList(adapter.context, "TYPE_DOWN_CANNEL_LIST", beans);
        }
        adapter.notifyDataSetChanged();
    }
}
