/*
 * Handles the player pickup-filter command and its tab completion. Only players with the base
 * permission get through; no argument or "gui" opens the main menu through a single shared
 * FilterGUI. Each other subcommand follows the same path: fetch the player's profile from the
 * filter manager, change it, pass it to saveProfile, then send a keyed message. Tab completion
 * suggests subcommands, the two mode names, or item materials that match the typed prefix.
 */
package commands;

import gui.FilterGUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.Ghoul.PickupFilter.Main;

import models.FilterMode;
import models.FilterProfile;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class FilterCommand implements CommandExecutor, TabCompleter {

    private final Main plugin;
    /**
     * One menu builder is created per command handler and reused for every player who opens the
     * GUI.
     */
    private final FilterGUI gui;

    public FilterCommand(Main plugin) {
        this.plugin = plugin;
        this.gui = new FilterGUI(plugin);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning true after the message tells Bukkit the command was handled, so it does not
        // also print the plugin.yml usage text.
        if (!(sender instanceof Player player)) {
            plugin.getMessageUtil().send(sender, "Players-Only");
            return true;
        }

        // The base permission is checked before anything else, so "gui" and "reload" need both
        // this permission and their own.
        if (!player.hasPermission("mythicfilter.use")) {
            plugin.getMessageUtil().send(player, "No-Permission");
            return true;
        }

        // This is checked before the switch, so a first argument of "gui" never reaches the
        // switch's default branch.
        if (args.length == 0 || args[0].equalsIgnoreCase("gui")) {
            if (!player.hasPermission("mythicfilter.gui")) {
                plugin.getMessageUtil().send(player, "No-Permission");
                return true;
            }
            gui.openMain(player);
            return true;
        }

        // Lowercasing with Locale.ROOT keeps matching the same on servers with a locale such as
        // Turkish, where "I" would otherwise lowercase to a dotless i.
        switch (args[0].toLowerCase(Locale.ROOT)) {
            case "toggle" -> {
                FilterProfile profile = plugin.getFilterManager().getProfile(player);
                // The flag is flipped and saved first, and the message key is then chosen from the
                // new state.
                profile.setEnabled(!profile.isEnabled());
                plugin.getFilterManager().saveProfile(profile);
                plugin.getMessageUtil().send(player, profile.isEnabled() ? "Enabled" : "Disabled");
            }
            case "mode" -> {
                // Without a second argument nothing changes and the usage list is shown.
                if (args.length < 2) {
                    plugin.getMessageUtil().sendList(player, "Usage");
                    return true;
                }
                FilterMode mode = FilterMode.fromString(args[1]);
                FilterProfile profile = plugin.getFilterManager().getProfile(player);
                profile.setMode(mode);
                plugin.getFilterManager().saveProfile(profile);
                // The message shows the parsed enum name, not the raw text the player typed.
                plugin.getMessageUtil().send(player, "Mode-Changed", "%mode%", mode.name());
            }
            case "add" -> {
                // The helper has already sent the error message when it returns null, so the
                // branch only needs to stop.
                Material material = getMaterialFromArgsOrHand(player, args);
                if (material == null) return true;
                FilterProfile profile = plugin.getFilterManager().getProfile(player);
                profile.addMaterial(material.name());
                plugin.getFilterManager().saveProfile(profile);
                // The message key depends on how the item was picked: "add stone" gives
                // Added-Material with STONE, and a bare "add" while holding an item gives
                // Added-Held.
                plugin.getMessageUtil().send(player, args.length >= 2 ? "Added-Material" : "Added-Held", "%item%", material.name());
            }
            // Three spellings share this branch, and the material is resolved the same way as in
            // "add".
            case "remove", "del", "delete" -> {
                Material material = getMaterialFromArgsOrHand(player, args);
                if (material == null) return true;
                FilterProfile profile = plugin.getFilterManager().getProfile(player);
                profile.removeMaterial(material.name());
                plugin.getFilterManager().saveProfile(profile);
                plugin.getMessageUtil().send(player, args.length >= 2 ? "Removed-Material" : "Removed-Held", "%item%", material.name());
            }
            case "clear" -> {
                FilterProfile profile = plugin.getFilterManager().getProfile(player);
                profile.clear();
                plugin.getFilterManager().saveProfile(profile);
                plugin.getMessageUtil().send(player, "Cleared");
            }
            case "reload" -> {
                // Reloading needs the admin permission on top of the base permission checked
                // earlier.
                if (!player.hasPermission("mythicfilter.admin")) {
                    plugin.getMessageUtil().send(player, "No-Permission");
                    return true;
                }
                plugin.reloadPlugin();
                plugin.getMessageUtil().send(player, "Reloaded");
            }
            // Both "help" and any unknown subcommand show the Usage message list.
            case "help" -> plugin.getMessageUtil().sendList(player, "Usage");
            default -> plugin.getMessageUtil().sendList(player, "Usage");
        }

        return true;
    }

    /**
     * Uses the second argument when one is present, resolved with Material.matchMaterial;
     * otherwise uses the type of the item in the main hand. Returns null after messaging the
     * player when the name is unknown or resolves to AIR, or when the hand is empty.
     */
    private Material getMaterialFromArgsOrHand(Player player, String[] args) {
        if (args.length >= 2) {
            Material material = Material.matchMaterial(args[1]);
            if (material == null || material == Material.AIR) {
                plugin.getMessageUtil().send(player, "Unknown-Item", "%item%", args[1]);
                return null;
            }
            return material;
        }

        ItemStack hand = player.getInventory().getItemInMainHand();
        if (hand.getType() == Material.AIR) {
            plugin.getMessageUtil().send(player, "Not-Holding-Item");
            return null;
        }
        return hand.getType();
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // While the first word is being typed, only the subcommand names are offered.
        if (args.length == 1) {
            return filter(Arrays.asList("gui", "toggle", "mode", "add", "remove", "clear", "help", "reload"), args[0]);
        }
        if (args.length == 2 && args[0].equalsIgnoreCase("mode")) {
            return filter(Arrays.asList("blacklist", "whitelist"), args[1]);
        }
        if (args.length == 2 && (args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("remove"))) {
            List<String> materials = new ArrayList<>();
            // The list of every item material except AIR, lowercased, is rebuilt on each
            // completion request.
            for (Material material : Material.values()) {
                if (material.isItem() && material != Material.AIR) materials.add(material.name().toLowerCase(Locale.ROOT));
            }
            return filter(materials, args[1]);
        }
        return List.of();
    }

    /**
     * Case-insensitive prefix match that keeps each option's original text; an empty token matches
     * every option, so "Mo" returns "mode" and "" returns the whole list.
     */
    private List<String> filter(List<String> input, String token) {
        String lower = token.toLowerCase(Locale.ROOT);
        List<String> out = new ArrayList<>();
        for (String option : input) {
            if (option.toLowerCase(Locale.ROOT).startsWith(lower)) out.add(option);
        }
        return out;
    }
}
