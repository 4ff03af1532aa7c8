/*
 * Builds each tag cell of the FlowLayout in code rather than from a layout file, borrowing the
 * Context from the owning item adapter and scaling all spacing by screen density.
 */
package ext.novel.app.adapter.classify;

import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.classify.ClassifyTagItemAdapter;
import com.pelsavo.novel.bean.classify.ClassifyItemTagBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * The tag cloud of a channel: one rounded label per tag name.
 */
public class ClassifyTagAdapter extends TagAdapter<ClassifyItemTagBean> {
    private final ClassifyTagItemAdapter adapter;

    public ClassifyTagAdapter(ClassifyTagItemAdapter adapter, List<ClassifyItemTagBean> tags) {
        super(tags);
        this.adapter = adapter;
    }

    @Override
    public TextView getView(FlowLayout parent, int position, ClassifyItemTagBean tag) {
        TextView tv = new TextView(adapter.mContext);
        // Eight dp in whole pixels: at a density of 3.0 this is 24, giving 12 px margins on every
        // side and 48 px horizontal by 24 px vertical padding.
        int pad = (int) (8 * adapter.mContext.getResources().getDisplayMetrics().density);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half a pad on each side of every tag adds up to a full pad of space between neighbouring
        // tags.
        params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        tv.setLayoutParams(params);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        tv.setBackgroundResource(R.drawable.f5f6f7_shape_22);
        tv.setTextColor(adapter.mContext.getResources().getColor(R.color.c2b3138));
        tv.setText(tag.getName());
        return tv;
    }
}
