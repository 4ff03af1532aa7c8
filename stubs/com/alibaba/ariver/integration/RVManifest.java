// Stand-in for Alibaba's Triver mini-app container (not served by Maven Central).
package com.alibaba.ariver.integration;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeDSL;
import com.alibaba.ariver.kernel.api.extension.registry.EmbedViewMetaInfo;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.ariver.kernel.api.remote.RemoteController;
import com.alibaba.ariver.kernel.api.security.AccessController;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory;

import java.util.List;
import java.util.Map;

/**
 * Declares the lists a manifest hands over; LazyProxyManifest pairs a proxy type with a getter and
 * calls that getter anew on every getProxy, keeping no instance itself.
 */
public interface RVManifest {
    interface IProxyManifest {
        Class getProxyType();

        Object getProxy();
    }

    class LazyProxyManifest implements IProxyManifest {
        private final Class type;
        private final RVProxy.LazyGetter getter;

        public LazyProxyManifest(Class type, RVProxy.LazyGetter getter) {
            this.type = type;
            this.getter = getter;
        }

        @Override
        public Class getProxyType() {
            return type;
        }

        @Override
        public Object getProxy() {
            return getter.get();
        }
    }

    interface BridgeExtensionManifest {
    }

    interface ServiceBeanManifest {
    }

    List<IProxyManifest> getProxies();

    List<BridgeExtensionManifest> getBridgeExtensions();

    List<ExtensionMetaInfo> getExtensions();

    List<ServiceBeanManifest> getServiceBeans(ExtensionManager extensionManager);

    @Nullable
    AccessController getAccessController();

    List<AppUpdaterFactory.Rule> getAppUpdaterRules();

    @Nullable
    RemoteController getRemoteController();

    @Nullable
    Map<String, EmbedViewMetaInfo> getEmbedViews();

    List<BridgeDSL> getBridgeDSLs();
}
