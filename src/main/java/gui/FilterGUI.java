/*
 * Builds the pickup-filter chest menus: the main filter view, the category list, and paged item
 * lists for one category. Each inventory is created with a FilterGUIHolder that records the
 * viewer, the menu type and, for item pages, the category and page, so click handling can tell the
 * menus apart. Every menu is first filled with gray glass panes and then has items and buttons
 * placed over them. Players flagged as Bedrock-safe get held-item buttons and different help text.
 * Each menu reflects the profile as it was when the menu opened.
 */
package gui;

import java.util.ArrayList;
import java.util.List;

import me.Ghoul.PickupFilter.Main;

import models.FilterCategory;
import models.FilterMode;
import models.FilterProfile;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import utils.ColorUtil;

public class FilterGUI {

    private final Main plugin;
    /**
     * The 21 slots form three rows of seven inside the gray border of a 54-slot chest, and their
     * count is the page size for category item pages.
     */
    private final List<Integer> categoryItemSlots = List.of(
            10, 11, 12, 13, 14, 15, 16,
            19, 20, 21, 22, 23, 24, 25,
            28, 29, 30, 31, 32, 33, 34
    );

    public FilterGUI(Main plugin) {
        this.plugin = plugin;
    }

    public void openMain(Player player) {
        FilterProfile profile = plugin.getFilterManager().getProfile(player);
        boolean bedrockSafe = plugin.getGeyserHook().useBedrockSafeGui(player);
        int size = plugin.getConfig().getInt("GUI.Size", 54);
        String title = ColorUtil.color(plugin.getConfig().getString("GUI.Title", "&5&lMythicFilter"));
        // The holder marks this inventory as the main menu for this player's UUID.
        Inventory inv = Bukkit.createInventory(new FilterGUIHolder(player.getUniqueId(), GUIType.MAIN), size, title);

        // The border is filled before the filter items, and the buttons are placed last, so a
        // button slot that also appears in Filter-Slots ends up showing the button.
        fill(inv);
        placeFilterItems(inv, profile);

        // The dye color and title are taken from the enabled state at the moment the menu opens.
        inv.setItem(plugin.getConfig().getInt("GUI.Buttons.Enabled-Slot", 4), button(
                profile.isEnabled() ? Material.LIME_DYE : Material.GRAY_DYE,
                profile.isEnabled() ? "&a&lFilter Enabled" : "&c&lFilter Disabled",
                List.of("&7Click to toggle your pickup filter.")
        ));

        inv.setItem(plugin.getConfig().getInt("GUI.Buttons.Mode-Slot", 49), button(
                profile.getMode() == FilterMode.BLACKLIST ? Material.BLACK_STAINED_GLASS : Material.WHITE_STAINED_GLASS,
                "&d&lMode: &f" + profile.getMode().name(),
                List.of(
                        "&7BLACKLIST: &fBlock listed items",
                        "&7WHITELIST: &fOnly pickup listed items",
                        "",
                        "&eClick to switch mode."
                )
        ));

        inv.setItem(plugin.getConfig().getInt("GUI.Buttons.Category-Slot", 45), button(
                Material.BOOKSHELF,
                "&d&lCategories",
                List.of("&7Click to view category presets.")
        ));

        inv.setItem(plugin.getConfig().getInt("GUI.Buttons.Clear-Slot", 46), button(
                Material.BARRIER,
                "&c&lClear Filter",
                List.of("&7Click to clear your filter list.")
        ));

        // Add Held and Remove Held buttons are placed only for Bedrock-safe players; other players
        // get no item in these slots.
        if (bedrockSafe) {
            inv.setItem(plugin.getConfig().getInt("Geyser.Add-Held-Button-Slot", 47), button(
                    Material.HOPPER,
                    "&a&lAdd Held Item",
                    List.of("&7Hold an item in your hand,", "&7then click this button.", "", "&aBedrock-safe control.")
            ));

            inv.setItem(plugin.getConfig().getInt("Geyser.Remove-Held-Button-Slot", 51), button(
                    Material.DROPPER,
                    "&c&lRemove Held Item",
                    List.of("&7Hold an item in your hand,", "&7then click this button.", "", "&aBedrock-safe control.")
            ));
        }

        inv.setItem(plugin.getConfig().getInt("GUI.Buttons.Help-Slot", 52), bedrockSafe
                ? button(Material.PAPER, "&f&lBedrock Help", List.of(
                "&7You are using the Bedrock-safe GUI.",
                "&7Use Add Held Item / Remove Held Item.",
                "",
                "&7Category item pages can still",
                "&7toggle items with normal clicks."
        ))
                : button(Material.PAPER, "&f&lHelp", List.of(
                "&7Drag items into the empty slots",
                "&7to add them to your filter.",
                "",
                "&7Click filter items to remove them."
        )));

        inv.setItem(plugin.getConfig().getInt("GUI.Buttons.Close-Slot", 53), button(
                Material.RED_STAINED_GLASS_PANE,
                "&c&lClose",
                List.of("&7Click to close.")
        ));

        player.openInventory(inv);
    }

