/*
 * Decides whether a player may pick up a material and caches each player's FilterProfile. Profiles
 * are loaded lazily from PlayerDataManager on first request and kept until clearCache. The pickup
 * decision checks bypass permission, world rules and whether the profile is enabled, then applies
 * the profile's list according to its mode.
 */
package managers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.Ghoul.PickupFilter.Main;

import models.FilterMode;
import models.FilterProfile;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class FilterManager {

    private final Main plugin;
    /**
     * Keyed by player UUID; entries persist after logout until clearCache runs.
     */
    private final Map<UUID, FilterProfile> cache = new HashMap<>();

    public FilterManager(Main plugin) {
        this.plugin = plugin;
    }

    public FilterProfile getProfile(Player player) {
        // Only the first call for a player reads from PlayerDataManager; later calls return the
        // same mutable profile object.
        return cache.computeIfAbsent(player.getUniqueId(), uuid -> plugin.getPlayerDataManager().loadProfile(uuid));
    }

    public void saveProfile(FilterProfile profile) {
        plugin.getPlayerDataManager().saveProfile(profile);
    }

    public void clearCache() {
        cache.clear();
    }

    public boolean shouldBlockPickup(Player player, Material material) {
        // Players with mythicfilter.bypass are never blocked.
        if (player.hasPermission("mythicfilter.bypass")) return false;
        if (!isWorldEnabled(player)) return false;

        FilterProfile profile = getProfile(player);
        if (!profile.isEnabled()) return false;

        boolean listed = profile.contains(material.name());
        // A profile listing DIAMOND in BLACKLIST mode blocks DIAMOND; in WHITELIST mode the same
        // list blocks everything except DIAMOND.
        return profile.getMode() == FilterMode.BLACKLIST ? listed : !listed;
    }

    public boolean isWorldEnabled(Player player) {
        // In whitelist mode only worlds named under Worlds.Enabled are filtered. Otherwise every
        // world is filtered except those under Worlds.Disabled.
        boolean whitelistMode = plugin.getConfig().getBoolean("Worlds.Use-As-Whitelist", false);
        if (whitelistMode) {
            return plugin.getConfig().getStringList("Worlds.Enabled").contains(player.getWorld().getName());
        }
        return !plugin.getConfig().getStringList("Worlds.Disabled").contains(player.getWorld().getName());
    }
}
