/* Stand-in for the Bukkit API (no registry here serves it): only what PickupFilter and bStats call. */
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

    /**
     * The keys in file order; deep adds the dotted paths of nested keys after their section.
     */
    Set<String> getKeys(boolean deep);

    Object get(String path);
}