    public void openCategories(Player player) {
        boolean bedrockSafe = plugin.getGeyserHook().useBedrockSafeGui(player);
        Inventory inv = Bukkit.createInventory(new FilterGUIHolder(player.getUniqueId(), GUIType.CATEGORIES), 54, ColorUtil.color("&5&lFilter Categories"));
        fillSolid(inv);

        // Categories fill slots 10 to 16, 19 to 25, 28 to 34 and 37 to 43: when the counter
        // reaches 17, 26 or 35 it jumps by two to skip the border. For example, the seventh
        // category sits at slot 16 and the eighth at slot 19. With the stop at 44, at most 28
        // categories are shown.
        int slot = 10;
        for (FilterCategory category : plugin.getCategoryManager().getCategories()) {
            if (slot >= 44) break;
            List<String> lore = bedrockSafe
                    ? List.of(
                    "&7Items: &f" + category.getMaterials().size(),
                    "",
                    "&eClick: &7View items",
                    "&7Use Add All / Remove All",
                    "&7inside the category page."
            )
                    : List.of(
                    "&7Items: &f" + category.getMaterials().size(),
                    "",
                    "&eLeft-click: &7View items",
                    "&aShift-left: &7Add all items",
                    "&cRight-click: &7Remove all items"
            );

            inv.setItem(slot, button(category.getIcon(), "&d&l" + category.getId(), lore));
            slot++;
            if (slot == 17 || slot == 26 || slot == 35) slot += 2;
        }

        inv.setItem(49, button(Material.ARROW, "&e&lBack", List.of("&7Return to your filter.")));
        player.openInventory(inv);
    }

