package lib.novel.app.ui.welfare.page;

import com.pelsavo.novel.ui.welfare.fargment.WelfareFragment;

/**
 * The welfare tab's delayed start: loads the welfare page with the reader's token and the common
 * request parameters.
 */
public class WelfareDelayedTask implements Runnable {
    private final WelfareFragment fragment;

    public WelfareDelayedTask(WelfareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadUrl(fragment.getUrl());
    }
}
