/* Stand-in for the Bukkit API (no registry here serves it): only what PickupFilter and bStats call. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.World;

public interface LivingEntity {

    UUID getUniqueId();

    World getWorld();
}
