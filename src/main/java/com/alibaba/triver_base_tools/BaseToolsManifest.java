/*
 * Manifest whose only contribution is an ITriverToolsProxy backed by BaseTriverToolsProxyImpl,
 * registered through a lazy getter. Bridge extensions and extensions come back as empty lists.
 * Service beans, access and remote controllers, updater rules, embed views and bridge DSLs come
 * back as null, so callers must handle both empty and null results.
 */
package com.alibaba.triver_base_tools;

import androidx.annotation.Nullable;

import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeDSL;
import com.alibaba.ariver.kernel.api.extension.registry.EmbedViewMetaInfo;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.ariver.kernel.api.remote.RemoteController;
import com.alibaba.ariver.kernel.api.security.AccessController;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory;
import com.alibaba.triver.kit.api.proxy.ITriverToolsProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseToolsManifest implements RVManifest, Serializable {


    @Override
    public List<IProxyManifest> getProxies() {
        List<IProxyManifest> list = new ArrayList<>();
        // The getter defers construction, so a BaseTriverToolsProxyImpl is created only when get
        // is called.
        list.add(new LazyProxyManifest(ITriverToolsProxy.class, new RVProxy.LazyGetter() {
            @Override
            public Object get() {
                return createTriverToolsProxy();
            }

            // Used by get above; each call builds a new instance.
            public ITriverToolsProxy createTriverToolsProxy() {
                return new BaseTriverToolsProxyImpl();
            }
        }));
        return list;
    }

    @Override
    public List<BridgeExtensionManifest> getBridgeExtensions() {
        // A new empty list on each call, unlike the null results further down.
        return new ArrayList<>();
    }

    @Override
    public List<ExtensionMetaInfo> getExtensions() {
        return new ArrayList<>();
    }

    @Override
    public List<ServiceBeanManifest> getServiceBeans(ExtensionManager extensionManager) {
        // Returns null rather than an empty list, as do the remaining methods.
        return null;
    }

    @Nullable
    @Override
    public AccessController getAccessController() {
        return null;
    }

    @Override
    public List<AppUpdaterFactory.Rule> getAppUpdaterRules() {
        return null;
    }

    @Nullable
    @Override
    public RemoteController getRemoteController() {
        return null;
    }

    @Nullable
    @Override
    public Map<String, EmbedViewMetaInfo> getEmbedViews() {
        return null;
    }

    @Override
    public List<BridgeDSL> getBridgeDSLs() {
        return null;
    }
}
