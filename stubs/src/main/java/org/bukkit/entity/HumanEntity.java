/* Stand-in for the Bukkit API (no registry here serves it): only what PickupFilter and bStats call. */
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity {

    String getName();

    PlayerInventory getInventory();

    /**
     * The open menu on top, or the player's own crafting grid when no menu is open.
     */
    InventoryView getOpenInventory();

    /**
     * Closes the open menu first (firing its InventoryCloseEvent), then opens this one.
     */
    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
