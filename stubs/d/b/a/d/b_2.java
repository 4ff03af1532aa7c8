// Stand-in for ConvenientBanner's page click listener (com.bigkoo.convenientbanner, which no
// registry serves; the app names it by its shrunk name).
package d.b.a.d;

public interface b_2 {
    void onItemClick(int position);
}
