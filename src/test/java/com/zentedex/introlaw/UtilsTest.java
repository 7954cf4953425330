/*
 * Covers Utils' banner loading under changing connectivity, GetNative and GetNative1 picking from
 * a bannerads array, and saving and reading the colour.
 */
package com.zentedex.introlaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.zentedex.introlaw.Model.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private static final String ADS = "{\"bannerads\":[{\"name\":\"A\",\"package_name\":\"com.example.a\"},"
            + "{\"name\":\"B\",\"package_name\":\"com.example.b\"},{\"name\":\"C\",\"package_name\":\"com.example.c\"}]}";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bannerShowsWhileConnectedAndHidesOffline() {
        LinearLayout container = new LinearLayout(app);
        // The container starts GONE. Two loads while connected must leave it visible with exactly
        // one AdView, so a repeated call adds no second view. A load while offline must hide it
        // again.
        container.setVisibility(View.GONE);
        Utils.BannerAdLoad(container, app);
        Utils.BannerAdLoad(container, app);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);

        for (NetworkInfo network : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        Utils.BannerAdLoad(container, app);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void promotedAppsArePickedFromBannerAds() {
        String[] names = {"A", "B", "C"};
        // The loop runs 30 rounds because the pick is random. getRnd must index the picked name,
        // and GetNative1 given index 1 is expected never to return "B", the entry at that index.
        for (int i = 0; i < 30; i++) {
            AppData picked = Utils.GetNative(app, ADS);
            assertEquals(names[picked.getRnd()], picked.getName());
            assertNotEquals("B", Utils.GetNative1(app, ADS, 1).getName());
        }
        // Null text or JSON without bannerads still gives an AppData object, with a null name.
        assertNull(Utils.GetNative(app, null).getName());
        assertNull(Utils.GetNative(app, "{}").getName());
        assertNull(Utils.GetNative1(app, "{}", 0).getName());
    }

    @Test
    public void savedColourIsReadBackOrDefaults() {
        // getColor's result is checked through the static colorCode field. With nothing saved it
        // is argb(255, 7, 163, 236); after saveColor it is the saved Color.RED.
        Utils.getColor(app);
        assertEquals(Color.argb(255, 7, 163, 236), Utils.colorCode);
        Utils.saveColor(app, Color.RED);
        Utils.getColor(app);
        assertEquals(Color.RED, Utils.colorCode);
    }
}
