/*
 * Forwards real page show and hide events to the monitor proxy as page appear and disappear
 * events. Each handler first drops null pages, shop apps and apps for which
 * TROrangeController.enableCustomUT returns true, in that order; the lifecycle hooks do nothing.
 */
package com.alibaba.triver.monitor;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.page.PageRealShowHidePoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.proxy.ITriverMonitorProxy;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;

public class PageRealShowHidePointImpl implements PageRealShowHidePoint {
    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void onPageRealHide(Page page) {
        if (page == null) {
            return;
        }
        if (TRiverUrlUtils.isShop(page.getApp())) {
            return;
        }
        if (TROrangeController.enableCustomUT(page.getApp())) {
            return;
        }
        RVProxy.get(ITriverMonitorProxy.class).pageDisappear(page);
    }

    @Override
    public void onPageRealShow(Page page) {
        if (page == null) {
            return;
        }
        if (TRiverUrlUtils.isShop(page.getApp())) {
            return;
        }
        if (TROrangeController.enableCustomUT(page.getApp())) {
            return;
        }
        RVProxy.get(ITriverMonitorProxy.class).pageAppear(page);
    }
}
