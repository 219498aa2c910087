/*
 * Turns clicks in the filter menus into edits of the clicking player's filter profile, then
 * redraws the menu so it shows the change. onClick cancels every click while a FilterGUIHolder
 * inventory is on top and drops clicks from anyone but the holder's owner. It then dispatches by
 * the holder's GUIType to the main, category-list or category-items handler. Each handler fetches
 * the profile from the filter manager, changes it, saves it and reopens a view through the shared
 * FilterGUI. Players flagged by the Geyser hook get button-driven edits instead of cursor and
 * bottom-inventory clicks, and closing a filter menu saves the profile once more.
 */
package gui;

import java.util.List;

import me.Ghoul.PickupFilter.Main;

import models.FilterCategory;
import models.FilterMode;
import models.FilterProfile;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class FilterGUIListener implements Listener {

    private final Main plugin;
    /**
     * One FilterGUI is built per listener and reused to reopen every view after a change.
     */
    private final FilterGUI filterGui;

    public FilterGUIListener(Main plugin) {
        this.plugin = plugin;
        this.filterGui = new FilterGUI(plugin);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onClick(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player player)) return;

        InventoryHolder holder = e.getInventory().getHolder();
        if (!(holder instanceof FilterGUIHolder filterHolder)) return;

        // The click is cancelled before the owner check, so even a viewer who is not the owner
        // cannot move items in or out while this menu is on top.
        e.setCancelled(true);

        // The holder records whose profile the menu shows, and any other viewer gets no edits.
        if (!filterHolder.getUuid().equals(player.getUniqueId())) {
            return;
        }

        if (filterHolder.getType() == GUIType.CATEGORIES) {
            handleCategoryClick(player, e);
            return;
        }

        if (filterHolder.getType() == GUIType.CATEGORY_ITEMS) {
            handleCategoryItemsClick(player, e, filterHolder);
            return;
        }

        // Any holder type other than the two checked above, such as MAIN, falls through to the
        // main-menu handler.
        handleMainClick(player, e);
    }

    /**
     * Decides by raw slot. On the Java path, a click in the player's own inventory adds that
     * item's material. Otherwise, button slots read from config toggle, switch mode, open
     * categories, clear or close, and configured filter slots either add the cursor item or remove
     * the clicked one.
     */
    private void handleMainClick(Player player, InventoryClickEvent e) {
        int slot = e.getRawSlot();
        Inventory top = e.getView().getTopInventory();
        // When true, bottom-inventory clicks and cursor adds are skipped, and the held-item
        // buttons and tap-to-remove take their place.
        boolean bedrockSafe = plugin.getGeyserHook().useBedrockSafeGui(player);

        // Raw slots number the top inventory first, so with a 54-slot menu, raw slot 54 and up
        // belong to the player's own inventory.
        if (!bedrockSafe && slot >= top.getSize()) {
            ItemStack clicked = e.getCurrentItem();

            if (clicked != null && clicked.getType() != Material.AIR) {
                addMaterial(player, clicked.getType());
                filterGui.openMain(player);
            }

            return;
        }

        // Slot numbers are read from config on each click, with these defaults; if two buttons
        // share a number, the check that comes first below wins, for example close before enabled.
        int enabledSlot = plugin.getConfig().getInt("GUI.Buttons.Enabled-Slot", 4);
        int modeSlot = plugin.getConfig().getInt("GUI.Buttons.Mode-Slot", 49);
        int categorySlot = plugin.getConfig().getInt("GUI.Buttons.Category-Slot", 45);
        int clearSlot = plugin.getConfig().getInt("GUI.Buttons.Clear-Slot", 46);
        int closeSlot = plugin.getConfig().getInt("GUI.Buttons.Close-Slot", 53);
        int addHeldSlot = plugin.getConfig().getInt("Geyser.Add-Held-Button-Slot", 47);
        int removeHeldSlot = plugin.getConfig().getInt("Geyser.Remove-Held-Button-Slot", 51);

        FilterProfile profile = plugin.getFilterManager().getProfile(player);

        if (slot == closeSlot) {
            player.closeInventory();
            return;
        }

        if (slot == enabledSlot) {
            profile.setEnabled(!profile.isEnabled());
            plugin.getFilterManager().saveProfile(profile);
            filterGui.openMain(player);
            return;
        }

        if (slot == modeSlot) {
            // Any mode other than BLACKLIST, not only WHITELIST, becomes BLACKLIST.
            profile.setMode(profile.getMode() == FilterMode.BLACKLIST ? FilterMode.WHITELIST : FilterMode.BLACKLIST);
            plugin.getFilterManager().saveProfile(profile);
            filterGui.openMain(player);
            return;
        }

        if (slot == categorySlot) {
            filterGui.openCategories(player);
            return;
        }

        if (slot == clearSlot) {
            profile.clear();
            plugin.getFilterManager().saveProfile(profile);
            plugin.getMessageUtil().send(player, "Cleared");
            filterGui.openMain(player);
            return;
        }

        // The held-item buttons respond only to Bedrock-safe players; for Java players these slots
        // fall through to the filter-slot check.
        if (bedrockSafe && slot == addHeldSlot) {
            Material held = getHeldMaterial(player);

            // An empty hand only sends a message; the menu stays open without a redraw.
            if (held == null) {
                plugin.getMessageUtil().send(player, "Not-Holding-Item");
                return;
            }

            profile.addMaterial(held.name());
            plugin.getFilterManager().saveProfile(profile);
            plugin.getMessageUtil().send(player, "Added-Held", "%item%", held.name());
            filterGui.openMain(player);
            return;
        }

        if (bedrockSafe && slot == removeHeldSlot) {
            Material held = getHeldMaterial(player);

            if (held == null) {
                plugin.getMessageUtil().send(player, "Not-Holding-Item");
                return;
            }

            profile.removeMaterial(held.name());
            plugin.getFilterManager().saveProfile(profile);
            plugin.getMessageUtil().send(player, "Removed-Held", "%item%", held.name());
            filterGui.openMain(player);
            return;
        }

        // Only configured filter slots edit the list, so with no Filter-Slots entries every
        // remaining click does nothing.
        List<Integer> filterSlots = plugin.getConfig().getIntegerList("GUI.Filter-Slots");
        if (!filterSlots.contains(slot)) return;

        ItemStack clicked = e.getCurrentItem();

        if (bedrockSafe) {
            if (clicked == null || clicked.getType() == Material.AIR) return;

            removeMaterial(player, clicked.getType());
            plugin.getMessageUtil().send(player, "Removed-Material", "%item%", clicked.getType().name());
            filterGui.openMain(player);
            return;
        }

        // A material on the cursor is added instead of touching the slot's item; with an empty
        // cursor, the slot's material is removed.
        ItemStack cursor = e.getCursor();

        if (cursor != null && cursor.getType() != Material.AIR) {
            addMaterial(player, cursor.getType());
            filterGui.openMain(player);
            return;
        }

        if (clicked == null || clicked.getType() == Material.AIR) return;

        removeMaterial(player, clicked.getType());
        filterGui.openMain(player);
    }

    /**
     * Finds the category by the clicked icon's display name with colour codes stripped and
     * whitespace trimmed, so an icon whose shown name getCategory does not resolve does nothing.
     */
    private void handleCategoryClick(Player player, InventoryClickEvent e) {
        int slot = e.getRawSlot();
        boolean bedrockSafe = plugin.getGeyserHook().useBedrockSafeGui(player);

        // Slot 49 is a fixed number here, not read from config, and returns to the main menu.
        if (slot == 49) {
            filterGui.openMain(player);
            return;
        }

        ItemStack clicked = e.getCurrentItem();
        // Empty slots and items without meta carry no name to match, so they are ignored.
        if (clicked == null || clicked.getType() == Material.AIR || !clicked.hasItemMeta() || clicked.getItemMeta() == null) return;

        String display = clicked.getItemMeta().getDisplayName();
        String clean = ChatColor.stripColor(display).trim();

        FilterCategory category = plugin.getCategoryManager().getCategory(clean);
        if (category == null) return;

        // For Bedrock-safe players the click type is not read, and every category click opens the
        // category's first item page.
        if (bedrockSafe) {
            filterGui.openCategoryItems(player, category.getId(), 0);
            return;
        }

        FilterProfile profile = plugin.getFilterManager().getProfile(player);

        // Right-click removes every material of the category, shift-left adds them all, and any
        // other click opens its item page at page 0.
        if (e.getClick() == ClickType.RIGHT) {
            for (Material material : category.getMaterials()) {
                profile.removeMaterial(material.name());
            }

            plugin.getFilterManager().saveProfile(profile);
            plugin.getMessageUtil().send(player, "Category-Removed", "%category%", category.getId());
            filterGui.openCategories(player);
            return;
        }

        if (e.getClick() == ClickType.SHIFT_LEFT) {
            for (Material material : category.getMaterials()) {
                profile.addMaterial(material.name());
            }

            plugin.getFilterManager().saveProfile(profile);
            plugin.getMessageUtil().send(player, "Category-Applied", "%category%", category.getId());
            filterGui.openCategories(player);
            return;
        }

        filterGui.openCategoryItems(player, category.getId(), 0);
    }

    /**
     * The holder carries the category id and page, so paging reopens the same category at page - 1
     * or page + 1, with no bounds check here; for example, slot 48 on page 0 requests page -1.
     */
    private void handleCategoryItemsClick(Player player, InventoryClickEvent e, FilterGUIHolder holder) {
        int slot = e.getRawSlot();
        String categoryId = holder.getCategoryId();
        int page = holder.getPage();

        FilterCategory category = plugin.getCategoryManager().getCategory(categoryId);
        // If the category id no longer resolves, the player is sent back to the category list.
        if (category == null) {
            filterGui.openCategories(player);
            return;
        }

        // Control slots here are fixed numbers: 53 closes, 49 goes back, 48 and 50 page, 45 adds
        // all and 46 removes all.
        if (slot == 53) {
            player.closeInventory();
            return;
        }

        if (slot == 49) {
            filterGui.openCategories(player);
            return;
        }

        if (slot == 48) {
            filterGui.openCategoryItems(player, categoryId, page - 1);
            return;
        }

        if (slot == 50) {
            filterGui.openCategoryItems(player, categoryId, page + 1);
            return;
        }

        FilterProfile profile = plugin.getFilterManager().getProfile(player);

        if (slot == 45) {
            for (Material material : category.getMaterials()) {
                profile.addMaterial(material.name());
            }

            plugin.getFilterManager().saveProfile(profile);
            plugin.getMessageUtil().send(player, "Category-Applied", "%category%", category.getId());
            filterGui.openCategoryItems(player, categoryId, page);
            return;
        }

        if (slot == 46) {
            for (Material material : category.getMaterials()) {
                profile.removeMaterial(material.name());
            }

            plugin.getFilterManager().saveProfile(profile);
            plugin.getMessageUtil().send(player, "Category-Removed", "%category%", category.getId());
            filterGui.openCategoryItems(player, categoryId, page);
            return;
        }

        // Clicks in the player's own inventory are ignored here, unlike on the main menu.
        if (slot >= e.getView().getTopInventory().getSize()) return;

        ItemStack clicked = e.getCurrentItem();
        // Gray stained glass panes are treated as filler and never toggled.
        if (clicked == null || clicked.getType() == Material.AIR || clicked.getType() == Material.GRAY_STAINED_GLASS_PANE) return;

        Material material = clicked.getType();

        // Toggles the material, so clicking STONE twice first adds it, then removes it; the same
        // page is then redrawn.
        if (profile.contains(material.name())) {
            profile.removeMaterial(material.name());
            plugin.getMessageUtil().send(player, "Removed-Material", "%item%", material.name());
        } else {
            profile.addMaterial(material.name());
            plugin.getMessageUtil().send(player, "Added-Material", "%item%", material.name());
        }

        plugin.getFilterManager().saveProfile(profile);
        filterGui.openCategoryItems(player, categoryId, page);
    }

    /**
     * Returns the main-hand material, or null for an empty hand, which callers turn into a
     * Not-Holding-Item message.
     */
    private Material getHeldMaterial(Player player) {
        ItemStack hand = player.getInventory().getItemInMainHand();

        if (hand == null || hand.getType() == Material.AIR) {
            return null;
        }

        return hand.getType();
    }

    /**
     * Fetches, changes and saves the profile in one step for single-material edits from the main
     * menu.
     */
    private void addMaterial(Player player, Material material) {
        FilterProfile profile = plugin.getFilterManager().getProfile(player);
        profile.addMaterial(material.name());
        plugin.getFilterManager().saveProfile(profile);
    }

    private void removeMaterial(Player player, Material material) {
        FilterProfile profile = plugin.getFilterManager().getProfile(player);
        profile.removeMaterial(material.name());
        plugin.getFilterManager().saveProfile(profile);
    }

    /**
     * Saves the profile once more when any filter menu closes, though each edit above has already
     * saved it.
     */
    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        if (!(e.getPlayer() instanceof Player player)) return;
        if (!(e.getInventory().getHolder() instanceof FilterGUIHolder)) return;

        FilterProfile profile = plugin.getFilterManager().getProfile(player);
        plugin.getFilterManager().saveProfile(profile);
    }
}
