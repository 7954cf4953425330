/*
 * Immutable record of one other app, filled through the constructor. Only name and package_name
 * are read, by StartActivity, for the row text and the store link.
 */
package com.zentedex.introlaw.Model;

/**
 * One entry of the update service's "moreapp" list.
 */
public class ModelMoreApp {

    private String id, name, package_name, logo, description;

    public ModelMoreApp(String id, String name, String package_name, String logo, String description) {
        this.id = id;
        this.name = name;
        this.package_name = package_name;
        this.logo = logo;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getPackage_name() {
        return package_name;
    }
}
