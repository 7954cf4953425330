/*
 * Checks Commons' text settings, which are read from the default SharedPreferences, along with its
 * store intents and Page name checks. It also checks SettingStore's two flags and
 * UserDataPreferences' stored ad ID arrays. The defaults expected before anything is written are
 * size 18, NORMAL style, CENTER alignment, 0.75 spacing and rgb(31, 91, 94).
 */
package com.zentedex.introlaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.Gravity;

import com.zentedex.introlaw.util.UserDataPreferences;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Commons commons = new Commons(app);

    private void put(int key, String value) {
        // Writes under the key's string resource, as a preference screen would. commit() stores
        // the value synchronously before the next read.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(key), value).commit();
    }

    @Test
    public void commonsTextSettings() {
        assertEquals(18, commons.getTextSize());
        commons.setTextSize(24);
        assertEquals(24, commons.getTextSize());

        assertEquals(Typeface.NORMAL, commons.getTextStyle());
        // Style names match regardless of case: "bold" gives BOLD and "Italic" gives ITALIC.
        commons.setTextStyle("bold");
        assertEquals(Typeface.BOLD, commons.getTextStyle());
        commons.setTextStyle("Italic");
        assertEquals(Typeface.ITALIC, commons.getTextStyle());

        assertEquals(Gravity.CENTER, commons.getTextAlignment());
        put(R.string.pref_text_alignment_key, "left");
        assertEquals(Gravity.LEFT, commons.getTextAlignment());
        put(R.string.pref_text_alignment_key, "Right");
        assertEquals(Gravity.RIGHT, commons.getTextAlignment());

        assertEquals(0.75, commons.getTextSpacing(), 0);
        // The number before the x is the result, and the x may be either case: "0.75X" gives 0.75
        // and "3x" gives 3.0.
        String[] spacings = {"0.5x", "0.75X", "2x", "3x"};
        double[] values = {0.5, 0.75, 2.0, 3.0};
        for (int i = 0; i < spacings.length; i++) {
            put(R.string.pref_text_spacing_key, spacings[i]);
            assertEquals(values[i], commons.getTextSpacing(), 0);
        }

        assertEquals(Color.rgb(31, 91, 94), commons.getTextColor());
        // Colour names also match regardless of case and map to the Color constants.
        String[] colours = {"red", "Black", "Green", "Blue"};
        int[] colourValues = {Color.RED, Color.BLACK, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colours.length; i++) {
            put(R.string.pref_text_color_key, colours[i]);
            assertEquals(colourValues[i], commons.getTextColor());
        }
    }

    @Test
    public void commonsIntentsAndPageChecks() {
        assertEquals("market://details?id=com.zentedex.introlaw", commons.getRateUsIntent().getDataString());
        assertTrue(commons.getMoreAppsIntent().getDataString().startsWith("http://play.google.com/store/search"));
        // The Page checks return false for null, ignore case and accept only their own name;
        // "page_index" is not a like page.
        assertFalse(Commons.Page.isRandom(null));
        assertFalse(Commons.Page.isLike("page_index"));
        assertTrue(Commons.Page.isIndex("PAGE_INDEX"));
        assertTrue(Commons.Page.isRandom("page_random"));
        assertTrue(Commons.Page.isLike("Page_Like"));
    }

    @Test
    public void storedFlagsAndAdIds() throws Exception {
        SettingStore store = new SettingStore(app);
        assertFalse(store.getPRE_Rate());
        assertFalse(store.getPRE_Download());
        store.setPRE_Rate(true);
        store.setPRE_Download(true);
        // A fresh SettingStore reads the flags back, so they are stored outside the instance.
        assertTrue(new SettingStore(app).getPRE_Rate());
        assertTrue(new SettingStore(app).getPRE_Download());

        assertNull(UserDataPreferences.getBannerIds(app));
        UserDataPreferences.saveAdsId(app, new JSONArray("[\"b1\"]"), new JSONArray("[\"f1\"]"));
        // A null banner array keeps the stored "b1", while the fullscreen array "f2" replaces
        // "f1". Before anything is saved, the banner IDs are null.
        UserDataPreferences.saveAdsId(app, null, new JSONArray("[\"f2\"]"));
        assertEquals("b1", UserDataPreferences.getBannerIds(app).getString(0));
        assertEquals("f2", UserDataPreferences.getFullscreenIds(app).getString(0));
    }
}
