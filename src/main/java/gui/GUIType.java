/*
 * The three filter menu views a holder can be tagged with.
 */
package gui;

public enum GUIType {
    MAIN,
    CATEGORIES,
    CATEGORY_ITEMS
}
