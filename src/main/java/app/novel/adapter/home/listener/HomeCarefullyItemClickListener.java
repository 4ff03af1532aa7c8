/*
 * Opens the details page for a chosen book, tagging its config with type 21 and with the adapter's
 * page index as the position string.
 */
package app.novel.adapter.home.listener;

import android.view.View;

import com.pelsavo.novel.adapter.home.HomeCarefullychosenAdapter;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.ui.book.BookDetailsActivity;

/**
 * A chosen book tapped: opens its details, with the adapter's page index as position.
 */
public class HomeCarefullyItemClickListener implements View.OnClickListener {
    private final HomeCarefullychosenAdapter adapter;
    private final int position;

    public HomeCarefullyItemClickListener(HomeCarefullychosenAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Read from the adapter's list at tap time, so position must still be in range.
        String bookId = adapter.list.get(position).getId() + "";
        // Example: page index 2 becomes the position "2"; type 21 matches what the followed-books
        // listener sends.
        BookConfig bookConfig = new BookConfig.Builder().setBookId(bookId).setType(21)
                .setPosition(HomeCarefullychosenAdapter.pageIndexOf(adapter) + "").build();
        // Started from the tapped view's context, not from an adapter field.
        BookDetailsActivity.startA(v.getContext(), bookId, bookConfig);
    }
}
