/*
 * Marks an inventory as one of the filter menus and records its viewer's UUID and menu type, plus
 * the category id and page for item pages. The two-argument constructor leaves the category null
 * and the page at 0.
 */
package gui;

import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class FilterGUIHolder implements InventoryHolder {

    private final UUID uuid;
    private final GUIType type;
    /**
     * Null for the main menu and the category list.
     */
    private final String categoryId;
    private final int page;

    public FilterGUIHolder(UUID uuid, GUIType type) {
        this(uuid, type, null, 0);
    }

    public FilterGUIHolder(UUID uuid, GUIType type, String categoryId, int page) {
        this.uuid = uuid;
        this.type = type;
        this.categoryId = categoryId;
        this.page = page;
    }

    public UUID getUuid() {
        return uuid;
    }

    public GUIType getType() {
        return type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getPage() {
        return page;
    }

    @Override
    public Inventory getInventory() {
        return null;
    }
}
