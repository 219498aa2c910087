/*
 * Decides whether a player gets the Bedrock-safe filter menu by checking config switches and
 * asking the Floodgate API about the player. Whether Floodgate is enabled is read at construction
 * and on each reload, then cached for later checks.
 */
package hooks;

import me.Ghoul.PickupFilter.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.geysermc.floodgate.api.FloodgateApi;

public class GeyserHook {

    private final Main plugin;
    private boolean floodgateAvailable;

    public GeyserHook(Main plugin) {
        this.plugin = plugin;
        reload();
    }

    public void reload() {
        this.floodgateAvailable = Bukkit.getPluginManager().isPluginEnabled("floodgate");

        if (floodgateAvailable) {
            plugin.getLogger().info("Floodgate found. Bedrock-safe GUI support enabled.");
        } else {
            plugin.getLogger().info("Floodgate not found. Bedrock detection disabled; Java GUI mode will be used.");
        }
    }

    public boolean isFloodgateAvailable() {
        return floodgateAvailable;
    }

    public boolean isBedrockPlayer(Player player) {
        // Geyser.Enabled defaults to true, so a missing key keeps detection on.
        if (!plugin.getConfig().getBoolean("Geyser.Enabled", true)) {
            return false;
        }

        if (!floodgateAvailable) {
            return false;
        }

        try {
            return FloodgateApi.getInstance().isFloodgatePlayer(player.getUniqueId());
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Both the config switch and Bedrock detection must hold; if either is false, the player gets
     * the Java menu.
     */
    public boolean useBedrockSafeGui(Player player) {
        return plugin.getConfig().getBoolean("Geyser.Use-Bedrock-Safe-GUI", true)
                && isBedrockPlayer(player);
    }
}
