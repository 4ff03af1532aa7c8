package com.pelsavo.novel.adapter.book.page;

import android.view.View;
import android.view.ViewGroup;

import sdk.base.ad.listener.NativeAdListener;

/**
 * The native ad of an ad page in the scroll mode: the ready view is kept on the page (so it is not
 * asked for again until the row is recycled) and shown in the row; request and show are reported
 * with the reading progress.
 */
public class NativeAdCallback implements NativeAdListener {
    private final ScrollPageItemAdapter adapter;
    private final int position;
    private final BaseMyHolder holder;
    private final String coutPos;

    public NativeAdCallback(ScrollPageItemAdapter adapter, int position, BaseMyHolder holder, String coutPos) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.coutPos = coutPos;
    }

    @Override
    public void onRequest() {
        adapter.reportProgress(coutPos, position);
    }

    @Override
    public void onNativeReady(View view) {
        if (position >= adapter.list.size()) {
            return;
        }
        adapter.list.get(position).view = view;
        ScrollPageItemAdapter.ScrollAdHolder adHolder = (ScrollPageItemAdapter.ScrollAdHolder) holder;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        adHolder.adLayout.removeAllViews();
        adHolder.adLayout.addView(view);
    }

    @Override
    public void onShow() {
        adapter.reportProgress(coutPos, position);
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onError(int code, String msg) {
    }
}
