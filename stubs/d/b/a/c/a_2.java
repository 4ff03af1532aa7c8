// Stand-in for ConvenientBanner's holder creator (com.bigkoo.convenientbanner, which no registry
// serves; the app names it by its shrunk name): the page layout and the holder made from it.
package d.b.a.c;

import android.view.View;

public interface a_2 {
    b_2 a(View itemView);

    int a();
}
