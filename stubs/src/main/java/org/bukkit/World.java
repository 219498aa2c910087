/* Stand-in for the Bukkit API (no registry here serves it): only what PickupFilter and bStats call. */
package org.bukkit;

public interface World {

    String getName();
}
