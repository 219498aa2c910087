/*
 * Stores per-player filter profiles in data.yml under "Players.<uuid>". reload, which the
 * constructor calls, copies the bundled data.yml into place when none exists and then loads it.
 * loadProfile builds a profile from a player's stored section, or from the admin defaults when the
 * player has none. saveProfile writes every field back and can flush the file to disk at once.
 */
package data;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import me.Ghoul.PickupFilter.Main;

import models.FilterMode;
import models.FilterProfile;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerDataManager {

    private final Main plugin;
    private File file;
    /**
     * The file handle and the loaded YAML are replaced together on every reload.
     */
    private FileConfiguration data;

    public PlayerDataManager(Main plugin) {
        this.plugin = plugin;
        reload();
    }

    public void reload() {
        file = new File(plugin.getDataFolder(), "data.yml");
        if (!file.exists()) {
            // Passing false keeps the resource copy from overwriting an existing file; here it
            // only runs when the file is missing.
            plugin.saveResource("data.yml", false);
        }
        data = YamlConfiguration.loadConfiguration(file);
    }

    public void save() {
        try {
            data.save(file);
        } catch (IOException e) {
            // A failed write is only logged, so the in-memory data stays changed while the file on
            // disk stays old.
            plugin.getLogger().severe("Could not save data.yml: " + e.getMessage());
        }
    }

    public FilterProfile loadProfile(UUID uuid) {
        String path = "Players." + uuid;
        // The fallback values are read from the main config on every call, so a config reload
        // takes effect on the next load.
        boolean defaultEnabled = plugin.getConfig().getBoolean("Settings.Default-Enabled", true);
        FilterMode defaultMode = FilterMode.fromString(plugin.getConfig().getString("Settings.Default-Mode", "BLACKLIST"));
        boolean defaultNotify = plugin.getConfig().getBoolean("Settings.Notify-Blocked-Pickup", false);

        // A player with no saved section gets the Admin-Defaults values, which fall back to the
        // Settings values. Nothing is written for that player until saveProfile is called.
        if (!data.isConfigurationSection(path)) {
            List<String> adminDefaults = plugin.getConfig().getStringList("Admin-Defaults.Materials");
            Set<String> materials = new HashSet<>();
            // Names are uppercased so a config entry such as "stone" matches Material.name() as
            // "STONE".
            for (String material : adminDefaults) materials.add(material.toUpperCase(Locale.ROOT));

            boolean enabled = plugin.getConfig().getBoolean("Admin-Defaults.Enabled", defaultEnabled);
            FilterMode mode = FilterMode.fromString(plugin.getConfig().getString("Admin-Defaults.Mode", defaultMode.name()));

            return new FilterProfile(uuid, enabled, mode, defaultNotify, materials);
        }

        // Keys missing from an existing section fall back to the Settings values, not to
        // Admin-Defaults.
        boolean enabled = data.getBoolean(path + ".Enabled", defaultEnabled);
        FilterMode mode = FilterMode.fromString(data.getString(path + ".Mode", defaultMode.name()));
        boolean notify = data.getBoolean(path + ".Notify-Blocked-Pickup", defaultNotify);
        Set<String> materials = new HashSet<>();
        for (String material : data.getStringList(path + ".Materials")) materials.add(material.toUpperCase(Locale.ROOT));

        return new FilterProfile(uuid, enabled, mode, notify, materials);
    }

    public void saveProfile(FilterProfile profile) {
        String path = "Players." + profile.getUuid();
        data.set(path + ".Enabled", profile.isEnabled());
        data.set(path + ".Mode", profile.getMode().name());
        data.set(path + ".Notify-Blocked-Pickup", profile.isNotifyBlockedPickup());
        // The list is sorted so the material order in the file stays stable between saves.
        data.set(path + ".Materials", profile.getMaterials().stream().sorted().toList());

        // When Save-On-Change is false, changes stay in memory until save() is called.
        if (plugin.getConfig().getBoolean("Settings.Save-On-Change", true)) {
            save();
        }
    }

    public FileConfiguration getData() {
        return data;
    }
}
