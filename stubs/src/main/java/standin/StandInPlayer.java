/* Part of the stand-in Minecraft server: a player who joined through the console. */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class StandInPlayer implements Player {

    private final StandInServer server;
    private final String name;
    private final UUID uuid;
    private final StandInInventory inventory = new StandInInventory(null, 36, "Inventory");
    private final StandInInventory crafting = new StandInInventory(null, 5, "Crafting");
    private final Map<String, Boolean> permissions = new HashMap<>();
    private boolean op;
    private String world = "world";
    private Inventory menu;

    public StandInPlayer(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        // The UUID an offline-mode server gives this name.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void setPermission(String node, boolean value) {
        permissions.put(node, value);
    }

    public void setWorld(String world) {
        this.world = world;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public World getWorld() {
        String current = world;
        return () -> current;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + ChatColor.stripColor(message));
    }

    /**
     * The player's own setting first, else the default that a plugin.yml gives the node (true,
     * false, op, not op), else operators only.
     */
    @Override
    public boolean hasPermission(String node) {
        Boolean own = permissions.get(node);
        if (own != null) return own;
        return switch (server.getPermissionDefault(node)) {
            case "true" -> true;
            case "false" -> false;
            case "not op", "!op", "notop" -> !op;
            default -> op;
        };
    }

    @Override
    public StandInInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView getOpenInventory() {
        Inventory top = menu == null ? crafting : menu;
        return () -> top;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        menu = inventory;
        return getOpenInventory();
    }

    @Override
    public void closeInventory() {
        if (menu == null) return;
        InventoryView view = getOpenInventory();
        // The menu is cleared before the close event fires, so a handler asking the player for the
        // open view gets the crafting grid; on a Bukkit server the closing view is still open
        // then.
        menu = null;
        server.callEvent(new InventoryCloseEvent(this, view));
    }
}
