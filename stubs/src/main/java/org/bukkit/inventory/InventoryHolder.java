/* Stand-in for the Bukkit API (no registry here serves it): only what PickupFilter and bStats call. */
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
