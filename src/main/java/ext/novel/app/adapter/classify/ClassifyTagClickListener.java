package ext.novel.app.adapter.classify;

import android.view.View;

import com.pelsavo.novel.adapter.classify.ClassifyTagItemAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * A tag of the tag cloud tapped: opens that tag's book list in the adapter's channel.
 */
public class ClassifyTagClickListener implements TagFlowLayout.OnTagClickListener {
    private final ClassifyTagItemAdapter adapter;

    public ClassifyTagClickListener(ClassifyTagItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        ClassifyCategoryOpener.open(view.getContext(), adapter.channel, adapter.list.get(0).get(position).getName(), 2);
        return true;
    }
}
