/*
 * Exercises HomeActivity's WebView portal under Robolectric: the start page, child windows the
 * page opens, links the child hands elsewhere, downloads, fullscreen video and logout. home starts
 * the activity on a fixed portal URL. openChild gets a child window from the chrome client, and
 * callJs reaches the child's JavaScript bridge by reflection. Checks read Robolectric shadows of
 * the WebViews and activities rather than loading real pages. Timed idles let delayed hides run.
 */
package com.valnotix;

import static com.valnotix.Flow.idle;
import static com.valnotix.Flow.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.valnotix.Utils.Constants;
import com.valnotix.Views.HomeActivity;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.StaticHeaderWebView;
import com.valnotix.Views.fragments.SignInFragment;
import com.valnotix.data.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The portal in HomeActivity, its child windows, and logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * String concatenation appends the student id, giving Constants.url followed by 1001; PushTest
     * expects this same page as Home's default for that student.
     */
    static final String PORTAL = Constants.url + 1001;

    static HomeActivity home() {
        // HomeActivity takes the page it loads from the base_url extra.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("base_url", PORTAL);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** What the WebView does for a page's window.open: asks the chrome client for a window. */
    static WebView openChild(HomeActivity activity) {
        WebView portal = activity.findViewById(R.id.webView);
        Message result = Message.obtain(new Handler(Looper.getMainLooper()));
        // The transport is the slot the chrome client fills with the new WebView before sending
        // the message on.
        result.obj = portal.new WebViewTransport();
        // Passes isDialog false and isUserGesture true; a true return means the client accepted
        // the window.
        assertTrue(shadowOf(portal).getWebChromeClient().onCreateWindow(portal, false, true, result));
        idle();
        RelativeLayout browser = activity.findViewById(R.id.browserLayout);
        return (WebView) browser.getChildAt(0);
    }

    static void callJs(WebView child, String method) throws Exception {
        Object test = shadowOf(child).getJavascriptInterface("test");
        // getMethod finds only public methods; setAccessible lets the call go through even when
        // the bridge's class itself is not public.
        java.lang.reflect.Method m = test.getClass().getMethod(method);
        m.setAccessible(true);
        m.invoke(test);
        idle();
    }

    @Test
    public void thePortalOpensWindowsInAChildWithItsToolbar() throws Exception {
        HomeActivity activity = home();
        WebView portal = activity.findViewById(R.id.webView);
        assertEquals(PORTAL, shadowOf(portal).getLastLoadedUrl());
        assertTrue(portal.getSettings().getJavaScriptEnabled());
        // Multiple-window support must be on, or the WebView would not ask the chrome client for
        // new windows.
        assertTrue(portal.getSettings().supportMultipleWindows());

        WebView child = openChild(activity);
        View browser = activity.findViewById(R.id.browserLayout);
        View toolbar = activity.findViewById(R.id.backToolLayout);
        assertEquals(View.VISIBLE, browser.getVisibility());
        // The bridge's test method shows the back toolbar and sets isToolVisible; test1 undoes
        // both.
        callJs(child, "test");
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertTrue(activity.isToolVisible);
        callJs(child, "test1");
        assertEquals(View.GONE, toolbar.getVisibility());
        assertFalse(activity.isToolVisible);

        callJs(child, "test");
        activity.findViewById(R.id.back).performClick();
        // One second of looper time lets delayed work from the back button finish before the
        // checks.
        idle(Duration.ofSeconds(1));
        assertEquals(View.GONE, toolbar.getVisibility());
        assertEquals(View.INVISIBLE, browser.getVisibility());
    }

    @Test
    public void backClosesTheChildThenGoesBackInThePortalThenLeaves() {
        HomeActivity activity = home();
        WebView portal = activity.findViewById(R.id.webView);
        openChild(activity);
        // The first back closes the open child window and leaves the portal's history alone.
        activity.onBackPressed();
        idle(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.browserLayout).getVisibility());

        shadowOf(portal).setCanGoBack(true);
        activity.onBackPressed();
        // With history available, back calls goBack once and keeps the activity open.
        assertEquals(1, shadowOf(portal).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(portal).setCanGoBack(false);
        activity.onBackPressed();
        // With no history and no child open, back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anExternalLinkInTheChildOpensUnderTheAppsHeader() {
        HomeActivity activity = home();
        WebView child = openChild(activity);
        String external = "https://www.youtube.com/watch?v=abc";
        // A link outside the portal is taken over: the child closes and the URL goes to
        // StaticHeaderWebView in its url extra.
        assertTrue(shadowOf(child).getWebViewClient().shouldOverrideUrlLoading(child, external));
        idle(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.browserLayout).getVisibility());
        Intent intent = nextStarted(activity, StaticHeaderWebView.class);
        assertEquals(external, intent.getStringExtra("url"));

        // Starting the captured intent checks that the header screen loads the same URL in its own
        // WebView.
        StaticHeaderWebView page = Robolectric.buildActivity(StaticHeaderWebView.class, intent).setup().get();
        assertEquals(external, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void childLinksHandOnLecturesAndTelegramAndNeedAConnection() {
        HomeActivity activity = home();
        WebView child = openChild(activity);
        WebViewClient client = shadowOf(child).getWebViewClient();

        String lecture = "https://www.portal.example/livelectureredirect.php?id=7";
        // A livelectureredirect.php link is handed to another app through ACTION_VIEW, with the
        // link as the data.
        assertTrue(client.shouldOverrideUrlLoading(child, lecture));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(lecture, view.getDataString());

        child = openChild(activity);
        assertTrue(shadowOf(child).getWebViewClient().shouldOverrideUrlLoading(child, "https://t.me/joinchat/abc"));
        // A t.me link shows a dialog and does not start an activity by itself.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        child = openChild(activity);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network the link is still consumed, and a No Internet! toast is shown
        // instead of loading.
        assertTrue(shadowOf(child).getWebViewClient().shouldOverrideUrlLoading(child, PORTAL + "&page=2"));
        assertEquals("No Internet!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadIsFetchedIntoTheAppsDownloadsFolder() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("timetable"));
        HomeActivity activity = home();
        WebView child = openChild(activity);
        // A link to a portal page returns false, so the child WebView loads it itself.
        assertFalse(shadowOf(child).getWebViewClient().shouldOverrideUrlLoading(child, PORTAL + "&page=notes"));

        shadowOf(child).getDownloadListener().onDownloadStart(server.url("/files/timetable.txt").toString(),
                "agent", "attachment", "text/plain", 9);

        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "timetable.txt");
        // The download completes off the main thread, so the test polls until all 9 bytes are on
        // disk.
        Flow.waitFor(() -> file.length() == 9);
        assertEquals("timetable", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        server.shutdown();
    }

    @Test
    public void fullscreenVideoCoversTheWindowWithThePosterAndComesBack() {
        HomeActivity activity = home();
        WebView portal = activity.findViewById(R.id.webView);
        WebChromeClient chrome = shadowOf(portal).getWebChromeClient();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View video = new View(activity);
        // A one-element array lets the callback lambda record that it ran.
        boolean[] hidden = {false};

        chrome.onShowCustomView(video, () -> hidden[0] = true);
        // The custom view is attached straight to the window's decor view, so it covers the whole
        // screen.
        assertSame(decor, video.getParent());
        Bitmap poster = chrome.getDefaultVideoPoster();
        // While a video is fullscreen, the client offers a 64-pixel-wide poster.
        assertEquals(64, poster.getWidth());

        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
        // Hiding detaches the view and calls the callback passed in, and the poster is no longer
        // offered.
        assertNull(chrome.getDefaultVideoPoster());
    }

    @Test
    public void aLogoutLinkUnregistersTheDeviceAndReturnsToSignInOnce() throws Exception {
        MockWebServer server = Flow.server();
        Flow.answer(server, "{\"Success\":1,\"Message\":\"Device unregistered.\"}");
        // These preferences are what logout reads and partly clears; student_id 1001 and token-1
        // should reappear in the request.
        SharedPrefsHelper prefs = AppController.getInstance().dataManager.helper;
        prefs.put(Constants.Token, "token-1");
        prefs.put("email", "asha@example.com");
        prefs.put("password", "asha12345");
        prefs.put("is_login", true);
        prefs.put("student_id", 1001);
        HomeActivity activity = home();
        WebView portal = activity.findViewById(R.id.webView);

        // Catching the logout.php link returns true, so the portal never loads it.
        assertTrue(shadowOf(portal).getWebViewClient().shouldOverrideUrlLoading(portal, "https://www.portal.example/logout.php"));

        // Waits up to five seconds for the unregister call, which takes StudentID and DeviceToken
        // from the stored values.
        HttpUrl unregister = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/BullseyAPI.asmx/PostNotificationAndroid_Unregister", unregister.encodedPath());
        assertEquals("1001", unregister.queryParameter("StudentID"));
        assertEquals("token-1", unregister.queryParameter("DeviceToken"));
        // Logout resets is_login and student_id but keeps the push token and the saved email and
        // password.
        assertFalse(prefs.get("is_login", false));
        assertEquals(0, (int) prefs.get("student_id", 0));
        assertEquals("token-1", prefs.get(Constants.Token, ""));
        assertEquals("asha@example.com", prefs.get("email", ""));
        assertEquals("asha12345", prefs.get("password", ""));
        Intent landing = nextStarted(activity, LandingActivity.class);
        assertTrue(activity.isFinishing());

        LandingActivity signIn = Robolectric.buildActivity(LandingActivity.class, landing).setup().get();
        // The intent from logout makes LandingActivity open on sign-in with the logged_out
        // message.
        assertTrue(Flow.screen(signIn) instanceof SignInFragment);
        assertEquals(signIn.getString(R.string.logged_out), Flow.text(signIn, R.id.login_error));
        Flow.click(signIn, R.id.forgot_password);
        signIn.onBackPressed();
        idle();
        assertTrue(Flow.screen(signIn) instanceof SignInFragment);
        // After a trip to forgot password and back, the logged-out message is hidden.
        assertEquals(View.INVISIBLE, signIn.findViewById(R.id.login_error).getVisibility());
        server.shutdown();
    }
}
