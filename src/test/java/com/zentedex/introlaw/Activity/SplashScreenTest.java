/*
 * Runs SplashScreen under Robolectric in two ways: with every network off, and against a local
 * update service that serves a tab-separated catalogue. It checks which screen comes next, what
 * StartActivity's static fields receive and how the update dialog behaves. Each catalogue row
 * holds a package, a name, two numbers, a URL, a logo and a description. In these tests, a first
 * number above the app's own (1) brings up the dialog, and a second number of 1 disables Cancel.
 * launch resets the statics and the server before each run so that nothing carries over between
 * runs.
 */
package com.zentedex.introlaw.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.zentedex.introlaw.R;
import com.zentedex.introlaw.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;

import updateservice.UpdateService;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * These rows are for other packages. Their names reach StartActivity.arrayList in file order,
     * so index 1 is "Two".
     */
    private static final String OTHER_APPS = "com.example.one\tOne\t3\t0\tmarket://details?id=com.example.one\tone.png\tFirst\n"
            + "com.example.two\tTwo\t4\t0\tmarket://details?id=com.example.two\ttwo.png\tSecond";
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void stopService() {
        // launch also calls this, because one test starts the service three times.
        if (server != null) server.stop(0);
    }

    @Test
    public void offlineLaunchInstallsDatabaseOnceAndOpensStartAfterTwoSeconds() throws Exception {
        // Marks every network as disconnected so that SplashScreen takes its offline path and
        // makes no request.
        for (NetworkInfo network : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        // The databases folder is a sibling of the files folder, inside the app's data directory.
        File databases = new File(app.getFilesDir().getParent(), "databases");
        File old = new File(databases, "AdbhutRahsya_V0");
        File db = new File(databases, "resumefrdb");
        databases.mkdirs();
        // Plants a stale database file whose removal on first launch is then checked.
        old.createNewFile();

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertFalse(old.exists());
        // The installed database must be exactly as long as the bundled asset; available() on the
        // asset stream serves as its size here.
        assertEquals(app.getAssets().open("resumefrdb").available(), db.length());
        assertTrue(Utils.fontCalibri != null && Utils.fontHari != null);
        // Idling 1900 ms and then 200 ms more proves that StartActivity starts after about two
        // seconds, not earlier.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Overwriting the database and launching again shows that a later launch does not copy the
        // asset over an existing database.
        Files.write(db.toPath(), "kept".getBytes());
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals("kept", new String(Files.readAllBytes(db.toPath())));
    }

    @Test
    public void equalVersionOpensStartWithMoreAppsAndAds() throws Exception {
        // The app's own row carries version 1, the same as the installed app, so no dialog appears
        // and StartActivity follows.
        SplashScreen splash = launch("com.zentedex.introlaw\tIntro Law\t1\t0\turl\tlogo.png\tThis app\n" + OTHER_APPS);
        assertStartsStartActivity(splash);
        assertEquals(2, StartActivity.arrayList.size());
        assertEquals("Two", StartActivity.arrayList.get(1).getName());
        // jsonAds receives the service's raw JSON text unchanged.
        assertTrue(StartActivity.jsonAds.contains("\"bannerads\""));
    }

    @Test
    public void unknownPackageOpensStart() throws Exception {
        SplashScreen splash = launch(OTHER_APPS);
        assertStartsStartActivity(splash);
        // Without a row for this app's package, arrayList stays at the null that launch set, yet
        // StartActivity still follows.
        assertNull(StartActivity.arrayList);
    }

    @Test
    public void higherVersionShowsUpdateDialog() throws Exception {
        // Version 2 with flag 1 must show Cancel disabled and dimmed to alpha 0.5. Update must
        // open the row's URL and finish the splash.
        SplashScreen splash = launch("com.zentedex.introlaw\tIntro Law\t2\t1\thttp://127.0.0.1/new\tlogo.png\tThis app\n" + OTHER_APPS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.btnCancel).isEnabled());
        assertEquals(0.5f, dialog.findViewById(R.id.btnCancel).getAlpha(), 0f);
        dialog.findViewById(R.id.btnUpdate).performClick();
        Intent update = shadowOf(splash).getNextStartedActivity();
        assertEquals("http://127.0.0.1/new", update.getDataString());
        assertTrue(splash.isFinishing());

        // With flag 0, Cancel stays enabled; it closes the dialog, and the usual two-second move
        // to StartActivity follows.
        splash = launch("com.zentedex.introlaw\tIntro Law\t2\t0\turl\tlogo.png\tThis app\n" + OTHER_APPS);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.btnCancel).isEnabled());
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertStartsStartActivity(splash);

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zentedex.introlaw"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(page, browser);
        shadowOf(app).checkActivities(true);
        splash = launch("com.zentedex.introlaw\tIntro Law\t2\t0\tmarket://details?id=com.zentedex.introlaw\tlogo.png\tThis app\n" + OTHER_APPS);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdate).performClick();
        assertEquals(page.getDataString(), shadowOf(splash).getNextStartedActivity().getDataString());
    }

    /** Serves the catalogue from the stubs/ update service and runs the splash until it moves on. */
    private SplashScreen launch(String catalogue) throws Exception {
        // Writes the catalogue one row per line to a temp file. It starts the service on port 0
        // (any free port) and points Utils.updateAndMoreAppAPI at it.
        stopService();
        Path file = Files.createTempFile("catalogue", ".tsv");
        Files.write(file, Arrays.asList(catalogue.split("\n")));
        server = UpdateService.start(0, file);
        Utils.updateAndMoreAppAPI = "http://127.0.0.1:" + server.getAddress().getPort() + "/getapp";
        StartActivity.arrayList = null;
        StartActivity.jsonAds = null;
        // The last dialog shown before this launch is remembered, so a dialog from an earlier
        // launch in the same test is not taken as new.
        Dialog before = ShadowDialog.getLatestDialog();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Each pass advances the looper by 50 ms of fake time and sleeps 10 ms of real time so the
        // service's reply can arrive. The loop stops at a new dialog, at a started activity or
        // after 300 passes. peek leaves the intent in place so callers can still take it.
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == before && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return splash;
    }

    private void assertStartsStartActivity(SplashScreen splash) {
        // Covers the splash's two-second delay before reading which activity it started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
