/*
 * Loads the item categories defined under Categories in categories.yml into an in-memory map. The
 * file is copied from the plugin jar if absent, and reload rebuilds the map from scratch. Each
 * entry becomes a FilterCategory with an icon and a list of materials, keeping the YAML key order.
 * Lookups by id ignore case.
 */
package managers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.Ghoul.PickupFilter.Main;

import models.FilterCategory;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CategoryManager {

    private final Main plugin;
    private File file;
    private FileConfiguration config;
    /**
     * Keys are lower-cased ids; LinkedHashMap keeps categories in the order they appear in the
     * file.
     */
    private final Map<String, FilterCategory> categories = new LinkedHashMap<>();

    public CategoryManager(Main plugin) {
        this.plugin = plugin;
        reload();
    }

    public void reload() {
        file = new File(plugin.getDataFolder(), "categories.yml");
        if (!file.exists()) plugin.saveResource("categories.yml", false);
        config = YamlConfiguration.loadConfiguration(file);

        // Clearing before loading drops categories that were removed from the file since the last
        // load.
        categories.clear();
        loadCategories();
    }

    private void loadCategories() {
        ConfigurationSection section = config.getConfigurationSection("Categories");
        // A file without a Categories section leaves the map empty rather than failing.
        if (section == null) return;

        for (String id : section.getKeys(false)) {
            String path = "Categories." + id;

            // A missing or unrecognised icon name falls back to CHEST.
            Material icon = parseMaterial(config.getString(path + ".Icon", "CHEST"), Material.CHEST);
            List<Material> materials = new ArrayList<>();

            for (String raw : config.getStringList(path + ".Materials")) {
                Material material = Material.matchMaterial(raw);
                // Unknown names and AIR are silently dropped, so a category can end up with an
                // empty material list.
                if (material == null || material == Material.AIR) continue;
                materials.add(material);
            }

            // Ids differing only in case collide, and the later entry replaces the earlier one.
            categories.put(id.toLowerCase(), new FilterCategory(id, icon, materials));
        }
    }

    private Material parseMaterial(String raw, Material fallback) {
        Material material = Material.matchMaterial(raw == null ? "" : raw);
        return material == null ? fallback : material;
    }

    public Collection<FilterCategory> getCategories() {
        return categories.values();
    }

    /**
     * Lower-casing the argument makes "Ores" and "ores" find the same category; a null id returns
     * null.
     */
    public FilterCategory getCategory(String id) {
        if (id == null) return null;
        return categories.get(id.toLowerCase());
    }

    /**
     * Returns ids with their original casing from the file, in map order.
     */
    public List<String> getCategoryIds() {
        return categories.values().stream().map(FilterCategory::getId).toList();
    }
}
