package ext.novel.app.adapter.classify;

import android.view.View;

import com.pelsavo.novel.adapter.classify.ClassifyTypeAdapter;

/**
 * A category type tapped: makes it the chosen one and hands the position to the adapter's listener.
 */
public class ClassifyTypeClickListener implements View.OnClickListener {
    private final ClassifyTypeAdapter adapter;
    private final int position;

    public ClassifyTypeClickListener(ClassifyTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.setSelection(position);
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(v, position);
        }
    }
}