    public void openCategoryItems(Player player, String categoryId, int page) {
        FilterCategory category = plugin.getCategoryManager().getCategory(categoryId);
        // An unknown category id falls back to the category list.
        if (category == null) {
            openCategories(player);
            return;
        }

        if (page < 0) page = 0;
        int perPage = categoryItemSlots.size();
        // The page count is rounded up and turned into a zero-based last page. With 45 materials
        // and 21 per page, ceil(2.14) is 3, so the last page is 2. An empty category gives ceil(0)
        // - 1 = -1, raised to 0, so it still has one empty page.
        int maxPage = Math.max(0, (int) Math.ceil(category.getMaterials().size() / (double) perPage) - 1);
        if (page > maxPage) page = maxPage;

        // The holder stores the clamped page, so later page changes start from a valid page.
        Inventory inv = Bukkit.createInventory(
                new FilterGUIHolder(player.getUniqueId(), GUIType.CATEGORY_ITEMS, category.getId(), page),
                54,
                ColorUtil.color("&5" + category.getId() + " &8Items")
        );
        fillSolid(inv);
        FilterProfile profile = plugin.getFilterManager().getProfile(player);

        // For page 1 with 45 materials, start is 21 and end is min(42, 45) = 42.
        int start = page * perPage;
        int end = Math.min(start + perPage, category.getMaterials().size());

        for (int i = start; i < end; i++) {
            Material material = category.getMaterials().get(i);
            boolean listed = profile.contains(material.name());
            // The offset from start picks the matching slot, so every page begins at slot 10.
            int guiSlot = categoryItemSlots.get(i - start);

            inv.setItem(guiSlot, button(
                    material,
                    listed ? "&a" + material.name() : "&f" + material.name(),
                    List.of(
                            listed ? "&aAlready in your filter." : "&7Not in your filter.",
                            "",
                            "&eClick: &7Toggle this item"
                    )
            ));
        }

        inv.setItem(4, button(category.getIcon(), "&d&l" + category.getId(), List.of(
                "&7Viewing all items in this category.",
                "&7Page: &f" + (page + 1) + "&7/&f" + (maxPage + 1)
        )));

        inv.setItem(45, button(Material.LIME_DYE, "&a&lAdd All", List.of("&7Add every item in this category.")));
        inv.setItem(46, button(Material.RED_DYE, "&c&lRemove All", List.of("&7Remove every item in this category.")));

        if (page > 0) {
            // The label shows a 1-based number: from zero-based page 2, the previous page is shown
            // as "page 2" and the next as "page 4".
            inv.setItem(48, button(Material.ARROW, "&e&lPrevious Page", List.of("&7Go to page " + (page) + ".")));
        } else {
            inv.setItem(48, button(Material.GRAY_STAINED_GLASS_PANE, "&8No Previous Page", List.of()));
        }

        inv.setItem(49, button(Material.BOOKSHELF, "&e&lBack To Categories", List.of("&7Return to category list.")));

        if (page < maxPage) {
            inv.setItem(50, button(Material.ARROW, "&e&lNext Page", List.of("&7Go to page " + (page + 2) + ".")));
        } else {
            inv.setItem(50, button(Material.GRAY_STAINED_GLASS_PANE, "&8No Next Page", List.of()));
        }

        inv.setItem(53, button(Material.RED_STAINED_GLASS_PANE, "&c&lClose", List.of("&7Click to close.")));
        player.openInventory(inv);
    }

    private void placeFilterItems(Inventory inv, FilterProfile profile) {
        // Materials are placed in alphabetical order into the configured slots until the slots run
        // out; any left over are not shown.
        List<Integer> slots = plugin.getConfig().getIntegerList("GUI.Filter-Slots");
        int index = 0;
        for (String materialName : profile.getMaterials().stream().sorted().toList()) {
            if (index >= slots.size()) break;
            Material material = Material.matchMaterial(materialName);
            // Names that do not resolve, or resolve to AIR, are skipped without using up a slot.
            if (material == null || material == Material.AIR) continue;
            inv.setItem(slots.get(index), button(material, "&f" + material.name(), List.of("&cClick to remove.")));
            index++;
        }
    }

    private void fill(Inventory inv) {
        fillSolid(inv);
        for (int slot : plugin.getConfig().getIntegerList("GUI.Filter-Slots")) {
            // Configured slots outside the inventory's size are ignored.
            if (slot >= 0 && slot < inv.getSize()) {
                inv.setItem(slot, null);
            }
        }
    }

    private void fillSolid(Inventory inv) {
        // The same filler ItemStack is set into every slot.
        ItemStack filler = button(Material.GRAY_STAINED_GLASS_PANE, " ", List.of());
        for (int i = 0; i < inv.getSize(); i++) {
            inv.setItem(i, filler);
        }
    }

    public ItemStack button(Material material, String name, List<String> lore) {
        // A null material becomes STONE, and when there is no item meta the item is returned
        // without a name or lore.
        ItemStack item = new ItemStack(material == null ? Material.STONE : material);
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return item;
        meta.setDisplayName(ColorUtil.color(name));
        List<String> colored = new ArrayList<>();
        for (String line : lore) colored.add(ColorUtil.color(line));
        meta.setLore(colored);
        item.setItemMeta(meta);
        return item;
    }
}
