/* Stand-in for the Bukkit API (no registry here serves it): only what PickupFilter and bStats call. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

    PluginManager getPluginManager();

    ConsoleCommandSender getConsoleSender();

    Inventory createInventory(InventoryHolder holder, int size, String title);

    BukkitScheduler getScheduler();

    Collection<? extends Player> getOnlinePlayers();

    PluginCommand getPluginCommand(String name);

    String getName();

    String getVersion();

    boolean getOnlineMode();
}
