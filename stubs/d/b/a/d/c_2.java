// Stand-in for ConvenientBanner's page change listener (com.bigkoo.convenientbanner, which no
// registry serves; the app names it by its shrunk name): scroll state, scroll and page selected.
package d.b.a.d;

import androidx.recyclerview.widget.RecyclerView;

public interface c_2 {
    void a(RecyclerView recyclerView, int newState);

    void a(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
