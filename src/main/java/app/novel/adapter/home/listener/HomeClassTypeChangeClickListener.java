package app.novel.adapter.home.listener;

import android.view.View;

import com.pelsavo.novel.adapter.home.HomeClassTypeAdapter;

import app.model.Size;

import org.greenrobot.eventbus.EventBus;

/**
 * 换一批 tapped under the book lists: the list page now shown reloads its books.
 */
public class HomeClassTypeChangeClickListener implements View.OnClickListener {
    private final HomeClassTypeAdapter adapter;

    public HomeClassTypeChangeClickListener(HomeClassTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new Size(HomeClassTypeAdapter.pageOf(adapter)));
    }
}
