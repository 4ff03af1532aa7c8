// Stand-in for Alibaba's Triver mini-app container (not served by Maven Central).
package com.alibaba.triver.kit.api.proxy;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.Proxiable;

public interface ITriverMonitorProxy extends Proxiable {
    void pageAppear(Page page);

    void pageDisappear(Page page);
}
