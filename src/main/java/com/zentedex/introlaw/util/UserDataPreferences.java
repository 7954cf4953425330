/*
 * Keeps two JSON arrays of ad ids as strings in the private "AuthPref" preferences file and reads
 * them back. saveAdsId writes an array only when it is non-null, so passing null for one array
 * leaves the value stored earlier for it in place. The getters parse the stored string back into a
 * JSONArray and return null when that fails.
 */
package com.zentedex.introlaw.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

public class UserDataPreferences {

    private static String AUTHENTICATION_PREF = "AuthPref";

    public static void saveAdsId(Context context, JSONArray bannerAdsIds,JSONArray fullscreenAdsIds){

        if(bannerAdsIds!=null) {
            SharedPreferences sp = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
            // commit() writes synchronously, so the ids are on disk before this method returns.
            sp.edit().putString("bannerIds",bannerAdsIds.toString()).commit();
        }
        if(fullscreenAdsIds!=null) {
            SharedPreferences sp = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
            sp.edit().putString("fullscreenIds",fullscreenAdsIds.toString()).commit();
        }
    }

    public static JSONArray getBannerIds(Context context){
        JSONArray bannerPref = null;
        try {
           bannerPref = new JSONArray(context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE).getString("bannerIds", null));
        }catch (Exception e){
            // nothing stored or not valid JSON: return null
        }
        return bannerPref;
    }

    public static JSONArray getFullscreenIds(Context context){
        JSONArray fullscreenPref = null;
        try {
            fullscreenPref = new JSONArray(context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE).getString("fullscreenIds", null));
        }catch (Exception e){
            // nothing stored or not valid JSON: return null
        }
        return fullscreenPref;
    }


}
