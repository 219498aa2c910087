/*
 * Cancels item pickups that a player's filter rejects, optionally sending a rate-limited notice.
 * Each pickup by a player is first checked against the optional rule that blocks all pickups while
 * the filter menu is open. It then asks FilterManager whether the item's material is blocked. If
 * the player's profile has notices on, the Blocked-Pickup message is sent at most once per
 * cooldown window.
 */
package listeners;

import gui.FilterGUIHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.Ghoul.PickupFilter.Main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;

public class PickupListener implements Listener {

    private final Main plugin;
    /**
     * Time in milliseconds of each player's last blocked-pickup notice. It is only written when a
     * notice is actually sent.
     */
    private final Map<UUID, Long> lastNotify = new HashMap<>();

    public PickupListener(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * ignoreCancelled skips pickups another handler already cancelled, so those never produce a
     * notice here.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onPickup(EntityPickupItemEvent event) {
        // Only players are filtered; other entities picking up items pass through untouched.
        if (!(event.getEntity() instanceof Player player)) return;

        // Optional hard-block while GUI open.
        if (plugin.getConfig().getBoolean("Settings.Block-Pickup-When-GUI-Open", false)) {
            // The top inventory's holder marks the filter menu, so any other open container does
            // not trigger this block.
            if (player.getOpenInventory().getTopInventory().getHolder() instanceof FilterGUIHolder) {
                event.setCancelled(true);
                return;
            }
        }

        Material material = event.getItem().getItemStack().getType();
        if (!plugin.getFilterManager().shouldBlockPickup(player, material)) return;

        event.setCancelled(true);

        if (!plugin.getFilterManager().getProfile(player).isNotifyBlockedPickup()) return;

        long now = System.currentTimeMillis();
        // The setting is in seconds, so the default 3 becomes 3000 ms.
        long cooldown = plugin.getConfig().getLong("Settings.Notify-Cooldown-Seconds", 3L) * 1000L;
        long last = lastNotify.getOrDefault(player.getUniqueId(), 0L);
        // With a last notice at 10000 ms and now at 12500, 2500 < 3000 suppresses the message. A
        // player with no entry defaults to 0, so their first block is announced.
        if (now - last < cooldown) return;
        lastNotify.put(player.getUniqueId(), now);
        plugin.getMessageUtil().send(player, "Blocked-Pickup", "%item%", material.name());
    }
}
