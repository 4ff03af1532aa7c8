/*
 * Opens the details page for a followed book, with a config of its id and type 21.
 */
package app.novel.adapter.home.listener;

import android.view.View;

import com.pelsavo.novel.adapter.home.HomeChaseItemAdapter;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.ui.book.BookDetailsActivity;

/**
 * A followed book tapped: opens its details.
 */
public class HomeChaseItemClickListener implements View.OnClickListener {
    private final HomeChaseItemAdapter adapter;
    private final int position;

    public HomeChaseItemClickListener(HomeChaseItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Read from the adapter's items list at tap time; unlike the chosen-books listener, no
        // position goes into the config.
        String bookId = adapter.items.get(position).getId() + "";
        BookConfig bookConfig = new BookConfig.Builder().setBookId(bookId).setType(21).build();
        // The tapped view's context starts the page.
        BookDetailsActivity.startA(v.getContext(), bookId, bookConfig);
    }
}
