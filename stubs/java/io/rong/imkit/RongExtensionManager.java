/*
 * Stand-in for RongCloud IMKit (io.rong.imkit), which is not served. Only the members this app's
 * callers use.
 */
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

/**
 * The extension modules whose plugins every conversation screen's input shows.
 */
public class RongExtensionManager {

    private static RongExtensionManager instance = new RongExtensionManager(null);

    private final String appKey;
    private final List<IExtensionModule> modules = new ArrayList<>();

    private RongExtensionManager(String appKey) {
        this.appKey = appKey;
    }

    /** A new start of the app begins with no modules. */
    static void init(String appKey) {
        instance = new RongExtensionManager(appKey);
    }

    public static RongExtensionManager getInstance() {
        return instance;
    }

    /** Adds a module (once per class) and initialises it with the app key. */
    public void registerExtensionModule(IExtensionModule module) {
        for (IExtensionModule registered : modules) {
            if (registered.getClass() == module.getClass()) {
                return;
            }
        }
        modules.add(module);
        module.onInit(appKey);
    }

    public List<IExtensionModule> getExtensionModules() {
        return modules;
    }
}
