/*
 * Click action for the real-name verification row. It opens the authentication H5 page through
 * SafeAdapter's static gotoH5Page, using the adapter it was built with.
 */
package event.touch.adapter.action.handler;

import com.pelsavo.novel.adapter.user.SafeAdapter;
import com.pelsavo.novel.listener.user.ItemOnClickListener;

import app.util.ApiUrls;

/**
 * "实名认证": opens the page.
 */
public class SafeItemClickListener implements ItemOnClickListener {
    private final SafeAdapter adapter;

    public SafeItemClickListener(SafeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick() {
        SafeAdapter.gotoH5Page(adapter, ApiUrls.authenticationPagePath);
    }
}
