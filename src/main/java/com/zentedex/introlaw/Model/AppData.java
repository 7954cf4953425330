/*
 * Gson fills name and package_name of one promoted app. rnd is set afterwards through setRnd.
 */
package com.zentedex.introlaw.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "bannerads" array; rnd is its index, recorded by Utils.GetNative.
 */
public class AppData {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("package_name")
    @Expose
    private String package_name;

    /**
     * UtilsTest checks that this is the picked entry's position in bannerads, for example 1 for
     * the entry named B.
     */
    private int rnd;

    public String getName() {
        return name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public int getRnd() {
        return rnd;
    }

    public void setRnd(int rnd) {
        this.rnd = rnd;
    }
}
