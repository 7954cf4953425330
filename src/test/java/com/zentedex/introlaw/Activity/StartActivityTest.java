/*
 * Builds StartActivity after setting its static fields, once with both empty and once with two
 * apps and a two-entry ads JSON. It checks the list, the promoted text and the intents their taps
 * start.
 */
package com.zentedex.introlaw.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentedex.introlaw.Model.ModelMoreApp;
import com.zentedex.introlaw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void startOpensHomeAndNothingElseShowsWithoutServiceData() {
        // With both statics null, the list must have no adapter and txtPromoted must stay GONE,
        // while Start still opens HomeActivity.
        StartActivity.arrayList = null;
        StartActivity.jsonAds = null;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(((ListView) start.findViewById(R.id.listMoreApp)).getAdapter());
        assertEquals(View.GONE, start.findViewById(R.id.txtPromoted).getVisibility());
        start.findViewById(R.id.btnStart).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsMoreAppsAndAPromotedAppThatOpenTheirStorePages() {
        // The statics are set before buildActivity, because onCreate reads them only once.
        StartActivity.arrayList = new ArrayList<ModelMoreApp>(Arrays.asList(
                new ModelMoreApp("2", "One", "com.example.one", "one.png", "First"),
                new ModelMoreApp("3", "Two", "com.example.two", "two.png", "Second")));
        StartActivity.jsonAds = "{\"version_code\":\"1\",\"bannerads\":[{\"id\":\"2\",\"name\":\"One\",\"package_name\":\"com.example.one\"},"
                + "{\"id\":\"3\",\"name\":\"Two\",\"package_name\":\"com.example.two\"}]}";
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ListView list = start.findViewById(R.id.listMoreApp);
        assertEquals("Two", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);
        assertEquals("market://details?id=com.example.two", shadowOf(start).getNextStartedActivity().getDataString());

        TextView promoted = start.findViewById(R.id.txtPromoted);
        String name = promoted.getText().toString();
        assertTrue(name.equals("One") || name.equals("Two"));
        promoted.performClick();
        assertEquals("market://details?id=com.example." + name.toLowerCase(), shadowOf(start).getNextStartedActivity().getDataString());
    }
}
