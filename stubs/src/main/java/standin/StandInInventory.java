/* Part of the stand-in Minecraft server: one class for chest menus, crafting grids and players' own
 * inventories (slot 0 is the main hand). */
package standin;

import org.bukkit.Material;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {

    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    public StandInInventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public ItemStack getItemInMainHand() {
        return items[0] == null ? new ItemStack(Material.AIR) : items[0];
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        items[0] = item;
    }

    /**
     * Stacks onto the first plain stack of the same type or fills the first empty slot; false when
     * there is no room.
     */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null || items[i].getType() == Material.AIR) {
                items[i] = stack;
                return true;
            }
            if (items[i].getType() == stack.getType() && !items[i].hasItemMeta()) {
                items[i].setAmount(items[i].getAmount() + stack.getAmount());
                return true;
            }
        }
        return false;
    }
}
