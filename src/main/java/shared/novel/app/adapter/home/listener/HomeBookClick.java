package shared.novel.app.adapter.home.listener;

import android.content.Context;

import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.ui.book.BookDetailsActivity;

/**
 * Opens a home book's details page; type is the home section it was shown in (21 the feed, 22
 * rankings and book lists, 23 today's and new books), tab its channel.
 */
final class HomeBookClick {
    private HomeBookClick() {
    }

    static void open(Context context, BookItemBean book, int type, String tab) {
        String bookId = book.getId() + "";
        BookConfig bookConfig = new BookConfig.Builder()
                .setBookId(bookId)
                .setType(type)
                .setPosition(tab)
                .build();
        BookDetailsActivity.startA(context, bookId, bookConfig);
    }
}
