/*
 * Keeps one registered Plugin instance per implementation class in a static map and looks them up
 * by interface. loadPlugin creates a plugin from a class name, initialises it with AppContext's
 * context, then registers it. findPlugin scans the registered classes for one declaring the
 * requested interface. Map access is synchronized on the map.
 */
package app.plugin;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import chat.net.AppContext;

public class PluginManager {
    private static PluginManager instance;
    private static Map<Class, Plugin> plugins = new HashMap<>();

    /**
     * Takes the class lock on every call, not just the first.
     */
    public static PluginManager getInstance() {
        synchronized (PluginManager.class) {
            if (instance == null) {
                instance = new PluginManager();
            }
        }
        return instance;
    }

    /**
     * getGenericInterfaces lists only interfaces declared directly on the class, not those
     * inherited. The request must therefore name such a non-generic interface. If several plugins
     * match, HashMap order decides which one is returned, and null means no match.
     */
    public <T extends Plugin> T findPlugin(Class<T> spiClass) {
        synchronized (plugins) {
            Set<Class> pluginSet = plugins.keySet();
            for (Class cls : pluginSet) {
                Type[] types = cls.getGenericInterfaces();
                for (int i = 0; i < types.length; i++) {
                    if (types[i].equals(spiClass)) {
                        return spiClass.cast(plugins.get(cls));

                    }
                }
            }
            return null;
        }
    }

    /**
     * 加载插件
     *
     * @param pluginClass 插件class
     */
    public void loadPlugin(String pluginClass) {
        // 加载指定的插件class
        try {
            // Needs an accessible no-argument constructor. A class that is not a Plugin throws
            // ClassCastException, which is not caught here.
            Plugin plugin = (Plugin) Class.forName(pluginClass).newInstance();
            plugin.init(AppContext.getContext());
            // Registration follows init, so an init that throws leaves nothing registered.
            registerPlugin(plugin);
        } catch (ClassNotFoundException e) {
            // These failures are only printed, so the caller gets no signal that the plugin did
            // not load.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    public <T extends Plugin> void registerPlugin(T plugin) {
        synchronized (plugins) {
            // Registering another instance of the same class replaces the earlier one.
            plugins.put(plugin.getClass(), plugin);
        }
    }

}
