/*
 * Keeps two boolean flags, rate and download, in the default SharedPreferences. Each getter
 * returns false until its setter has stored a value.
 */
package com.zentedex.introlaw;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingStore {

    public static SettingStore store;
    private SharedPreferences pref;
    private String PRE_Rate = "rate";
    private String PRE_Download = "download";

    public SettingStore(Context context) {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Creates the shared instance on first call; later calls ignore their context and return that
     * same instance.
     */
    public static SettingStore getInstance(Context context) {
        if (store == null) {
            store = new SettingStore(context);
        }
        return store;
    }

    public boolean getPRE_Rate() {
        return pref.getBoolean(PRE_Rate, false);
    }

    public void setPRE_Rate(boolean rate) {
        // commit writes synchronously, so a getter called right after sees the new value.
        pref.edit().putBoolean(PRE_Rate, rate).commit();
    }

    public boolean getPRE_Download() {
        return pref.getBoolean(PRE_Download, false);
    }

    public void setPRE_Download(boolean download) {
        pref.edit().putBoolean(PRE_Download, download).commit();
    }

}
