// Stand-in for Alibaba's Triver mini-app container (not served by Maven Central).
package com.alibaba.triver_base_tools;

import com.alibaba.triver.kit.api.proxy.ITriverToolsProxy;

public class BaseTriverToolsProxyImpl implements ITriverToolsProxy {
}
