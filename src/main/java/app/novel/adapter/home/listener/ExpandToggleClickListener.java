/*
 * Folds or unfolds a chosen book's description. The line limit is stored on the book itself, so
 * the state stays with the data, and it is then applied to the given description view.
 */
package app.novel.adapter.home.listener;

import android.view.View;
import android.widget.TextView;

import com.pelsavo.novel.adapter.home.HomeCarefullychosenAdapter;
import com.pelsavo.novel.bean.book.BookItemBean;

/**
 * 展开/收起 tapped on a chosen book: its description unfolds to all its lines or folds back to 3.
 */
public class ExpandToggleClickListener implements View.OnClickListener {
    private final HomeCarefullychosenAdapter adapter;
    private final int position;
    private final TextView desTv;
    private final TextView toggleTv;

    public ExpandToggleClickListener(HomeCarefullychosenAdapter adapter, int position, TextView desTv, TextView toggleTv) {
        this.adapter = adapter;
        this.position = position;
        this.desTv = desTv;
        this.toggleTv = toggleTv;
    }

    @Override
    public void onClick(View v) {
        BookItemBean book = adapter.list.get(position);
        // Any limit above 3 counts as unfolded. A limit of 3 or fewer, including that of a book
        // never unfolded, unfolds to Integer.MAX_VALUE lines.
        if (book.getMaxlines() > 3) {
            book.setMaxlines(3);
            toggleTv.setText("展开");
        } else {
            book.setMaxlines(Integer.MAX_VALUE);
            toggleTv.setText("收起");
        }
        // The view takes the limit just stored on the book, so view and data agree after either
        // branch.
        desTv.setMaxLines(book.getMaxlines());
    }
}
