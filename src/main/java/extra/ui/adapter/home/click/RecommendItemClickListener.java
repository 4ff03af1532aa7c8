/*
 * Opens the details screen of the book at a fixed row, reading that row's book from the adapter at
 * tap time.
 */
package extra.ui.adapter.home.click;

import android.view.View;

import com.pelsavo.novel.adapter.home.HomeRecommendItemAdapter;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.ui.book.BookDetailsActivity;

/**
 * A recommended book tapped: opens its details, with the adapter's channel as position.
 */
public class RecommendItemClickListener implements View.OnClickListener {
    private final HomeRecommendItemAdapter adapter;
    private final int position;

    public RecommendItemClickListener(HomeRecommendItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String bookId = adapter.items.get(position).getId() + "";
        // Type 21 and the adapter's sourceId are passed through as they are, and the book id goes
        // both directly and inside the config.
        BookConfig bookConfig = new BookConfig.Builder().setBookId(bookId).setType(21)
                .setPosition(adapter.sourceId + "").build();
        BookDetailsActivity.startA(v.getContext(), bookId, bookConfig);
    }
}
