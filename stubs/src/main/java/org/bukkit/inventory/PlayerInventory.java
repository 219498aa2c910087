/* Stand-in for the Bukkit API (no registry here serves it): only what PickupFilter and bStats call. */
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

    /**
     * An AIR stack, never null, when the hand is empty.
     */
    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);
}
