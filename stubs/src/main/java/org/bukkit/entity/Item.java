/* Stand-in for the Bukkit API (no registry here serves it): only what PickupFilter and bStats call. */
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/**
 * An item lying on the ground.
 */
public interface Item {

    ItemStack getItemStack();
}
