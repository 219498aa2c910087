/* Stand-in for the Bukkit API (no registry here serves it): only what PickupFilter and bStats call. */
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

    /**
     * Registers the listener's public @EventHandler methods, each taking one event.
     */
    void registerEvents(Listener listener, Plugin plugin);

    /**
     * Runs the handlers of the event in EventPriority order; a handler with ignoreCancelled is
     * skipped once the event is cancelled.
     */
    void callEvent(Event event);

    boolean isPluginEnabled(String name);
}
