/*
 * Click action for a ranked book. It reads the book at its row position from the adapter's list
 * and opens its details page with a BookConfig built from that book's id.
 */
package ext.novel.app.adapter.classify;

import android.view.View;

import com.pelsavo.novel.adapter.classify.ClassifyRankItemAdapter;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.ui.book.BookDetailsActivity;

/**
 * A ranked book tapped: opens its details, with the adapter's channel and rank type as position.
 */
public class ClassifyRankClickListener implements View.OnClickListener {
    private final ClassifyRankItemAdapter adapter;
    private final int position;

    public ClassifyRankClickListener(ClassifyRankItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The book is looked up at tap time, so it is whatever the list holds at that index at
        // that moment.
        BookItemBean book = adapter.list.get(position);
        String bookId = book.getId() + "";
        // The id becomes a string by concatenation and the type is 22 as given. The position joins
        // the adapter's tab and type with an underscore: for example, tab 1 and type 3 give "1_3".
        BookConfig bookConfig = new BookConfig.Builder()
                .setBookId(bookId)
                .setType(22)
                .setPosition(adapter.tab + "_" + adapter.type)
                .build();
        BookDetailsActivity.startA(v.getContext(), bookId, bookConfig);
    }
}
