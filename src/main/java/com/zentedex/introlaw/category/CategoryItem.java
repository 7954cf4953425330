/*
 * Immutable pair of a display name and a string ID, both fixed when the item is built.
 */
package com.zentedex.introlaw.category;

public class CategoryItem {

    private String name;
    private String ID;

    public CategoryItem(String name, String ID) {
        this.name = name;
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public String getID() {
        return ID;
    }
}
