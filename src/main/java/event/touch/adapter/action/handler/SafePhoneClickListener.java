/*
 * Click action for the bind-phone row. It opens the phone binding H5 page through SafeAdapter's
 * static gotoH5Page, using the adapter it was built with.
 */
package event.touch.adapter.action.handler;

import com.pelsavo.novel.adapter.user.SafeAdapter;
import com.pelsavo.novel.listener.user.ItemOnClickListener;

import app.util.ApiUrls;

/**
 * "绑定手机": opens the page.
 */
public class SafePhoneClickListener implements ItemOnClickListener {
    private final SafeAdapter adapter;

    public SafePhoneClickListener(SafeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick() {
        SafeAdapter.gotoH5Page(adapter, ApiUrls.bindingMobilePagePath);
    }
}
