package extra.ui.adapter.home.click;

import android.view.View;

import com.pelsavo.novel.adapter.home.HomeRecommendItemAdapter;
import com.pelsavo.novel.bean.book.BookItemBean;

/**
 * 展开/收起 tapped on a recommended book: its description grows to the adapter's default line count
 * or folds back to 3 lines, and the row becomes the selected one.
 */
public class RecommendExpandClickListener implements View.OnClickListener {
    private final HomeRecommendItemAdapter adapter;
    private final int position;
    private final HomeRecommendItemAdapter.HomeRecommendViewHolder holder;

    public RecommendExpandClickListener(HomeRecommendItemAdapter adapter, int position,
                                        HomeRecommendItemAdapter.HomeRecommendViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        BookItemBean book = adapter.items.get(position);
        if (book.getMaxlines() > 3) {
            book.setMaxlines(3);
            holder.expandTv.setText("展开");
        } else {
            book.setMaxlines(adapter.defaultLines);
            holder.expandTv.setText("收起");
        }
        holder.desTv.setMaxLines(book.getMaxlines());
        adapter.setSelectedIndex(position);
    }
}
