/*
 * Opens the details page for the book at a fixed position in a ranking list adapter, reading the
 * adapter's list only when the tap happens.
 */
package app.novel.adapter.book.support;

import android.view.View;

import com.pelsavo.novel.adapter.book.BookListItemAdapter;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.ui.book.BookDetailsActivity;

/**
 * A book of a ranking list tapped: opens that book's details.
 */
public class BookListItemClickListener implements View.OnClickListener {
    private final BookListItemAdapter adapter;
    private final int position;

    public BookListItemClickListener(BookListItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The row is looked up at tap time, so it is whatever sits at position then; the numeric
        // id becomes a string by concatenation.
        String bookId = adapter.list.get(position).getId() + "";
        BookDetailsActivity.startA(adapter.context, bookId, new BookConfig.Builder().setBookId(bookId).build());
    }
}
