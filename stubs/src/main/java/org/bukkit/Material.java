/* Stand-in for the Bukkit API (no registry here serves it): only what PickupFilter and bStats call. */
package org.bukkit;

import java.util.Locale;

/**
 * Not the full game list: the items that PickupFilter and its categories.yml name, a few other
 * common items, and a few blocks that are not items.
 */
public enum Material {
    AIR, STONE, COBBLESTONE, DIRT, COARSE_DIRT, GRASS_BLOCK, GRAVEL, SAND, RED_SAND, SANDSTONE,
    ANDESITE, DIORITE, GRANITE, DEEPSLATE, COBBLED_DEEPSLATE, TUFF, CALCITE, NETHERRACK, BASALT,
    BLACKSTONE, SOUL_SAND, SOUL_SOIL, END_STONE, CLAY, MUD,
    COAL, RAW_IRON, RAW_GOLD, RAW_COPPER, DIAMOND, EMERALD, LAPIS_LAZULI, REDSTONE, QUARTZ,
    ROTTEN_FLESH, BONE, STRING, SPIDER_EYE, GUNPOWDER, ARROW, SLIME_BALL, ENDER_PEARL,
    WHEAT_SEEDS, WHEAT, CARROT, POTATO, POISONOUS_POTATO, BEETROOT, BEETROOT_SEEDS, SUGAR_CANE,
    IRON_INGOT, GOLD_INGOT, OAK_LOG, TORCH, BREAD, DIAMOND_SWORD, CHEST, BOOKSHELF, BARRIER,
    HOPPER, DROPPER, PAPER, LIME_DYE, GRAY_DYE, RED_DYE, BLACK_STAINED_GLASS,
    WHITE_STAINED_GLASS, GRAY_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE,
    WATER(false), LAVA(false), FIRE(false);

    private final boolean item;

    Material() {
        this(true);
    }

    Material(boolean item) {
        this.item = item;
    }

    public boolean isItem() {
        return item;
    }

    /**
     * Any case, with or without a "minecraft:" prefix, spaces read as underscores; null for an
     * unknown name.
     */
    public static Material matchMaterial(String name) {
        String key = name.trim().toUpperCase(Locale.ROOT).replaceAll("\\s+", "_");
        if (key.startsWith("MINECRAFT:")) key = key.substring("MINECRAFT:".length());
        try {
            return valueOf(key);
        } catch (IllegalArgumentException unknown) {
            return null;
        }
    }
}
