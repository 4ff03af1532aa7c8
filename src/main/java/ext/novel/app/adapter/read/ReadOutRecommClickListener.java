/*
 * Opens the book at a fixed row of the quit-reading list, reading the bean from the adapter's list
 * at tap time rather than when the row was bound.
 */
package ext.novel.app.adapter.read;

import android.view.View;

import com.pelsavo.novel.adapter.book.read.ReadOutRecommItemAdapter;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.utils.other.IntentUtils;

/**
 * A book tapped in the quit-reading recommendations opens like any other book of the app.
 */
public class ReadOutRecommClickListener implements View.OnClickListener {
    private final ReadOutRecommItemAdapter adapter;
    private final int position;

    public ReadOutRecommClickListener(ReadOutRecommItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BookItemBean bean = adapter.list.get(position);
        // The numeric id becomes text through string concatenation, and the book id is the only
        // field set on the config.
        IntentUtils.gotoBook(adapter.context, new BookConfig.Builder().setBookId(bean.getId() + "").build());
    }
}
