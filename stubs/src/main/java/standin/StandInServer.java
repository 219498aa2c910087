/* Stand-in for a Minecraft server (none can be had here): it does the host's part for a plugin and
 * no more. It loads plugins/*.jar as a server does, keeps players with their permissions, worlds
 * and inventories, fires the events, and is driven from its console, a command a line (README). */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.geysermc.floodgate.api.FloodgateApi;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {

    private record RegisteredHandler(Listener listener, Method method, EventHandler annotation) {
    }

    private final File folder;
    private final boolean floodgate;
    private final PrintStream out;
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final List<RegisteredHandler> handlers = new ArrayList<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            print(ChatColor.stripColor(message));
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    /**
     * Run in the server folder: java -jar standin-server-1.0.jar [--floodgate]
     */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(new File("."), List.of(args).contains("--floodgate"), System.out);
        File[] jars = Objects.requireNonNullElse(new File("plugins").listFiles((dir, name) -> name.endsWith(".jar")), new File[0]);
        Arrays.sort(jars);
        // Each jar is loaded and enabled before the next, in file name order, and depend and
        // softdepend are not read; Bukkit orders loading by them and enables plugins only after
        // all have loaded.
        for (File jar : jars) {
            try {
                server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
            } catch (Exception e) {
                server.print("Could not load " + jar + ": " + e);
            }
        }
        server.console(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /**
     * With floodgate, the Floodgate plugin counts as installed and enabled. Writes
     * plugins/bStats/config.yml with "enabled: false" when it is missing: there is no network here,
     * and that is how a server owner opts out of bStats.
     */
    public StandInServer(File folder, boolean floodgate, PrintStream out) throws IOException {
        this.folder = folder;
        this.floodgate = floodgate;
        this.out = out;
        File bStats = new File(folder, "plugins/bStats/config.yml");
        if (!bStats.exists()) {
            bStats.getParentFile().mkdirs();
            Files.writeString(bStats.toPath(), "enabled: false\n");
        }
        Bukkit.setServer(this);
        FloodgateApi.setInstance(floodgate ? new FloodgateApi() : null);
    }

    /**
     * Loads and enables the plugin whose plugin.yml the class loader holds: a jar's own loader, or
     * the test class path. Its data folder is plugins/&lt;name&gt;.
     */
    public void load(ClassLoader loader) throws IOException, ReflectiveOperationException {
        Map<?, ?> yml;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        String name = String.valueOf(yml.get("name"));
        String main = String.valueOf(yml.get("main"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
        plugin.init(new PluginDescriptionFile(name, String.valueOf(yml.get("version"))), new File(folder, "plugins/" + name), logger(name));
        // Only the bare lowercased name is registered and aliases are not read; a later plugin's
        // command of the same name replaces the earlier one, whereas Bukkit keeps the first and
        // reaches the second through its plugin-name prefix.
        if (yml.get("commands") instanceof Map<?, ?> declared) declared.forEach((command, info) ->
                commands.put(command.toString().toLowerCase(Locale.ROOT), new PluginCommand(command.toString(), property(info, "usage", null))));
        if (yml.get("permissions") instanceof Map<?, ?> declared) declared.forEach((node, info) ->
                permissionDefaults.put(node.toString(), property(info, "default", "op").toLowerCase(Locale.ROOT)));
        plugins.add(plugin);
        print("[" + name + "] Enabling " + name + " v" + plugin.getDescription().getVersion());
        try {
            plugin.setEnabled(true);
        } catch (RuntimeException | LinkageError e) {
            print("Error occurred while enabling " + name + ": " + e);
            e.printStackTrace(out);
            plugin.setEnabled(false);
        }
    }

    private static String property(Object section, String key, String def) {
        return section instanceof Map<?, ?> map && map.get(key) != null ? map.get(key).toString() : def;
    }

    private Logger logger(String name) {
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print((record.getLevel() == Level.INFO ? "" : record.getLevel() + ": ") + "[" + name + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return logger;
    }

    /**
     * Runs each line until "stop" or the end of the input, then stops the server.
     */
    public void console(BufferedReader in) throws IOException {
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            execute(line);
        }
        stop();
    }

    /**
     * Players leave (closing their menus), then the plugins are disabled.
     */
    public void stop() {
        players.values().forEach(StandInPlayer::closeInventory);
        for (int i = plugins.size() - 1; i >= 0; i--) plugins.get(i).setEnabled(false);
    }

    public void execute(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "join" -> join(words[1], words.length > 2 && words[2].equals("bedrock"));
                case "op" -> player(words[1]).setOp(true);
                case "perm" -> player(words[1]).setPermission(words[2], Boolean.parseBoolean(words[3]));
                case "hold" -> player(words[1]).getInventory().setItemInMainHand(new ItemStack(material(words[2])));
                case "world" -> player(words[1]).setWorld(words[2]);
                case "cmd" -> dispatch(words[1].equals("console") ? console : player(words[1]), rest(line, 2));
                case "tab" -> tab(player(words[1]), rest(line, 2));
                case "pickup" -> pickup(player(words[1]), material(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1);
                case "inv" -> printInventory(player(words[1]));
                case "click" -> click(player(words[1]), Integer.parseInt(words[2]),
                        words.length > 3 ? ClickType.valueOf(words[3].toUpperCase(Locale.ROOT)) : ClickType.LEFT,
                        words.length > 4 ? new ItemStack(material(words[4])) : null);
                case "close" -> player(words[1]).closeInventory();
                case "" -> {
                }
                default -> print("Unknown console command: " + words[0]);
            }
        } catch (RuntimeException e) {
            print("Error in \"" + line + "\": " + e);
        }
        while (!tasks.isEmpty()) tasks.poll().run();
    }

    /**
     * The text after the first count words, trailing spaces kept.
     */
    private static String rest(String line, int count) {
        return line.stripLeading().split("\\s+", count + 1)[count];
    }

    public StandInPlayer player(String name) {
        StandInPlayer player = players.get(name);
        if (player == null) throw new IllegalArgumentException(name + " has not joined");
        return player;
    }

    private static Material material(String name) {
        Material material = Material.matchMaterial(name);
        if (material == null) throw new IllegalArgumentException("unknown material " + name);
        return material;
    }

    /**
     * No join event is fired, unlike a Bukkit server, and a name that joins again replaces the
     * earlier player without any quit event.
     */
    private void join(String name, boolean bedrock) {
        StandInPlayer player = new StandInPlayer(this, name);
        players.put(name, player);
        if (bedrock && floodgate) FloodgateApi.getInstance().addPlayer(player.getUniqueId());
        print(name + " joined the game" + (bedrock && floodgate ? " from Bedrock" : ""));
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private void tab(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        List<String> completions = command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        print("Completions: " + String.join(", ", completions));
    }

    private void pickup(StandInPlayer player, Material material, int amount) {
        ItemStack stack = new ItemStack(material, amount);
        EntityPickupItemEvent event = new EntityPickupItemEvent(player, () -> stack);
        callEvent(event);
        boolean picked = !event.isCancelled() && player.getInventory().add(stack);
        print(player.getName() + (picked ? " picked up " : " did not pick up ") + amount + " " + material);
    }

    private void click(StandInPlayer player, int rawSlot, ClickType type, ItemStack cursor) {
        InventoryView view = player.getOpenInventory();
        Inventory top = view.getTopInventory();
        // Raw slots past the top map straight onto the player's slot numbers, so the first of them
        // is slot 0, the main hand; in a Bukkit view slots 9 to 35 come first and the hotbar 0 to
        // 8 last.
        ItemStack current = rawSlot < top.getSize() ? top.getItem(rawSlot) : player.getInventory().getItem(rawSlot - top.getSize());
        callEvent(new InventoryClickEvent(view, rawSlot, type, current, cursor, player));
    }

    private void printInventory(StandInPlayer player) {
        Inventory top = player.getOpenInventory().getTopInventory();
        print("Open: " + ChatColor.stripColor(((StandInInventory) top).getTitle()));
        for (int slot = 0; slot < top.getSize(); slot++) printSlot(slot, top.getItem(slot));
        print(player.getName() + "'s own items:");
        for (int slot = 0; slot < player.getInventory().getSize(); slot++) printSlot(top.getSize() + slot, player.getInventory().getItem(slot));
    }

    private void printSlot(int rawSlot, ItemStack item) {
        if (item == null || item.getType() == Material.AIR) return;
        String text = "  " + rawSlot + ": " + item.getType() + " x" + item.getAmount();
        if (item.hasItemMeta()) {
            ItemMeta meta = item.getItemMeta();
            text += " \"" + meta.getDisplayName() + "\" " + meta.getLore();
        }
        print(ChatColor.stripColor(text));
    }

    public void print(String line) {
        out.println(line);
    }

    String getPermissionDefault(String node) {
        return permissionDefaults.getOrDefault(node, "op");
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored: a disabled plugin may register, its handlers stay after
        // it is disabled, and only public methods are found; Bukkit refuses a disabled plugin,
        // unregisters its handlers on disable, and also takes non-public handler methods, made
        // accessible.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new RegisteredHandler(listener, method, annotation));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        List<RegisteredHandler> matching = handlers.stream()
                .filter(handler -> handler.method().getParameterTypes()[0].isInstance(event))
                .sorted(Comparator.comparing((RegisteredHandler handler) -> handler.annotation().priority()))
                .toList();
        for (RegisteredHandler handler : matching) {
            if (handler.annotation().ignoreCancelled() && event instanceof Cancellable cancellable && cancellable.isCancelled()) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                print("Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener().getClass().getName());
                e.getCause().printStackTrace(out);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public boolean isPluginEnabled(String name) {
        if (name.equals("floodgate")) return floodgate;
        return plugins.stream().anyMatch(plugin -> plugin.getName().equals(name) && plugin.isEnabled());
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        tasks.add(task);
        return new BukkitTask() {
        };
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        // Any size is accepted here; Bukkit rejects a size that is not a multiple of 9 from 9 to
        // 54.
        return new StandInInventory(holder, size, title);
    }

    @Override
    public Collection<StandInPlayer> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public String getName() {
        return "StandIn";
    }

    @Override
    public String getVersion() {
        return "1.0 (stand-in)";
    }

    @Override
    public boolean getOnlineMode() {
        return false;
    }
}
