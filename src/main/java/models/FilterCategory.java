/*
 * Immutable description of one filter category: its id, a display icon, and the materials it
 * groups. The constructor substitutes CHEST for a null icon and copies the given list.
 */
package models;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class FilterCategory {

    private final String id;
    private final Material icon;
    private final List<Material> materials;

    public FilterCategory(String id, Material icon, List<Material> materials) {
        this.id = id;
        this.icon = icon == null ? Material.CHEST : icon;
        // Copying the list means later changes to the caller's list do not affect the category.
        this.materials = materials == null ? new ArrayList<>() : new ArrayList<>(materials);
    }

    public String getId() {
        return id;
    }

    public Material getIcon() {
        return icon;
    }

    public List<Material> getMaterials() {
        return materials;
    }
}
