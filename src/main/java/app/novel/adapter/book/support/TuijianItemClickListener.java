package app.novel.adapter.book.support;

import android.view.View;

import com.pelsavo.novel.adapter.book.BookReadTuijianItemAdapter;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.listener.ComCallBack;
import com.pelsavo.novel.ui.book.BookDetailsActivity;

/**
 * A recommended book tapped: opens its details with the adapter's type tag as the config type,
 * then tells the adapter's callback, when one is set, which row it was.
 */
public class TuijianItemClickListener implements View.OnClickListener {
    private final BookReadTuijianItemAdapter adapter;
    private final int position;

    public TuijianItemClickListener(BookReadTuijianItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String bookId = adapter.list.get(position).getId() + "";
        BookConfig bookConfig = new BookConfig.Builder().setBookId(bookId)
                .setType(BookReadTuijianItemAdapter.getTypetag(adapter)).build();
        BookDetailsActivity.startA(adapter.context, bookId, bookConfig);
        ComCallBack callBack = BookReadTuijianItemAdapter.getCallBack(adapter);
        if (callBack != null) {
            callBack.call(position);
        }
    }
}
