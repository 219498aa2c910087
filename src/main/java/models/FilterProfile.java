/*
 * Mutable per-player filter settings: an on/off switch, the list mode, whether to notify on
 * blocked pickups, and a set of material names. Names are upper-cased on every add, remove and
 * lookup, so "diamond" and "DIAMOND" refer to the same entry.
 */
package models;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FilterProfile {

    private final UUID uuid;
    private boolean enabled;
    private FilterMode mode;
    private boolean notifyBlockedPickup;
    /**
     * Holds material names as strings; the constructor copies any given set into a new HashSet,
     * and a null set becomes empty.
     */
    private final Set<String> materials;

    public FilterProfile(UUID uuid, boolean enabled, FilterMode mode, boolean notifyBlockedPickup, Set<String> materials) {
        this.uuid = uuid;
        this.enabled = enabled;
        this.mode = mode;
        this.notifyBlockedPickup = notifyBlockedPickup;
        this.materials = materials == null ? new HashSet<>() : new HashSet<>(materials);
    }

    public UUID getUuid() {
        return uuid;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public FilterMode getMode() {
        return mode;
    }

    public void setMode(FilterMode mode) {
        this.mode = mode;
    }

    public boolean isNotifyBlockedPickup() {
        return notifyBlockedPickup;
    }

    public void setNotifyBlockedPickup(boolean notifyBlockedPickup) {
        this.notifyBlockedPickup = notifyBlockedPickup;
    }

    public Set<String> getMaterials() {
        // Returns the live set, so changes made through it alter this profile directly.
        return materials;
    }

    /**
     * The argument is upper-cased before lookup, matching how addMaterial stores names.
     */
    public boolean contains(String material) {
        return materials.contains(material.toUpperCase());
    }

    public void addMaterial(String material) {
        materials.add(material.toUpperCase());
    }

    public void removeMaterial(String material) {
        materials.remove(material.toUpperCase());
    }

    public void clear() {
        materials.clear();
    }
}
