/*
 * Reads and writes text display settings in the default SharedPreferences and builds store
 * intents. Each setting is stored as a string under a key taken from a string resource, and the
 * getters turn it into a value a view can use: an int size, a Typeface style, a Gravity, a spacing
 * multiplier or a Color int. The nested Sort and Page classes hold constant codes and status
 * strings, and Page checks a status string against those constants.
 */
package com.zentedex.introlaw;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Gravity;

public class Commons {

    /**
     * "Center" matches neither "Bold" nor "Italic", so the default style resolves to
     * Typeface.NORMAL.
     */
    public static final String DEFAULT_TEXT_STYLE = "Center";
    public static final String DEFAULT_TEXT_ALIGNMENT = "Center";
    public static final String DEFAULT_TEXT_SIZE = "18";
    public static final String DEFAULT_TEXT_SPACING = "0.75x";
    /**
     * "Default" matches none of the named colours, so it resolves to the fixed RGB fallback in
     * getTextColor.
     */
    public static final String DEFAULT_TEXT_COLOR = "Default";
    public static final String TYPEFACE_GUJ = "MANGAL.TTF";

    /**
     * Used for both the preferences lookup and the resource keys, so every getter and setter needs
     * it non-null.
     */
    private Context context;

    public Commons(Context context) {
        this.context = context;
    }

    public Intent getRateUsIntent() {
        Intent intRateUs = new Intent(Intent.ACTION_VIEW);
        // A market: URI for this app's own package, so it opens the store listing of whatever
        // package is installed.
        intRateUs.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        return intRateUs;
    }

    public Intent getMoreAppsIntent() {
        Intent intMoreApps = new Intent(Intent.ACTION_VIEW);
        intMoreApps.setData(Uri
                .parse("http://play.google.com/store/search?q=pub:examplepublisher"));
        return intMoreApps;
    }


    public int getTextSize() {
        SharedPreferences SP = PreferenceManager
                .getDefaultSharedPreferences(context);
        // The size is kept as a string, so setTextSize(20) stores "20" and this returns 20; a
        // stored value that is not an integer makes Integer.valueOf throw NumberFormatException.
        String fontSize = SP.getString(context.getString(R.string.pref_text_size_key), DEFAULT_TEXT_SIZE);
        return Integer.valueOf(fontSize);
    }

    public void setTextSize(int text_size) {
        SharedPreferences SP = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor SE = SP.edit();
        SE.putString(context.getString(R.string.pref_text_size_key), String.valueOf(text_size));
        // commit writes synchronously before returning; its boolean result is ignored.
        SE.commit();
    }

    public int getTextStyle() {
        SharedPreferences SP = PreferenceManager
                .getDefaultSharedPreferences(context);
        String style = SP.getString(context.getString(R.string.pref_text_style_key), DEFAULT_TEXT_STYLE);
        // Matching ignores case, so "bold" gives Typeface.BOLD; any other string, including the
        // "Center" default, falls through to Typeface.NORMAL.
        if (style.equalsIgnoreCase("Bold")) {
            return Typeface.BOLD;
        } else if (style.equalsIgnoreCase("Italic")) {
            return Typeface.ITALIC;
        }
        return Typeface.NORMAL;
    }

    public void setTextStyle(String text_style) {
        SharedPreferences SP = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor SE = SP.edit();
        SE.putString(context.getString(R.string.pref_text_style_key), text_style);
        SE.commit();
    }

    public int getTextAlignment() {
        SharedPreferences SP = PreferenceManager
                .getDefaultSharedPreferences(context);
        String alignment = SP.getString(context.getString(R.string.pref_text_alignment_key),
                DEFAULT_TEXT_ALIGNMENT);
        // "left" or "LEFT" gives Gravity.LEFT, "Right" gives Gravity.RIGHT, and everything else,
        // including the default, centres the text.
        if (alignment.equalsIgnoreCase("Left")) {
            return Gravity.LEFT;
        } else if (alignment.equalsIgnoreCase("Right")) {
            return Gravity.RIGHT;
        }
        return Gravity.CENTER;
    }

    /**
     * Only "0.5x", "0.75x", "2x" and "3x" are recognised, ignoring case; any other value gives
     * 1.0, and an absent key the 0.75 default.
     */
    public double getTextSpacing() {
        SharedPreferences SP = PreferenceManager
                .getDefaultSharedPreferences(context);
        String spacing = SP.getString(context.getString(R.string.pref_text_spacing_key),
                DEFAULT_TEXT_SPACING);
        if (spacing.equalsIgnoreCase("0.5x")) {
            return 0.5;
        } else if (spacing.equalsIgnoreCase("0.75x")) {
            return 0.75;
        } else if (spacing.equalsIgnoreCase("2x")) {
            return 2.0;
        } else if (spacing.equalsIgnoreCase("3x")) {
            return 3.0;
        }
        return 1.0;
    }

    public int getTextColor() {
        SharedPreferences SP = PreferenceManager
                .getDefaultSharedPreferences(context);
        String color = SP.getString(context.getString(R.string.pref_text_color_key),
                DEFAULT_TEXT_COLOR);
        // Names are matched ignoring case; any unlisted name ends at the fixed RGB colour below.
        if (color.equalsIgnoreCase("Red")) {
            return Color.RED;
        } else if (color.equalsIgnoreCase("Black")) {
            return Color.BLACK;
        } else if (color.equalsIgnoreCase("Green")) {
            return Color.GREEN;
        } else if (color.equalsIgnoreCase("Blue")) {
            return Color.BLUE;
        }
        return Color.rgb(31, 91, 94);
    }

    public void setTextColor(String text_color) {
        SharedPreferences SP = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor SE = SP.edit();
        SE.putString(context.getString(R.string.pref_text_color_key), text_color);
        SE.commit();
    }

    /**
     * Integer codes 0 to 3 for list ordering: newest first, oldest first, A to Z and Z to A.
     */
    public static class Sort {

        public static final int NEW_OLD = 0;
        public static final int OLD_NEW = 1;
        public static final int A_Z = 2;
        public static final int Z_A = 3;

    }

    /**
     * String constants for passing page state, plus checks that compare a status string with them.
     */
    public static class Page {

        public static final String TYPE = "page";

        public static final String STATUS = "page_status";
        public static final String INDEX = "page_index";
        public static final String CATEGORY = "page_category";
        public static final String SORT = "page_sort";
        public static final String RANDOM = "page_random";
        public static final String LIKE = "page_like";

        /**
         * True for null or zero-length input. Unlike the other checks it is an instance method, so
         * it needs a Page object.
         */
        public boolean isEmpty(String status) {
            if (status == null || status.length() <= 0) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Null or empty input gives false; the comparison ignores case, so "PAGE_RANDOM" returns
         * true.
         */
        public static boolean isRandom(String status) {
            if (status != null && status.length() > 0 && status.equalsIgnoreCase(RANDOM)) {
                return true;
            } else {
                return false;
            }
        }

        public static boolean isLike(String status) {
            if (status != null && status.length() > 0 && status.equalsIgnoreCase(LIKE)) {
                return true;
            } else {
                return false;
            }
        }

        public static boolean isIndex(String status) {
            if (status != null && status.length() > 0 && status.equalsIgnoreCase(INDEX)) {
                return true;
            } else {
                return false;
            }
        }

    }

}
