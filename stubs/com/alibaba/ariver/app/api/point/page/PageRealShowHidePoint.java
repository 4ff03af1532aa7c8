// Stand-in for Alibaba's Triver mini-app container (not served by Maven Central).
package com.alibaba.ariver.app.api.point.page;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface PageRealShowHidePoint extends Extension {
    void onPageRealShow(Page page);

    void onPageRealHide(Page page);
}
