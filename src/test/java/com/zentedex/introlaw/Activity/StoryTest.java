/*
 * Checks HomeActivity's story list and FullViewActivity's story view against the bundled database,
 * which the @Before installs by running SplashScreen offline. The table is expected to list "What
 * Law Is", "Contracts" and "Torts" in that order. A tapped row must hand its ID and title to
 * FullViewActivity, and an emptied table must bring up the no-record text. Story 1 has a picture
 * and story 2 has none.
 */
package com.zentedex.introlaw.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentedex.introlaw.DatabaseHelper;
import com.zentedex.introlaw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs the bundled database as the offline splash does. */
    @Before
    public void installDatabase() {
        // With every network off, the splash only copies the database and makes no service call.
        for (NetworkInfo network : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        Robolectric.buildActivity(SplashScreen.class).setup();
        // categoryItems is a static list on HomeActivity, so it is cleared before each test builds
        // HomeActivity afresh.
        HomeActivity.categoryItems.clear();
    }

    @Test
    public void listShowsTitlesInTableOrderAndOpensTheTappedStory() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.listView);
        String[] titles = {"What Law Is", "Contracts", "Torts"};
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // Passing a null convertView makes the adapter inflate each row on demand, so titles
            // can be read without a layout pass.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        }
        assertEquals(View.GONE, home.findViewById(R.id.txtNoRecordFound).getVisibility());
        assertNotNull(home.findViewById(R.id.adViewLayout));

        // Row position 1 must carry ID "2": the ID comes from the table, not from the row
        // position.
        shadowOf(list).performItemClick(1);
        Intent story = shadowOf(home).getNextStartedActivity();
        assertEquals(FullViewActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("2", story.getStringExtra("ID"));
        assertEquals("Contracts", story.getStringExtra("TITLE"));
    }

    @Test
    public void emptyTableShowsNoRecordFound() {
        // Empties rahsya_tbl in the installed database and closes the helper before HomeActivity
        // opens the database itself.
        DatabaseHelper db = new DatabaseHelper(app);
        db.getWritableDatabase().execSQL("DELETE FROM rahsya_tbl");
        db.close();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtNoRecordFound).getVisibility());
    }

    @Test
    public void storyViewShowsTextAndPictureAndUpFinishes() {
        FullViewActivity withPicture = open("1", "What Law Is");
        assertTrue(((TextView) withPicture.findViewById(R.id.story_detail)).getText().toString().startsWith("Law is the set of rules"));
        ImageView picture = withPicture.findViewById(R.id.iv_juiceimg);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertNotNull(picture.getDrawable());
        assertEquals("What Law Is", ((TextView) withPicture.getSupportActionBar().getCustomView()).getText().toString());
        // android.R.id.home is the up arrow in the action bar; handling it must finish the story
        // view.
        shadowOf(withPicture).clickMenuItem(android.R.id.home);
        assertTrue(withPicture.isFinishing());

        FullViewActivity without = open("2", "Contracts");
        assertTrue(((TextView) without.findViewById(R.id.story_detail)).getText().toString().startsWith("A contract is a promise"));
        assertEquals(View.GONE, without.findViewById(R.id.iv_juiceimg).getVisibility());
    }

    /**
     * Builds FullViewActivity with the same "ID" and "TITLE" extras that HomeActivity sends.
     */
    private FullViewActivity open(String id, String title) {
        Intent intent = new Intent(app, FullViewActivity.class).putExtra("ID", id).putExtra("TITLE", title);
        return Robolectric.buildActivity(FullViewActivity.class, intent).setup().get();
    }
}
