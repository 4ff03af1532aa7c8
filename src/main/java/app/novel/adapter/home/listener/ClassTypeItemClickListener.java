package app.novel.adapter.home.listener;

import android.view.View;

import com.pelsavo.novel.adapter.home.ClassTypeSelectItemAdapter;
import com.pelsavo.novel.bean.home.ClasstypeSelectItemBean;

/**
 * A filter option tapped: toggles it (rows without a check icon keep one option at most), rebuilds
 * the adapter's selected keys and values and reports the row's type.
 */
public class ClassTypeItemClickListener implements View.OnClickListener {
    private final ClassTypeSelectItemAdapter adapter;
    private final int position;

    public ClassTypeItemClickListener(ClassTypeSelectItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClasstypeSelectItemBean item = adapter.items.get(position);
        boolean select = !item.isSelectTag();
        if (!adapter.showCheckIcon) {
            for (ClasstypeSelectItemBean other : adapter.items) {
                other.setSelectTag(false);
            }
        }
        item.setSelectTag(select);
        adapter.notifyDataSetChanged();
        adapter.collectSelected();
        if (ClassTypeSelectItemAdapter.callbackOf(adapter) != null) {
            ClassTypeSelectItemAdapter.callbackOf(adapter).call(ClassTypeSelectItemAdapter.typeOf(adapter));
        }
    }
}
