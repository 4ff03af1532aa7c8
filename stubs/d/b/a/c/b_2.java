// Stand-in for ConvenientBanner's page holder (com.bigkoo.convenientbanner, which no registry
// serves; the app names it by its shrunk name): a RecyclerView holder that draws one page.
package d.b.a.c;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class b_2<T> extends RecyclerView.ViewHolder {
    public b_2(View itemView) {
        super(itemView);
        initView(itemView);
    }

    public abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
