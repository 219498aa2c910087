package models;

public enum FilterMode {
    BLACKLIST,
    WHITELIST;

    public static FilterMode fromString(String input) {
        if (input == null) return BLACKLIST;
        try {
            return FilterMode.valueOf(input.toUpperCase());
        } catch (IllegalArgumentException ignored) {
            return BLACKLIST;
        }
    }
}
