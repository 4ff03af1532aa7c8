/*
 * Click action for a category cover. It opens the classify screen through ClassifyCategoryOpener,
 * with the adapter's title as the channel and the tag label's current text as the tag.
 */
package ext.novel.app.adapter.classify;

import android.view.View;
import android.widget.TextView;

import com.pelsavo.novel.adapter.classify.ClassifyListAdapter;

/**
 * A category cover tapped: opens its book list in the adapter's channel.
 */
public class ClassifyListClickListener implements View.OnClickListener {
    private final ClassifyListAdapter adapter;
    private final TextView tagTv;

    public ClassifyListClickListener(ClassifyListAdapter adapter, TextView tagTv) {
        this.adapter = adapter;
        this.tagTv = tagTv;
    }

    @Override
    public void onClick(View v) {
        // Passing -1 keeps the "type" extra out of the intent, because only tags picked from the
        // tag cloud carry one.
        ClassifyCategoryOpener.open(v.getContext(), adapter.title, tagTv.getText().toString(), -1);
    }
}
