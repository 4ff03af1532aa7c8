package app.novel.adapter.book.support;

import android.widget.ImageView;

import com.pelsavo.novel.adapter.book.BookReadTuijianItemAdapter;

/**
 * The recommended-books rows load their covers the same way as the related-books rows.
 */
public class TuijianImageTask extends RelatedImageTask {
    public TuijianImageTask(BookReadTuijianItemAdapter adapter, String blurUrl, String url, ImageView iv) {
        super(adapter, blurUrl, url, iv);
    }
}
