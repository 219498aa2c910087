/*
 * Plugin entry point that writes default files, builds the shared managers, registers the filter
 * command and event listeners, and exposes each manager to the rest of the plugin. onEnable must
 * create the managers before the listeners and command, because those reach the managers through
 * this class. reloadPlugin re-reads the config and each manager, then empties the profile cache so
 * profiles are rebuilt from the reloaded data. onDisable saves player data if it was created.
 */
package me.Ghoul.PickupFilter;

import commands.FilterCommand;

import data.PlayerDataManager;

import gui.FilterGUIListener;

import hooks.GeyserHook;

import java.io.File;

import listeners.PickupListener;

import managers.CategoryManager;
import managers.FilterManager;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

import utils.MessageUtil;

public class Main extends JavaPlugin {

    /**
     * Static reference set at the start of onEnable, for code that has no Main passed in.
     */
    private static Main instance;
    private MessageUtil messageUtil;
    private PlayerDataManager playerDataManager;
    private CategoryManager categoryManager;
    private FilterManager filterManager;
    private GeyserHook geyserHook;

    @Override
    public void onEnable() {
        instance = this;

        // Default files are copied before the managers are built, since their constructors read
        // these files.
        saveDefaultConfig();
        saveResourceIfMissing("messages.yml");
        saveResourceIfMissing("categories.yml");
        saveResourceIfMissing("data.yml");

        this.messageUtil = new MessageUtil(this);
        this.playerDataManager = new PlayerDataManager(this);
        this.categoryManager = new CategoryManager(this);
        this.filterManager = new FilterManager(this);
        // Created before the startup banner, which reports whether the hook found its dependency.
        this.geyserHook = new GeyserHook(this);

        FilterCommand filterCommand = new FilterCommand(this);
        PluginCommand command = getCommand("filter");
        // getCommand returns null when no "filter" command is declared for the plugin, so
        // registration is skipped instead of throwing.
        if (command != null) {
            command.setExecutor(filterCommand);
            command.setTabCompleter(filterCommand);
        }

        Bukkit.getPluginManager().registerEvents(new PickupListener(this), this);
        Bukkit.getPluginManager().registerEvents(new FilterGUIListener(this), this);

        sendStartupBanner();

        // bStats plugin id
        int pluginId = 0;
        // Starts metrics reporting for this plugin.
        new Metrics(this, pluginId);
    }

    @Override
    public void onDisable() {
        // The null check covers a disable that happens before onEnable reached the manager setup.
        if (playerDataManager != null) playerDataManager.save();
        Bukkit.getConsoleSender().sendMessage("§8[§5Pickup-Filter§8] §cDisabled.");
    }

    /**
     * Order matters: the config is reloaded first so the managers read fresh settings.
     */
    public void reloadPlugin() {
        reloadConfig();
        messageUtil.reload();
        categoryManager.reload();
        playerDataManager.reload();
        // Emptying the cache after the data reload makes the next getProfile load from the
        // refreshed data rather than the old profile objects.
        filterManager.clearCache();
        geyserHook.reload();
    }

    private void saveResourceIfMissing(String name) {
        // mkdirs ensures the data folder exists before any file inside it is checked or copied.
        if (!getDataFolder().exists()) getDataFolder().mkdirs();
        File file = new File(getDataFolder(), name);
        if (!file.exists()) saveResource(name, false);
    }

    private void sendStartupBanner() {
        Bukkit.getConsoleSender().sendMessage("§8");
        Bukkit.getConsoleSender().sendMessage("§8      ✦  §d§lPICKUPFILTER §8✦");
        Bukkit.getConsoleSender().sendMessage("§8");
        Bukkit.getConsoleSender().sendMessage("§5        ██████╗ ███████╗");
        Bukkit.getConsoleSender().sendMessage("§d        ██╔══██╗██╔════╝");
        Bukkit.getConsoleSender().sendMessage("§d        ██████╔╝█████╗  ");
        Bukkit.getConsoleSender().sendMessage("§5        ██╔═══╝ ██╔══╝  ");
        Bukkit.getConsoleSender().sendMessage("§5        ██║     ██║     ");
        Bukkit.getConsoleSender().sendMessage("§8        ╚═╝     ╚═╝     ");
        Bukkit.getConsoleSender().sendMessage("§8");
        Bukkit.getConsoleSender().sendMessage("§5  Plugin: §f" + getName() + " §8| §5Version: §f" + getDescription().getVersion());
        Bukkit.getConsoleSender().sendMessage("§5  Author: §fExampleDev");
        Bukkit.getConsoleSender().sendMessage("§5  Purpose: §fItem Pickup Filtering");
        Bukkit.getConsoleSender().sendMessage("§5  Floodgate: §f" + ((geyserHook != null && geyserHook.isFloodgateAvailable()) ? "Detected" : "Not Detected"));
        Bukkit.getConsoleSender().sendMessage("§8");
    }

    public static Main getInstance() { return instance; }
    public MessageUtil getMessageUtil() { return messageUtil; }
    public PlayerDataManager getPlayerDataManager() { return playerDataManager; }
    public CategoryManager getCategoryManager() { return categoryManager; }
    public FilterManager getFilterManager() { return filterManager; }
    public GeyserHook getGeyserHook() { return geyserHook; }
}
