/*
 * Sends the keyed messages of messages.yml, read from the plugin's data folder, with & colour codes
 * translated. A key missing from the file is sent as the key itself.
 */
package utils;

import java.io.File;

import me.Ghoul.PickupFilter.Main;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessageUtil {

    private final Main plugin;
    private FileConfiguration messages;

    public MessageUtil(Main plugin) {
        this.plugin = plugin;
        reload();
    }

    public void reload() {
        messages = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "messages.yml"));
    }

    public void send(CommandSender sender, String key) {
        sender.sendMessage(ColorUtil.color(messages.getString(key, key)));
    }

    public void send(CommandSender sender, String key, String placeholder, String value) {
        sender.sendMessage(ColorUtil.color(messages.getString(key, key).replace(placeholder, value)));
    }

    public void sendList(CommandSender sender, String key) {
        for (String line : messages.getStringList(key)) {
            sender.sendMessage(ColorUtil.color(line));
        }
    }
}
