/*
 * Drives the app under Robolectric the way a user would, with the app's API served from a
 * MockWebServer. Tests point the API at the server with server, queue JSON replies with answer,
 * then reach screens through landing or signInScreen and act with click, type and pick. Actions
 * here run the main looper afterwards through idle or waitFor. waitFor also covers replies that
 * arrive on the server's thread.
 */
package com.valnotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valnotix.RetrofitRequest.ApiClient;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.fragments.SignInFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Test helpers: the app's API on a MockWebServer, and a user's taps on the screens. */
final class Flow {

    private Flow() {
    }

    /** A server both API base URLs point at (ApiClient reads the setting on first use). */
    static MockWebServer server() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start();
        // The root URL of the started server becomes the base that every API path is resolved
        // against.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
        return server;
    }

    static void answer(MockWebServer server, String json) {
        // MockWebServer hands out queued responses in order, so answers must be queued in the
        // order the app will make its requests, and before the action that sends them.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
    }

    /** The launcher, past its splash, on the landing screen. */
    static LandingActivity landing() {
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // Moves the main looper's clock on by four seconds, so anything the launcher posted with a
        // delay up to then has run.
        idle(Duration.ofSeconds(4));
        return activity;
    }

    static LandingActivity signInScreen() {
        LandingActivity activity = landing();
        click(activity, R.id.btn_sign_in);
        assertTrue(screen(activity) instanceof SignInFragment);
        return activity;
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive from the server's thread). */
    static void waitFor(BooleanSupplier condition) {
        // Gives up after ten seconds of wall-clock time and fails with the timeout message rather
        // than hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            idle();
            try {
                // The short sleep yields to the server and network threads, so their results can
                // be posted before the next idle.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever was posted after the condition first held.
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Sets the text without running the looper; the screen only checks it when a following click
     * submits.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows this text. */
    static void waitForText(Activity activity, int id, String expected) {
        waitFor(() -> expected.equals(text(activity, id)));
    }

    static Fragment screen(LandingActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static Intent nextStarted(Activity activity, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // start. If nothing was started, this line fails with a NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the account popup, lays its list out and returns it. */
    static RecyclerView popupList(Activity activity) {
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        RecyclerView list = latestPopup().getContentView().findViewById(R.id.recycler_view);
        // Measuring and laying out the list at 800 by 800 pixels lets the RecyclerView bind and
        // attach rows, so tests can find them as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        return list;
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The labels the latest list popup offers. */
    static List<String> popupLabels() {
        ListView list = (ListView) latestPopup().getContentView();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row's view is built straight from the adapter, so labels come out even though
            // the popup's ListView was never laid out.
            labels.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return labels;
    }

    /** Taps a row of the latest list popup. */
    static void pick(int position) {
        ListView list = (ListView) latestPopup().getContentView();
        // A null view is passed, so this only suits item-click listeners that read the position or
        // id.
        list.performItemClick(null, position, position);
        idle();
    }
}
