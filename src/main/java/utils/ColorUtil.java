package utils;

import org.bukkit.ChatColor;

public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Turns & colour codes such as &a or &l into the server's colour codes.
     */
    public static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
