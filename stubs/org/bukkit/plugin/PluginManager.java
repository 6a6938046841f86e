// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.put(listener, plugin);
    }

    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners.keySet()) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    // A throwing handler aborts callEvent here; Bukkit logs the error and
                    // continues.
                    method.invoke(listener, event);
                }
            }
        }
    }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
        listeners.values().removeIf(plugin::equals);
    }
}
