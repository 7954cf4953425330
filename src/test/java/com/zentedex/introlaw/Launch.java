/*
 * Runs a scripted session instead of asserting anything. A stack of activities stands in for the
 * back stack: intents started by the top activity are built and pushed, finished activities are
 * popped, and queued taps are applied once the screen has settled. The loop ends when the stack
 * empties, when no taps are left on a settled screen, or after 15 seconds of real time; then the
 * service is stopped.
 */
package com.zentedex.introlaw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zentedex.introlaw.Activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import updateservice.UpdateService;

/**
 * The README's start command, not a test: does the host's part. It starts the stubs/ update
 * service on 127.0.0.1, creates SplashScreen, runs the main looper, creates each activity that the
 * app starts and prints each screen's visible text, and a dialog's. -Dupdate.url sets the address
 * Utils.updateAndMoreAppAPI is pointed at (default http://127.0.0.1:8089/getapp); -Dtaps="Start|Contracts|up"
 * taps controls by their text, or the up arrow, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        URI url = URI.create(System.getProperty("update.url", "http://127.0.0.1:8089/getapp"));
        // Only the port is taken from update.url for the server; the catalogue path is resolved
        // against the working directory.
        HttpServer server = UpdateService.start(url.getPort(), Paths.get("stubs/service/catalogue.tsv"));
        Utils.updateAndMoreAppAPI = url.toString();
        Deque<String> taps = new ArrayDeque<>();
        // The "|" is escaped because split takes a regex. Empty pieces are dropped, so "" gives no
        // taps and "Start||up" gives two.
        for (String tap : System.getProperty("taps", "").split("\\|")) {
            if (!tap.isEmpty()) taps.add(tap);
        }
        Deque<Activity> stack = new ArrayDeque<>();
        stack.push(Robolectric.buildActivity(SplashScreen.class).setup().get());
        print("Screen SplashScreen", stack.peek().getWindow().getDecorView());
        // Remembers the dialog already printed, so each dialog is printed once.
        Dialog shown = null;
        long end = System.currentTimeMillis() + 15000;
        while (!stack.isEmpty() && System.currentTimeMillis() < end) {
            // Advances the looper by 100 ms of fake time and sleeps 20 ms of real time, so a
            // network reply on another thread can be delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                print("Dialog", dialog.getWindow().getDecorView());
            }
            // getNextStartedActivity removes the intent. An intent naming a component is built as
            // that activity and pushed, and the next pass lets it settle. An intent without a
            // component, such as a store link, is only printed.
            Intent next = shadowOf(stack.peek()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                stack.push(Robolectric.buildActivity(type, next).setup().get());
                print("Screen " + type.getSimpleName(), stack.peek().getWindow().getDecorView());
                continue;
            } else if (next != null) {
                System.out.println("Opens " + next.getData());
            }
            // A splash with no dialog showing is left to run on; no taps are spent on it and the
            // loop does not stop.
            if (stack.peek().isFinishing()) {
                stack.pop();
                if (!stack.isEmpty()) print("Back to " + stack.peek().getClass().getSimpleName(), stack.peek().getWindow().getDecorView());
            } else if (stack.peek() instanceof SplashScreen && (shown == null || !shown.isShowing())) {
                continue;
            } else if (taps.isEmpty()) {
                break;
            } else {
                String tap = taps.poll();
                System.out.println("Tap " + tap);
                if (tap.equals("up")) {
                    shadowOf(stack.peek()).clickMenuItem(android.R.id.home);
                } else {
                    // Looks for the text in a dialog that is showing first, otherwise in the top
                    // activity. If the text is not found, tap receives null and prints "nothing to
                    // tap".
                    tap(find(shown != null && shown.isShowing() ? shown.getWindow().getDecorView() : stack.peek().getWindow().getDecorView(), tap));
                }
            }
        }
        server.stop(0);
    }

    private static void print(String heading, View root) {
        // Runs pending main-looper work before the views' text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("== " + heading);
        print(root);
    }

    /**
     * Walks depth first and skips whole invisible subtrees; disabled text views are marked
     * "(disabled)".
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText() + (view.isEnabled() ? "" : " (disabled)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Returns the first visible TextView, in depth-first order, whose text equals the given text
     * exactly; otherwise null.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Walks up from the view. A view that sits directly in an AdapterView is clicked as that
     * list's item at its position. Otherwise the first clickable ancestor receives the click; a
     * disabled one takes the tap and does nothing.
     */
    private static void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable()) {
                if (v.isEnabled()) v.performClick();
                return;
            }
        }
        System.out.println("  nothing to tap");
    }
}
