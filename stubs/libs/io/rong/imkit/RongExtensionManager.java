// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.RongExtensionManager: the registered extension
// modules. RongIM.init registers the DefaultExtensionModule; apps swap it for their own.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {

    private static final RongExtensionManager INSTANCE = new RongExtensionManager();

    private final List<IExtensionModule> modules = new ArrayList<>();
    private String appKey;

    private RongExtensionManager() {
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    synchronized void init(String appKey) {
        this.appKey = appKey;
        boolean hasDefault = false;
        for (IExtensionModule module : modules) {
            hasDefault |= module instanceof DefaultExtensionModule;
            module.onInit(appKey);
        }
        if (!hasDefault) {
            registerExtensionModule(new DefaultExtensionModule());
        }
    }

    public synchronized List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }

    public synchronized void registerExtensionModule(IExtensionModule module) {
        if (module == null || modules.contains(module)) {
            return;
        }
        modules.add(module);
        if (appKey != null) {
            module.onInit(appKey);
        }
    }

    public synchronized void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }
}
