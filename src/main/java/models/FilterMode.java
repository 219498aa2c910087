/*
 * Chooses how a profile's material list is applied: BLACKLIST blocks listed materials, WHITELIST
 * blocks unlisted ones.
 */
package models;

import java.util.Locale;

public enum FilterMode {
    BLACKLIST,
    WHITELIST;

    /**
     * Matching ignores case, so "whitelist" gives WHITELIST; null or any unrecognised text gives
     * BLACKLIST.
     */
    public static FilterMode fromString(String input) {
        if (input == null) return BLACKLIST;
        try {
            return FilterMode.valueOf(input.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException ignored) {
            return BLACKLIST;
        }
    }
}
