/*
 * End-to-end tests of the PickupFilter plugin. Each test boots a server in its own temp folder
 * with start, then drives players with run through console lines such as join, cmd, click, pickup
 * and inv. It checks what was printed with assertHas and what was saved to data.yml with stored. A
 * test may call start twice on the same folder to check persistence or edited config. The output
 * buffer is shared by start, run and server.stop, so tests reset it before reading a step whose
 * text must stand alone.
 */
package me.Ghoul.PickupFilter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each test starts the plugin through the stand-in server's own loader, from the test class path,
 * in a fresh server folder, then acts through the server's console.
 */
class PickupFilterTest {

    /**
     * JUnit gives each test instance its own empty folder, so config.yml and data.yml written by
     * one test never reach another; the server's plugins folder is created under it.
     */
    @TempDir
    Path dir;
    /**
     * Everything the server prints lands here: run clears it first, but start reads it without
     * clearing, so a second start returns earlier text too unless the test resets it.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Replaced on each start; player lookups in stored and the stop calls go through the latest
     * instance.
     */
    private StandInServer server;

    /**
     * Writes config.yml with the given path / value pairs changed, when there are any, then starts.
     */
    private String start(boolean floodgate, Object... edits) throws Exception {
        // With no edits nothing is written and the test relies on the plugin creating config.yml
        // itself on enable; with edits an edited copy is saved first, so the plugin finds an
        // existing file.
        if (edits.length > 0) {
            YamlConfiguration config = new YamlConfiguration();
            // Reads /config.yml from the test class path, so every key not named in edits keeps
            // the value found there.
            try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("/config.yml"), StandardCharsets.UTF_8)) {
                config.load(reader);
            }
            // edits alternate path then value, e.g. ("Worlds.Use-As-Whitelist", true,
            // "Worlds.Disabled", List.of("world")) sets two keys; an odd count throws
            // ArrayIndexOutOfBoundsException on the last path.
            for (int i = 0; i < edits.length; i += 2) config.set((String) edits[i], edits[i + 1]);
            // Written before the server object exists, so the plugin's enable reads the edited
            // file.
            config.save(file("config.yml"));
        }
        // The floodgate flag decides whether Floodgate is reported present, which the banner and
        // the Bedrock menu depend on; the autoflushing UTF-8 stream writes straight into output.
        server = new StandInServer(dir.toFile(), floodgate, new PrintStream(output, true, StandardCharsets.UTF_8));
        // Loads the plugin through the test's own class loader, so the classes under test are the
        // ones compiled with these tests.
        server.load(getClass().getClassLoader());
        return output.toString(StandardCharsets.UTF_8);
    }

    /**
     * Runs console lines and returns what they printed.
     */
    private String run(String... lines) {
        // Drops earlier text, including any from start, so only what these lines printed is
        // returned.
        output.reset();
        for (String line : lines) server.execute(line);
        return output.toString(StandardCharsets.UTF_8);
    }

    private File file(String name) {
        return dir.resolve("plugins/PickupFilter/" + name).toFile();
    }

    private Object stored(String player, String key) {
        // Re-reads data.yml from disk on every call, so it shows what was saved rather than what
        // the plugin holds in memory; null when that key was never written for the player.
        return YamlConfiguration.loadConfiguration(file("data.yml")).get("Players." + server.player(player).getUniqueId() + "." + key);
    }

    private static void assertHas(String output, String... lines) {
        // The line separator is appended, so a match must end where a printed line ends:
        // "Completions: " matches an empty completion list but not "Completions: mode".
        for (String line : lines) assertTrue(output.contains(line + System.lineSeparator()), () -> "missing \"" + line + "\" in:\n" + output);
    }

    // One test a job.

    @Test
    void enableWritesFilesRegistersAndPrintsBanner() throws Exception {
        String out = start(false);
        // All four files must exist after one plain enable with no edits.
        for (String name : List.of("config.yml", "messages.yml", "categories.yml", "data.yml")) assertTrue(file(name).isFile(), name);
        assertHas(out, "  Floodgate: Not Detected");
        // bStats writes its own config under plugins/bStats, which shows Metrics was started
        // during enable.
        assertTrue(Files.readString(dir.resolve("plugins/bStats/config.yml")).contains("serverUuid"), "bStats Metrics created");
        // Cleared because start does not clear output, so the next check sees only the second
        // banner.
        output.reset();
        // A restart on the same folder with floodgate true flips the banner line.
        assertHas(start(true), "  Floodgate: Detected");
    }

    @Test
    void disableSavesData() throws Exception {
        start(false);
        run("join Steve", "cmd Steve filter add stone");
        // With data.yml gone, the profile can only reappear if disabling writes it again.
        Files.delete(file("data.yml").toPath());
        output.reset();
        server.stop();
        // Output was reset just before stop, so this line must come from disable.
        assertHas(output.toString(StandardCharsets.UTF_8), "[Pickup-Filter] Disabled.");
        assertEquals(List.of("STONE"), stored("Steve", "Materials"));
    }

    @Test
    void filterAndGuiOpenMainMenu() throws Exception {
        start(false);
        // Slot 4 of the main menu is the toggle button, a lime dye while the filter is on, which
        // is the default here.
        assertHas(run("join Steve", "cmd Steve filter", "inv Steve"), "Open: MythicFilter", "  4: LIME_DYE x1 \"Filter Enabled\" [Click to toggle your pickup filter.]");
        // The menu is closed first, so this check sees a menu newly opened by the gui subcommand
        // and not the one left open.
        assertHas(run("close Steve", "cmd Steve filter gui", "inv Steve"), "Open: MythicFilter");
    }

    @Test
    void toggle() throws Exception {
        start(false);
        // A new player starts enabled, so the first toggle disables, and the change is in data.yml
        // at once.
        assertHas(run("join Steve", "cmd Steve filter toggle"), "[Steve] Your pickup filter is now disabled.");
        assertEquals(false, stored("Steve", "Enabled"));
        assertHas(run("cmd Steve filter toggle"), "[Steve] Your pickup filter is now enabled.");
        assertEquals(true, stored("Steve", "Enabled"));
    }

    @Test
    void mode() throws Exception {
        start(false);
        assertHas(run("join Steve", "cmd Steve filter mode whitelist"), "[Steve] Filter mode set to WHITELIST.");
        assertEquals("WHITELIST", stored("Steve", "Mode"));
        // mode with no argument changes nothing and falls back to the command list.
        assertHas(run("cmd Steve filter mode"), "[Steve] PickupFilter commands:");
    }

    @Test
    void addNamedAndHeld() throws Exception {
        start(false);
        // Names match loosely: the minecraft: prefix and mixed case both resolve to STONE.
        assertHas(run("join Steve", "cmd Steve filter add minecraft:Stone"), "[Steve] Added STONE to your filter.");
        assertHas(run("hold Steve diamond", "cmd Steve filter add"), "[Steve] Added your held item DIAMOND to your filter.");
        // The saved order is not the order of adding, since STONE went in first.
        assertEquals(List.of("DIAMOND", "STONE"), stored("Steve", "Materials"));
    }

    @Test
    void removeDelDelete() throws Exception {
        start(false);
        // DIAMOND is added and also held, so the argument-free delete below has something to
        // remove.
        run("join Steve", "cmd Steve filter add stone", "cmd Steve filter add dirt", "cmd Steve filter add diamond", "hold Steve diamond");
        // remove, del and delete act as one subcommand; without a name, delete falls back to the
        // held item.
        assertHas(run("cmd Steve filter remove stone", "cmd Steve filter del dirt", "cmd Steve filter delete"),
                "[Steve] Removed STONE from your filter.", "[Steve] Removed DIRT from your filter.", "[Steve] Removed your held item DIAMOND from your filter.");
        assertEquals(List.of(), stored("Steve", "Materials"));
    }

    @Test
    void clear() throws Exception {
        start(false);
        assertHas(run("join Steve", "cmd Steve filter add stone", "cmd Steve filter clear"), "[Steve] Your filter list is now empty.");
        assertEquals(List.of(), stored("Steve", "Materials"));
    }

    @Test
    void reloadRereadsEditedMessages() throws Exception {
        start(false);
        // messages.yml is overwritten with two keys only; Reloaded is sent after the reload, so
        // its new text proves the file was re-read.
        Files.writeString(file("messages.yml").toPath(), "Reloaded: '&aDone.'\nCleared: '&7Emptied, %item%.'\n");
        // op Steve is needed because reload is refused to a plain player; &7 is turned into
        // colour, while %item% prints as written since clear fills no placeholder.
        assertHas(run("join Steve", "op Steve", "cmd Steve filter reload", "cmd Steve filter clear"), "[Steve] Done.", "[Steve] Emptied, %item%.");
    }

    @Test
    void helpAndUnknownSubcommandShowUsage() throws Exception {
        start(false);
        // The help list includes this line, and an unknown subcommand prints the same list.
        String usage = "[Steve] /filter toggle - turn your filter on or off";
        assertHas(run("join Steve", "cmd Steve filter help"), usage);
        assertHas(run("cmd Steve filter nonsense"), usage);
    }

    @Test
    void tabCompletion() throws Exception {
        start(false);
        // The trailing space makes an empty last argument, so every subcommand is offered, in this
        // order.
        assertHas(run("join Steve", "tab Steve filter "), "Completions: gui, toggle, mode, add, remove, clear, help, reload");
        // Prefix matching ignores case: MO completes to mode.
        assertHas(run("tab Steve filter MO"), "Completions: mode");
        assertHas(run("tab Steve filter mode w"), "Completions: whitelist");
        // Steve's filter is empty here, so remove completes from item names, given in lower case,
        // not from his own list.
        assertHas(run("tab Steve filter remove stO"), "Completions: stone");
        // WATER matches the prefix but is not an item in this Material list, so nothing is
        // offered.
        assertHas(run("tab Steve filter add wat"), "Completions: ");
    }

    @Test
    void pickupIsFiltered() throws Exception {
        start(false);
        String out = run("join Steve", "cmd Steve filter add stone", "pickup Steve STONE", "pickup Steve DIRT 3", "inv Steve");
        // Blacklist is the default mode: the listed STONE is refused and the three DIRT land in
        // the player's inventory.
        assertHas(out, "Steve did not pick up 1 STONE", "Steve picked up 3 DIRT", "  5: DIRT x3");
        assertFalse(out.contains("blocked"), "no notice when Notify-Blocked-Pickup is false");
    }

    @Test
    void javaMainMenu() throws Exception {
        start(false);
        run("join Steve", "pickup Steve DIRT", "cmd Steve filter");
        // Clicking slot 54 adds the picked-up DIRT, which becomes the first list entry at slot 10.
        assertHas(run("click Steve 54", "inv Steve"), "  10: DIRT x1 \"DIRT\" [Click to remove.]");
        // A left click naming stone adds STONE, which fills the next list slot, 11.
        assertHas(run("click Steve 11 left stone", "inv Steve"), "  11: STONE x1 \"STONE\" [Click to remove.]");
        // Removing DIRT at 10 moves STONE up to 10, so the entries are repacked from the first
        // list slot.
        assertHas(run("click Steve 10", "inv Steve"), "  10: STONE x1 \"STONE\" [Click to remove.]");
        assertEquals(List.of("STONE"), stored("Steve", "Materials"));
        // Slot 4 turns the filter off and slot 49 switches the mode, saved as WHITELIST.
        assertHas(run("click Steve 4", "click Steve 49", "inv Steve"), "  4: GRAY_DYE x1 \"Filter Disabled\" [Click to toggle your pickup filter.]");
        assertEquals("WHITELIST", stored("Steve", "Mode"));
        // Slot 46 clears the list.
        assertHas(run("click Steve 46"), "[Steve] Your filter list is now empty.");
        assertHas(run("click Steve 45", "inv Steve"), "Open: Filter Categories");
        // From the category list 49 returns to the main menu, and 53 there leaves Crafting as the
        // open view.
        assertHas(run("click Steve 49", "click Steve 53", "inv Steve"), "Open: Crafting");
    }

    @Test
    void bedrockMainMenu() throws Exception {
        start(true);
        // A bedrock player on a Floodgate server gets the Bedrock menu, with Add Held Item at 47
        // and a help paper at 52.
        String out = run("join Alex bedrock", "cmd Alex filter", "inv Alex");
        assertHas(out, "  47: HOPPER x1 \"Add Held Item\" [Hold an item in your hand,, then click this button., , Bedrock-safe control.]",
                "  52: PAPER x1 \"Bedrock Help\" [You are using the Bedrock-safe GUI., Use Add Held Item / Remove Held Item., , Category item pages can still, toggle items with normal clicks.]");
        // Slot 51 removes the held item and is refused while the hand is empty.
        assertHas(run("click Alex 51"), "[Alex] You are not holding an item.");
        // 47 adds and 51 removes whatever is held at that moment, and each message names that
        // item.
        assertHas(run("hold Alex diamond", "click Alex 47", "hold Alex stone", "click Alex 47", "click Alex 51"),
                "[Alex] Added your held item DIAMOND to your filter.", "[Alex] Removed your held item STONE from your filter.");
        // Plain clicks on list entries still remove items in the Bedrock menu.
        assertHas(run("click Alex 10"), "[Alex] Removed DIAMOND from your filter.");
        assertEquals(List.of(), stored("Alex", "Materials"));
        // The menu is chosen per player: Steve, who joins without bedrock, gets the Java menu on
        // the same server.
        assertFalse(run("join Steve", "cmd Steve filter", "inv Steve").contains("Add Held Item"), "a Java player on the same server");
    }

    @Test
    void categoryListLeftClickAndBack() throws Exception {
        start(false);
        String out = run("join Steve", "cmd Steve filter", "click Steve 45", "inv Steve");
        // Each category button shows the item count and its click actions; Blocks sits at slot 11
        // with 24 items.
        assertHas(out, "  11: COBBLESTONE x1 \"Blocks\" [Items: 24, , Left-click: View items, Shift-left: Add all items, Right-click: Remove all items]");
        // A left click opens that category's items, each showing whether it is already in the
        // filter.
        assertHas(run("click Steve 11", "inv Steve"), "Open: Blocks Items", "  10: STONE x1 \"STONE\" [Not in your filter., , Click: Toggle this item]");
        // Each click on 49 goes back one level: items to categories, then categories to the main
        // menu.
        assertHas(run("click Steve 49", "click Steve 49", "inv Steve"), "Open: MythicFilter");
    }

    @Test
    void categoryItemPages() throws Exception {
        start(false);
        run("join Steve", "cmd Steve filter", "click Steve 45", "click Steve 11");
        // Blocks' 24 items need two pages; 50 moves to page 2, which starts with END_STONE at slot
        // 10 and offers a Previous Page arrow.
        assertHas(run("click Steve 50", "inv Steve"), "  4: COBBLESTONE x1 \"Blocks\" [Viewing all items in this category., Page: 2/2]",
                "  10: END_STONE x1 \"END_STONE\" [Not in your filter., , Click: Toggle this item]", "  48: ARROW x1 \"Previous Page\" [Go to page 1.]");
        // A click toggles the item and redraws the page, so its lore changes to Already in your
        // filter.
        assertHas(run("click Steve 10", "inv Steve"), "[Steve] Added END_STONE to your filter.", "  10: END_STONE x1 \"END_STONE\" [Already in your filter., , Click: Toggle this item]");
        assertHas(run("click Steve 10"), "[Steve] Removed END_STONE from your filter.");
        // On an item page, 45 adds the whole category; the 24 stored entries match the count on
        // the Blocks button.
        assertHas(run("click Steve 45"), "[Steve] Added every item of Blocks to your filter.");
        assertEquals(24, ((List<?>) stored("Steve", "Materials")).size());
        assertHas(run("click Steve 46"), "[Steve] Removed every item of Blocks from your filter.");
        // 48 goes back to page 1, whose Next Page arrow names page 2.
        assertHas(run("click Steve 48", "inv Steve"), "  50: ARROW x1 \"Next Page\" [Go to page 2.]");
        assertHas(run("click Steve 49", "inv Steve"), "Open: Filter Categories");
        // Reopening Blocks from the category list and pressing 53 leaves Crafting open.
        assertHas(run("click Steve 11", "click Steve 53", "inv Steve"), "Open: Crafting");
    }

    @Test
    void closingMenuSavesProfile() throws Exception {
        start(false);
        run("join Steve", "cmd Steve filter add stone", "cmd Steve filter");
        // The menu stays open while data.yml is deleted, so the profile found afterwards was
        // written when it closed.
        Files.delete(file("data.yml").toPath());
        run("close Steve");
        assertEquals(List.of("STONE"), stored("Steve", "Materials"));
    }

    @Test
    void storedProfileReadBack() throws Exception {
        start(false);
        run("join Steve", "cmd Steve filter add stone", "cmd Steve filter mode whitelist");
        output.reset();
        // The restart reuses the folder, so Steve's saved whitelist is loaded on join: STONE
        // passes and DIRT is refused.
        start(false);
        assertHas(run("join Steve", "pickup Steve STONE", "pickup Steve DIRT"), "Steve picked up 1 STONE", "Steve did not pick up 1 DIRT");
    }

    @Test
    void messagesAreColouredWithPlaceholders() throws Exception {
        start(false);
        String out = run("join Steve", "cmd Steve filter mode blacklist");
        assertHas(out, "[Steve] Filter mode set to BLACKLIST.");
        // No & or % survives in the output: colour codes were translated and placeholders filled.
        assertFalse(out.contains("&") || out.contains("%"), out);
    }

    // The rules the jobs rest on.

    @Test
    void blacklistWhitelistAndFilterOff() throws Exception {
        start(false);
        run("join Steve", "cmd Steve filter add stone", "cmd Steve filter mode whitelist");
        // In whitelist mode only listed items are picked up.
        assertHas(run("pickup Steve STONE", "pickup Steve DIRT"), "Steve picked up 1 STONE", "Steve did not pick up 1 DIRT");
        // An unrecognised mode name such as anything is taken as BLACKLIST.
        assertHas(run("cmd Steve filter mode anything", "pickup Steve STONE"), "[Steve] Filter mode set to BLACKLIST.", "Steve did not pick up 1 STONE");
        // With the filter toggled off, the listed item is picked up again.
        assertHas(run("cmd Steve filter toggle", "pickup Steve STONE"), "Steve picked up 1 STONE");
    }

    @Test
    void bypassPermission() throws Exception {
        start(false);
        run("join Steve", "cmd Steve filter add stone", "op Steve");
        // Being op alone does not bypass the filter.
        assertHas(run("pickup Steve STONE"), "Steve did not pick up 1 STONE");
        // Only the explicit mythicfilter.bypass permission lets the item through.
        assertHas(run("perm Steve mythicfilter.bypass true", "pickup Steve STONE"), "Steve picked up 1 STONE");
    }

    @Test
    void worldLists() throws Exception {
        // Worlds.Disabled names worlds where filtering is off; all other worlds still filter.
        start(false, "Worlds.Disabled", List.of("world_nether"));
        run("join Steve", "cmd Steve filter add stone");
        assertHas(run("world Steve world_nether", "pickup Steve STONE"), "Steve picked up 1 STONE");
        assertHas(run("world Steve world_the_end", "pickup Steve STONE"), "Steve did not pick up 1 STONE");
        output.reset();
        // With Use-As-Whitelist true the list flips: filtering runs only in the listed world, so
        // STONE is refused in world and picked up in world_the_end.
        start(false, "Worlds.Use-As-Whitelist", true, "Worlds.Disabled", List.of("world"));
        assertHas(run("join Steve", "pickup Steve STONE"), "Steve did not pick up 1 STONE");
        assertHas(run("world Steve world_the_end", "pickup Steve STONE"), "Steve picked up 1 STONE");
    }

    @Test
    void blockPickupWhenGuiOpen() throws Exception {
        start(false, "Settings.Block-Pickup-When-GUI-Open", true);
        // While the menu is open any pickup is refused, even DIRT, which is not in the filter.
        assertHas(run("join Steve", "cmd Steve filter", "pickup Steve DIRT"), "Steve did not pick up 1 DIRT");
        assertHas(run("close Steve", "pickup Steve DIRT"), "Steve picked up 1 DIRT");
    }

    @Test
    void blockedNoticeCooldown() throws Exception {
        start(false, "Settings.Notify-Blocked-Pickup", true, "Settings.Notify-Cooldown-Seconds", 60);
        String out = run("join Steve", "cmd Steve filter add stone", "pickup Steve STONE", "pickup Steve STONE");
        // Splitting on the notice with limit -1 keeps trailing pieces: two blocked pickups inside
        // the 60-second cooldown give one notice, so two pieces and a count of 1.
        assertEquals(1, out.split("Your filter blocked STONE", -1).length - 1, out);
    }

    @Test
    void adminDefaultsForNewPlayersSettingsForStoredKeys() throws Exception {
        start(false, "Admin-Defaults.Mode", "WHITELIST", "Admin-Defaults.Materials", List.of("dirt"), "Settings.Default-Enabled", false);
        run("join Alex", "op Alex");
        YamlConfiguration data = YamlConfiguration.loadConfiguration(file("data.yml"));
        // Alex's stored profile now holds only Materials, so reload fills the missing keys from
        // Settings: Default-Enabled false means the toggle turns the filter on, and blacklist mode
        // refuses STONE.
        data.set("Players." + server.player("Alex").getUniqueId() + ".Materials", List.of("STONE"));
        data.save(file("data.yml"));
        run("cmd Alex filter reload", "cmd Alex filter toggle");
        assertHas(run("pickup Alex STONE", "pickup Alex DIRT"), "Alex did not pick up 1 STONE", "Alex picked up 1 DIRT");
        // Steve has nothing stored, so the Admin-Defaults apply: a whitelist of DIRT, with
        // filtering on despite Default-Enabled false.
        assertHas(run("join Steve", "pickup Steve STONE", "pickup Steve DIRT"), "Steve did not pick up 1 STONE", "Steve picked up 1 DIRT");
        assertEquals(null, stored("Steve", "Mode"), "nothing stored for a new player until a change");
    }

    @Test
    void saveOnChangeFalseKeepsChangesUntilDisable() throws Exception {
        start(false, "Settings.Save-On-Change", false);
        run("join Steve", "cmd Steve filter add stone");
        // With Save-On-Change false the add stays in memory, and data.yml gets it only when stop
        // disables the plugin.
        assertEquals(null, stored("Steve", "Materials"));
        server.stop();
        assertEquals(List.of("STONE"), stored("Steve", "Materials"));
    }

    @Test
    void permissionRefusals() throws Exception {
        start(false);
        String noPermission = "[Steve] You do not have permission to do that.";
        run("join Steve");
        // Reload is refused to a plain player.
        assertHas(run("cmd Steve filter reload"), noPermission);
        // Without mythicfilter.gui the menu is refused, yet toggle still works.
        assertHas(run("perm Steve mythicfilter.gui false", "cmd Steve filter gui", "cmd Steve filter toggle"), noPermission, "[Steve] Your pickup filter is now disabled.");
        // Without mythicfilter.use, toggle is refused as well.
        assertHas(run("perm Steve mythicfilter.use false", "cmd Steve filter toggle"), noPermission);
        // The console is refused for a player-only subcommand.
        assertHas(run("cmd console filter toggle"), "Only players can use this command.");
        // Enabled stays false, so neither refused toggle changed the profile.
        assertEquals(false, stored("Steve", "Enabled"));
    }

    @Test
    void unknownItemAirAndEmptyHand() throws Exception {
        start(false);
        // AIR and names that match no material are both reported as unknown.
        assertHas(run("join Steve", "cmd Steve filter add air", "cmd Steve filter remove water2"), "[Steve] Unknown item: air", "[Steve] Unknown item: water2");
        // An empty hand and a hand holding air give the same refusal, and nothing is stored.
        assertHas(run("cmd Steve filter add", "hold Steve air", "cmd Steve filter remove"), "[Steve] You are not holding an item.");
        assertEquals(null, stored("Steve", "Materials"));
    }

    @Test
    void pageNumbersClampAtBothEnds() throws Exception {
        start(false);
        run("join Steve", "cmd Steve filter", "click Steve 45", "click Steve 11");
        // 48 on page 1 stays on page 1, and two clicks of 50 stop at page 2 of 2.
        assertHas(run("click Steve 48", "inv Steve"), "  4: COBBLESTONE x1 \"Blocks\" [Viewing all items in this category., Page: 1/2]");
        assertHas(run("click Steve 50", "click Steve 50", "inv Steve"), "  4: COBBLESTONE x1 \"Blocks\" [Viewing all items in this category., Page: 2/2]");
    }

    @Test
    void categoryListClickTypes() throws Exception {
        // start(true) only makes Floodgate present; Steve joins as Java, so every click type acts.
        start(true);
        run("join Steve", "cmd Steve filter", "click Steve 45");
        // Shift-left adds all 9 Ores items and keeps the category list open.
        assertHas(run("click Steve 10 shift_left", "inv Steve"), "[Steve] Added every item of Ores to your filter.", "Open: Filter Categories");
        assertEquals(9, ((List<?>) stored("Steve", "Materials")).size());
        assertHas(run("click Steve 10 right"), "[Steve] Removed every item of Ores from your filter.");
        // Shift-right on Mob-Drops at slot 12 opens its items rather than removing them.
        assertHas(run("click Steve 12 shift_right", "inv Steve"), "Open: Mob-Drops Items");
        run("join Alex bedrock", "cmd Alex filter", "click Alex 45");
        // For a Bedrock player, shift-left opens the items instead of adding them, so nothing is
        // stored.
        assertHas(run("click Alex 10 shift_left", "inv Alex"), "Open: Ores Items");
        assertEquals(List.of(), stored("Alex", "Materials"));
    }
}
