/*
 * Click action for the "more" row. It toggles the adapter's show flag, then sets the label and the
 * arrow from the new value.
 */
package ext.novel.app.adapter.classify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsavo.novel.adapter.classify.ClassifyMoreAdapter;

/**
 * The "more" row tapped: flips the adapter between shown and folded, with its label and arrow.
 */
public class ClassifyMoreClickListener implements View.OnClickListener {
    private final ClassifyMoreAdapter adapter;
    private final TextView textView;
    private final ImageView imageView;

    public ClassifyMoreClickListener(ClassifyMoreAdapter adapter, TextView textView, ImageView imageView) {
        this.adapter = adapter;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before it is read back, so the label and arrow follow the new state.
        // For example, a folded list becomes shown on a tap, with "收起" as the label and the arrow
        // turned 180 degrees.
        adapter.setShow(!adapter.isShow());
        textView.setText(adapter.isShow() ? "收起" : "展开");
        imageView.setRotation(adapter.isShow() ? 180 : 0);
    }
}
