/*
 * Opens the details page for the related book at a fixed position, with a config that carries only
 * its id.
 */
package app.novel.adapter.book.support;

import android.view.View;

import com.pelsavo.novel.adapter.book.RelatedRecommendItemAdapter;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.ui.book.BookDetailsActivity;

/**
 * A related book tapped on the details page: opens that book's details.
 */
public class RelatedItemClickListener implements View.OnClickListener {
    private final RelatedRecommendItemAdapter adapter;
    private final int position;

    public RelatedItemClickListener(RelatedRecommendItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Looked up when tapped, not when bound: if the list has shrunk below position, get throws
        // IndexOutOfBoundsException. The id becomes a string by adding an empty string.
        String bookId = adapter.list.get(position).getId() + "";
        BookDetailsActivity.startA(adapter.context, bookId, new BookConfig.Builder().setBookId(bookId).build());
    }
}
